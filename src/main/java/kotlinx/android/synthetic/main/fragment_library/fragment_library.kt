/*
 * Typed accessors for the fragment_library pager and its radio tab group; each read calls
 * findViewById again.
 */
package kotlinx.android.synthetic.main.fragment_library

import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import talnetia.viewcallz.R

/*
 * The views of layout fragment_library that LibraryFragment uses, as the Kotlin Android Extensions plugin
 * generated them for "import kotlinx.android.synthetic.main.fragment_library.*".
 */

val Fragment.viewPager: ViewPager2
    get() = view!!.findViewById(R.id.viewPager)

/**
 * Throws at view!! when the fragment has no view yet.
 */
val Fragment.radioTabs: RadioGroup
    get() = view!!.findViewById(R.id.radioTabs)
