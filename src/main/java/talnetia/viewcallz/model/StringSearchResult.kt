/*
 * Wraps one matched name as a search suggestion; value simply returns name.
 */
package talnetia.viewcallz.model

import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion

/**
 * One suggestion under the search field: a video or author name that matched the query.
 */
data class StringSearchResult(val name: String) : SearchSuggestion {
    val value: String
        get() = name
}
