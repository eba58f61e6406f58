// Stand-in for com.arlib.floatingsearchview.suggestions.SearchSuggestionsAdapter (com.github.arimorty:floatingsearchview;
// the only served build, 2.1.1, is compiled against the pre-AndroidX support library): the list of suggestions under
// the search field, one text row each, filled by the app's OnBindSuggestionCallback.
package com.arlib.floatingsearchview.suggestions

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion

class SearchSuggestionsAdapter internal constructor(
    private val onSuggestionClicked: (SearchSuggestion) -> Unit
) : RecyclerView.Adapter<SearchSuggestionsAdapter.SearchSuggestionViewHolder>() {

    fun interface OnBindSuggestionCallback {
        fun onBindSuggestion(viewHolder: SearchSuggestionViewHolder, item: SearchSuggestion, itemPosition: Int)
    }

    class SearchSuggestionViewHolder(val body: TextView) : RecyclerView.ViewHolder(body)

    internal var onBindSuggestionCallback: OnBindSuggestionCallback? = null

    private var suggestions: List<SearchSuggestion> = emptyList()

    internal fun swapData(newSuggestions: List<SearchSuggestion>) {
        suggestions = ArrayList(newSuggestions)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchSuggestionViewHolder {
        val padding = (16 * parent.resources.displayMetrics.density).toInt()
        val body = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(padding, padding, padding, padding)
        }
        return SearchSuggestionViewHolder(body)
    }

    override fun onBindViewHolder(holder: SearchSuggestionViewHolder, position: Int) {
        val item = suggestions[position]
        holder.itemView.setOnClickListener { onSuggestionClicked(item) }
        // Only this callback sets the row's text; the library's adapter writes the suggestion's
        // body itself and passes its callback the row view, left icon and text view.
        onBindSuggestionCallback?.onBindSuggestion(holder, item, position)
    }

    override fun getItemCount(): Int = suggestions.size
}
