/*
 * Custom row view that inflates a contact layout into itself, fills its picture and name from XML
 * attributes, and exposes the row's checkbox to callers. Every accessor looks up the checkbox by
 * id on each call instead of keeping a reference.
 */
package talnetia.viewcallz.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.TextView
import de.hdodenhof.circleimageview.CircleImageView
import talnetia.viewcallz.R

class SpecialContactItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.item_contact_special, this)

        with(context.obtainStyledAttributes(attrs,
                R.styleable.SpecialContactItem, defStyleAttr, 0)) {
            val name = getString(R.styleable.SpecialContactItem_itemName)
            val imageDrawable = getDrawable(R.styleable.SpecialContactItem_itemImage)

            findViewById<CircleImageView>(R.id.contactImage).setImageDrawable(imageDrawable)
            // The name is only written when the attribute is present, so the layout's own text
            // stays otherwise.
            name?.let { findViewById<TextView>(R.id.contactName).text = it }

            // Recycling must come after both reads, since the TypedArray is returned to the pool.
            recycle()
        }
    }

    fun isChecked() = findViewById<CheckBox>(R.id.selectedChb).isChecked

    fun setCheckedListener(listener: CompoundButton.OnCheckedChangeListener) {
        findViewById<CheckBox>(R.id.selectedChb).setOnCheckedChangeListener(listener)
    }

    fun setCheckedListener(listener: (CompoundButton, Boolean) -> Unit) {
        findViewById<CheckBox>(R.id.selectedChb).setOnCheckedChangeListener(listener)
    }

    /**
     * A change of state here fires any listener set through setCheckedListener.
     */
    fun setChecked(isChecked: Boolean) {
        findViewById<CheckBox>(R.id.selectedChb).isChecked = isChecked
    }
}
