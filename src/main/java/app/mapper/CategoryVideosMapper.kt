/*
 * Assembles the category screen model. Each CategoryVideosResponse becomes a localized Category
 * through CategoryMapper, and that category's empty video list is then filled with videos mapped
 * by VideoContentMapper. The error and status flags of the whole response are copied onto the
 * result after the categories are built, so callers read both content and failure state from one
 * Categories object.
 */
package app.mapper

import talnetia.data.network.models.response.CategoryVideosResponse
import talnetia.data.network.models.response.VideoListResponse
import talnetia.data.network.models.response.VideosResponse
import talnetia.data.network.models.search.SystemVideoResponse
import talnetia.viewcallz.model.Categories
import talnetia.viewcallz.model.Category
import talnetia.viewcallz.model.VideoSystemContentModel
import javax.inject.Inject

/**
 * Maps a VideosResponse object from the data layer to a Categories object of the presentation
 * layer
 */
class CategoryVideosMapper @Inject constructor(
    private val categoryMapper: CategoryMapper,
    private val serverVideoMapper: VideoContentMapper
) : EntityMapper<VideosResponse, Categories> {

    private fun mapCategory(response: CategoryVideosResponse): Category {
        val categoryModel = categoryMapper.map(response.categoryResponse)
        val videosModel = mapVideos(response.videoListResponse)
        // Appending is safe from cross-talk because every mapped category starts with its own new
        // list, so videos never leak between categories.
        categoryModel.videos.addAll(videosModel)
        return categoryModel
    }

    private fun mapVideos(response: VideoListResponse): List<VideoSystemContentModel> {
        val result = mutableListOf<VideoSystemContentModel>()
        // A null content list gives an empty result and null entries are skipped; for example,
        // content [v1, null, v2] yields two models.
        response.content?.forEach {
            it?.let { result.add(serverVideoMapper.mapSystemVideo(it)) }
        }
        return result
    }

    override fun map(entity: VideosResponse): Categories {
        val model = Categories(
            entity.videoListResponse
                .map { mapCategory(it) }
        )
        // Flags are copied one by one, so a flag added to VideosResponse needs its own line here.
        model.isServerError = entity.isServerError
        model.isNetworkError = entity.isNetworkError
        model.isError = entity.isError
        model.isVersionError = entity.isVersionError
        model.errorText = entity.errorText
        model.isMaintenanceError = entity.isMaintenanceError
        model.isAuthError = entity.isAuthError
        model.isAuthClean = entity.isAuthClean
        model.isNotFoundError = entity.isNotFoundError
        model.isInvalidError = entity.isInvalidError
        model.isTokenError = entity.isTokenError
        model.istBadGatewayError = entity.istBadGatewayError
        model.isEmptyModel = entity.isEmptyModel
        model.isInternalServerError = entity.isInternalServerError
        model.isSessionExpired = entity.isSessionExpired
        return model
    }
}
