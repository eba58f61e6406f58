/*
 * Maps each video card size to the layout resource it inflates.
 */
package talnetia.viewcallz.ui.adapter

import talnetia.viewcallz.R

enum class LayoutType(val layoutID: Int) {
	USUAL(R.layout.item_videocard_vertical),
	SMALL(R.layout.item_videocard_vertical_small)
}
