/*
 * Wraps a video title either as a SaveVideoRequest for the network or as a CustomVideoResponse
 * holding only that name.
 */
package app.mapper

import talnetia.data.network.models.request.SaveVideoRequest
import talnetia.data.network.models.response.CustomVideoResponse
import javax.inject.Inject

class SaveVideoRequestMapper @Inject constructor() : EntityMapper<String, SaveVideoRequest> {

    override fun map(entity: String): SaveVideoRequest {
        return SaveVideoRequest(entity)
    }

    fun createCustomVideo(title: String): CustomVideoResponse {
        return CustomVideoResponse(name = title)
    }
}
