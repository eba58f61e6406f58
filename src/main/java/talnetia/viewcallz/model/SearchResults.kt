package talnetia.viewcallz.model

import base.BaseModel

/**
 * Represents a combination of a search query string and a list of search results.
 *
 * @property query The search query that produced these results.
 * @property results The search results for the query.
 */
class SearchResults(val query: String, val results: List<VideoCard>) : BaseModel() {
}
