/*
 * Shows one of two child video lists, chosen by a radio group of tabs, and caches looked-up views.
 * setupView shows the initially checked tab and then swaps tabs on each change. The view cache is
 * emptied in onDestroyView, so a recreated view is looked up again rather than served from the old
 * hierarchy.
 */
package app.myvideos

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import app.constants.ResourceIds
import app.ui.navargs.BaseFragment
import talnetia.viewcallz.R
import talnetia.viewcallz.ui.fragments.library.my.MyPrivateVideosFragment
import talnetia.viewcallz.ui.fragments.library.my.MyUploadedVideosFragment

class MyVideosFragment : BaseFragment() {
    override fun getLayoutId(): Int = R.layout.fragment_my_videos

    fun clearViewCache() {
        viewsById.clear()
    }

    private fun showTab(id: Int) {
        // Each switch creates a new child fragment; any id other than the two tabs throws,
        // including -1 when no button is checked.
        val fragment = when (id) {
            R.id.privateTab -> MyPrivateVideosFragment()
            R.id.publicTab -> MyUploadedVideosFragment()
            else -> throw IllegalArgumentException("Wrong tab id: $id")
        }

        // replace removes whatever child is in the container, so only one tab's list is ever
        // attached.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.container,
                fragment
            )
            .commit()
    }

    override fun setupView(savedInstanceState: Bundle?) {
        val viewId = ResourceIds.tabsRadioGroup

        // The layout must start with a tab checked, or showTab receives -1 and throws.
        showTab((findViewCached(viewId) as RadioGroup).checkedRadioButtonId)

        (findViewCached(viewId) as RadioGroup)
            .setOnCheckedChangeListener { _, checkedId ->
                showTab(checkedId)
            }

    }

    private val viewsById = mutableMapOf<Int, View?>()

    /**
     * Caches only views that were found; a null result is looked up again on the next call.
     */
    fun findViewCached(id: Int): View? {
        var view = viewsById[id]
        if (view == null) {
            view = this.view?.findViewById(id)
            if (view != null) {
                viewsById[id] = view
            }
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after the base teardown so stale views from the destroyed hierarchy are not
        // returned.
        clearViewCache()
    }
}
