/*
 * Declares the two search entry points, each emitting one SearchResults per call.
 */
package search

import io.reactivex.Single
import talnetia.viewcallz.model.SearchResults

interface SearchGateway {
    fun searchVideos(searchText: String): Single<SearchResults>

    fun searchVideosAll(searchText: String): Single<SearchResults>
}
