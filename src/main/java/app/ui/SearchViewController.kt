/*
 * Shows and hides a FloatingSearchView that is set from outside; both calls do nothing until a
 * non-null view is set.
 */
package app.ui

import android.view.View
import com.arlib.floatingsearchview.FloatingSearchView

class SearchViewController {
    private var searchView: FloatingSearchView? = null

    fun show() {
        searchView?.apply {
            // Called before changing visibility when showing, and with clearQuery() before hiding.
            setSearchFocused(true)
            visibility = View.VISIBLE
        }
    }

    fun hide() {
        searchView?.apply {
            // Hiding drops focus and clears the query, so the next show starts from an empty
            // field.
            setSearchFocused(false)
            clearQuery()
            visibility = View.GONE
        }
    }

    fun setSearchView(searchView: FloatingSearchView?) {
        this.searchView = searchView
    }
}
