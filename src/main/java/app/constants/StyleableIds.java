package app.constants;

/**
 * Styleable attribute arrays of the custom views.
 */
public final class StyleableIds {
	/**
	 * GradientTextView's colours: index 0 is the end colour, index 1 the start colour.
	 */
	public static final int[] gradientTextViewAttrs = talnetia.viewcallz.R.styleable.GradientTextView;
}
