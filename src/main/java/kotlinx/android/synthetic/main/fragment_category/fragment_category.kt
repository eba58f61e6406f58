/*
 * Typed lookups for fragment_category views. Every access calls findViewById again, so nothing is
 * cached between calls.
 */
package kotlinx.android.synthetic.main.fragment_category

import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import talnetia.viewcallz.R

/*
 * The views of layout fragment_category that SearchResultsFragment uses, as the Kotlin Android Extensions plugin
 * generated them for "import kotlinx.android.synthetic.main.fragment_category.*".
 */

val Fragment.fragmentCategoryCardList: RecyclerView
    get() = view!!.findViewById(R.id.fragmentCategoryCardList)

/**
 * view!! throws unless the fragment has a view, that is, between onCreateView and onDestroyView.
 */
val Fragment.fragmentCategoryProgress: ProgressBar
    get() = view!!.findViewById(R.id.fragmentCategoryProgress)

val Fragment.fragmentCategoryError: TextView
    get() = view!!.findViewById(R.id.fragmentCategoryError)

val Fragment.fragmentCategoryErrorIcon: ImageView
    get() = view!!.findViewById(R.id.fragmentCategoryErrorIcon)

/**
 * exitButton also exists in the fragment_profile package, so wildcard-importing both into one file
 * makes the name ambiguous.
 */
val Fragment.exitButton: ImageView
    get() = view!!.findViewById(R.id.exitButton)
