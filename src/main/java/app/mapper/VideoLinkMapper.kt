/*
 * Wraps a video link response into a VideoLink, copying the link and then the response's status
 * and error flags so callers can check failure conditions on the result.
 */
package app.mapper

import talnetia.data.network.models.response.VideoLinkResponse
import talnetia.viewcallz.model.VideoLink
import javax.inject.Inject

class VideoLinkMapper @Inject constructor() : EntityMapper<VideoLinkResponse, VideoLink>{

    override fun map(entity: VideoLinkResponse): VideoLink {
        return VideoLink(
            link = entity.link,
        ).apply {
            serverError = entity.isServerError
            networkError = entity.isNetworkError
            error = entity.isError
            versionError = entity.isVersionError
            errorText = entity.errorText
            maintenanceError = entity.isMaintenanceError
            authError = entity.isAuthError
            authClean = entity.isAuthClean
            notFoundError = entity.isNotFoundError
            invalidError = entity.isInvalidError
            tokenError = entity.isTokenError
            istBadGatewayError = entity.istBadGatewayError
            emptyModel = entity.isEmptyModel
            internalServerError = entity.isInternalServerError
            sessionExpired = entity.isSessionExpired
        }
    }
}
