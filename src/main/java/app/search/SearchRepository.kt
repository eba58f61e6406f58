/*
 * Each search returns its own Observable of a search model, so system and custom results arrive
 * and fail independently.
 */
package app.search

import app.search.model.SearchCustomResponseModel
import app.search.model.SearchResponseModel
import io.reactivex.Observable

/**
 * Searches the server's curated (system) and user-uploaded (custom) videos by text.
 */
interface SearchRepository {
    fun searchSystemVideos(searchText: String): Observable<SearchResponseModel>
    fun searchCustomVideos(searchText: String): Observable<SearchCustomResponseModel>
}
