/*
 * Shows a search suggestion's text in its row; suggestions that are not StringSearchResult leave
 * the row's text unchanged.
 */
package app.ui

import com.arlib.floatingsearchview.suggestions.SearchSuggestionsAdapter
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion
import talnetia.viewcallz.model.StringSearchResult

class SearchResultBinder {
    fun bind(viewHolder: SearchSuggestionsAdapter.SearchSuggestionViewHolder, model: SearchSuggestion) {
        if (model is StringSearchResult) {
            viewHolder.body.text = model.value
        }
    }
}
