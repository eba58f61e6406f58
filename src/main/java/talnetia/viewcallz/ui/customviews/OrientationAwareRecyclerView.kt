/*
 * Filters touch interception by comparing how far a drag has moved along each axis.
 */
package talnetia.viewcallz.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * RecyclerView that takes over a touch gesture only when it runs along the direction its layout
 * manager scrolls, so a horizontal row inside a vertical list leaves vertical drags to the outer
 * list and the other way round.
 */
class OrientationAwareRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Where the gesture started; every ACTION_MOVE is measured against these, not against the
     * previous move.
     */
    private var startX = 0f
    private var startY = 0f

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startX = e.x
                startY = e.y
            }
            MotionEvent.ACTION_MOVE -> {
                val manager = layoutManager ?: return super.onInterceptTouchEvent(e)
                // Example: down at (100, 100) and a move to (130, 110) give 30 against 10, so the
                // drag is horizontal; a tie counts as vertical.
                val horizontal = abs(e.x - startX) > abs(e.y - startY)
                // Returning false leaves the gesture with the child view. ACTION_DOWN and moves
                // along the scroll axis still reach super, so RecyclerView keeps tracking its own
                // drag.
                if (horizontal && !manager.canScrollHorizontally()) return false
                if (!horizontal && !manager.canScrollVertically()) return false
            }
        }
        return super.onInterceptTouchEvent(e)
    }
}
