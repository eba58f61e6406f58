/*
 * Converts paged search responses into SearchResponseModel and SearchCustomResponseModel, then
 * into the SearchResults handed to the UI. System and custom video pages follow parallel paths.
 * Page metadata is copied as is, nested pageable and sort objects are mapped only when present,
 * and video lists are mapped entry by entry through VideoContentMapper with nulls skipped. The
 * to...SearchResults methods attach the search text and copy the page model's error flags onto the
 * result.
 */
package app.mapper

import app.search.model.PageableModel
import app.search.model.SearchCustomResponseModel
import app.search.model.SearchResponseModel
import app.search.model.SortSearchModel
import java.util.Locale
import talnetia.data.network.models.request.SearchModel
import talnetia.data.network.models.response.CustomVideoResponse
import talnetia.data.network.models.response.CustomVideosPageResponse
import talnetia.data.network.models.response.VideoListResponse
import talnetia.data.network.models.search.Pageable
import talnetia.data.network.models.search.SortResponse
import talnetia.data.network.models.search.SystemVideoResponse
import talnetia.viewcallz.model.SearchResults
import talnetia.viewcallz.model.VideoCustomContentModel
import talnetia.viewcallz.model.VideoSystemContentModel
import javax.inject.Inject

class SearchResultsMapper @Inject constructor(private val serverVideoMapper: VideoContentMapper) :
    EntityMapper<VideoListResponse, SearchResponseModel> {

    private fun mapSystemVideos(list: List<SystemVideoResponse?>): List<VideoSystemContentModel> {
        val result = mutableListOf<VideoSystemContentModel>()
        list.forEach {
            it?.let { result.add(serverVideoMapper.mapSystemVideo(it)) }
        }
        return result
    }

    private fun mapCustomVideos(list: List<CustomVideoResponse?>): List<VideoCustomContentModel> {
        val result = mutableListOf<VideoCustomContentModel>()
        list.forEach {
            it?.let { result.add(serverVideoMapper.mapCustomVideo(it)) }
        }
        return result
    }

    private fun mapPageable(pageable: Pageable): PageableModel {
        // The sort value inside pageable is passed through unmapped, unlike the top-level sort
        // handled by mapSort.
        return PageableModel(
            pageable.paged,
            pageable.pageNumber,
            pageable.offset,
            pageable.pageSize,
            pageable.unpaged,
            pageable.sort
        )
    }

    private fun mapSort(response: SortResponse): SortSearchModel {
        return SortSearchModel(response.unsorted, response.sorted)
    }

    override fun map(entity: VideoListResponse): SearchResponseModel {
        // A missing pageable, sort or content stays null in the model instead of becoming an empty
        // value; toSystemSearchResults later turns missing content into an empty list.
        return SearchResponseModel(
            entity.number,
            entity.last,
            entity.numberOfElements,
            entity.size,
            entity.totalPages,
            entity.pageable?.let { mapPageable(it) },
            entity.sort?.let { mapSort(it) },
            entity.content?.let {
                mapSystemVideos(it)
            },
            entity.first,
            entity.totalElements
        )
    }

    fun mapCustomPage(entity: CustomVideosPageResponse): SearchCustomResponseModel {
        return SearchCustomResponseModel(
            entity.number,
            entity.last,
            entity.numberOfElements,
            entity.size,
            entity.totalPages,
            entity.pageable?.let { mapPageable(it) },
            entity.sort?.let { mapSort(it) },
            entity.videos?.let {
                mapCustomVideos(it)
            },
            entity.first,
            entity.totalElements
        )
    }

    fun toSearchModel(searchModel: String): SearchModel {
        // Lowercasing uses the device default locale before trimming, so "  Cats " is sent as
        // "cats". Results may differ on locales with special case rules such as Turkish.
        return SearchModel(searchModel.lowercase(Locale.getDefault()).trim())
    }

    /**
     * Only the page's content is used; paging fields such as totalPages and last are not carried
     * into SearchResults.
     */
    fun toSystemSearchResults(searchText: String, model: SearchResponseModel): SearchResults {
        return SearchResults(
            searchText,
            copySystemVideos(model.content)
        ).apply {
            // Each flag is copied explicitly, and the same list is repeated in
            // toCustomSearchResults, so a new flag must be added in both places.
            this.isServerError = model.isServerError
            this.isNetworkError = model.isNetworkError
            this.isError = model.isError
            this.isVersionError = model.isVersionError
            this.errorText = model.errorText
            this.isMaintenanceError = model.isMaintenanceError
            this.isAuthError = model.isAuthError
            this.isAuthClean = model.isAuthClean
            this.isNotFoundError = model.isNotFoundError
            this.isInvalidError = model.isInvalidError
            this.isTokenError = model.isTokenError
            this.istBadGatewayError = model.istBadGatewayError
            this.isEmptyModel = model.isEmptyModel
            this.isInternalServerError = model.isInternalServerError
            this.isSessionExpired = model.isSessionExpired
        }
    }

    /**
     * Mirrors toSystemSearchResults for custom videos, whose page content has non-null entries by
     * type.
     */
    fun toCustomSearchResults(searchText: String, model: SearchCustomResponseModel): SearchResults {
        return SearchResults(
            searchText,
            copyCustomVideos(model.content)
        ).apply {
            this.isServerError = model.isServerError
            this.isNetworkError = model.isNetworkError
            this.isError = model.isError
            this.isVersionError = model.isVersionError
            this.errorText = model.errorText
            this.isMaintenanceError = model.isMaintenanceError
            this.isAuthError = model.isAuthError
            this.isAuthClean = model.isAuthClean
            this.isNotFoundError = model.isNotFoundError
            this.isInvalidError = model.isInvalidError
            this.isTokenError = model.isTokenError
            this.istBadGatewayError = model.istBadGatewayError
            this.isEmptyModel = model.isEmptyModel
            this.isInternalServerError = model.isInternalServerError
            this.isSessionExpired = model.isSessionExpired
        }
    }

    private fun copyCustomVideos(list: List<VideoCustomContentModel>?) =
        list?.toList() ?: emptyList()

    // Drops null entries; a missing list yields an empty one
    private fun copySystemVideos(list: List<VideoSystemContentModel?>?): List<VideoSystemContentModel> {
        val result = mutableListOf<VideoSystemContentModel>()
        // The elvis return runs only when the list itself is null; a present list always falls
        // through to return the filtered copy.
        list?.forEach { it?.let { result.add(it) } } ?: return emptyList()
        return result
    }

}
