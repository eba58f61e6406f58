package talnetia.viewcallz.model

import base.BaseModel

/**
 * Represents a combination of a search query string and a list of string search results.
 *
 * @property query The search query that produced these results.
 * @property results The string search results for the query.
 */
class StringSearchResults(val query: String, val results: List<StringSearchResult>) : BaseModel() {
}
