/*
 * Text view that paints its text with a two-color horizontal gradient read from the
 * GradientTextView styleable attributes, falling back to violet and peach.
 */
package talnetia.viewcallz.ui.customviews

import android.content.Context
import android.content.res.TypedArray
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import talnetia.viewcallz.R

class GradientTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
	AppCompatTextView(context, attrs, defStyleAttr) {

	private var startColor = 0
	private var endColor = 0

	init {
		if (attrs != null) {
			val a: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.GradientTextView)
			startColor = a.getColor(1, context.getColor(R.color.violet))
			endColor = a.getColor(0, context.getColor(R.color.peach))
			a.recycle()
			// The superclass constructor already called setText before these colors were read, so
			// the text is set again to rebuild the shader with them.
			setText(text)
		}
	}

	override fun setText(text: CharSequence?, type: TextView.BufferType?) {
		super.setText(text, type)
		// The gradient runs from x 0 to the measured text width; CLAMP repeats the end colors
		// beyond it.
		paint.shader = LinearGradient(
			0f, 0f, paint.measureText(text.toString()), textSize,
			intArrayOf(startColor, endColor), floatArrayOf(0f, 1f), Shader.TileMode.CLAMP
		)
	}
}
