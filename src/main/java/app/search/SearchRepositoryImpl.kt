/*
 * Each search wraps the text into a request model, sends it through the DataManager, and maps
 * every emitted response one-to-one. The ApiErrorMapper first resolves the response against the
 * expected class, then the SearchResultsMapper turns it into the model.
 */
package app.search

import app.data.DataManager
import app.mapper.SearchResultsMapper
import app.network.ApiErrorMapper
import app.search.model.SearchCustomResponseModel
import app.search.model.SearchResponseModel
import io.reactivex.Observable
import talnetia.data.network.models.response.CustomVideosPageResponse
import talnetia.data.network.models.response.VideoListResponse

/**
 * Sends the search to the server and maps each response, an empty or failed one included, into
 * the search models.
 */
class SearchRepositoryImpl(
    private val dataDelegate: DataManager,
    private val responseManager: ApiErrorMapper,
    private val searchMapper: SearchResultsMapper,
) : SearchRepository {

    override fun searchSystemVideos(searchText: String): Observable<SearchResponseModel> =
        dataDelegate.searchSystemVideos(searchMapper.toSearchModel(searchText))
            .map { searchMapper.map(responseManager.resolveResponse(it, VideoListResponse::class.java)) }

    /**
     * Custom results come as a page, so they resolve as CustomVideosPageResponse and go through
     * mapCustomPage instead of map.
     */
    override fun searchCustomVideos(searchText: String): Observable<SearchCustomResponseModel> =
        dataDelegate.searchCustomVideos(searchMapper.toSearchModel(searchText))
            .map { searchMapper.mapCustomPage(responseManager.resolveResponse(it, CustomVideosPageResponse::class.java)) }
}
