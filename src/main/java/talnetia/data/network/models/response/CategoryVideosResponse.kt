/*
 * Pairs one category with its list of videos, read from the JSON keys category and videos.
 */
package talnetia.data.network.models.response

import com.google.gson.annotations.SerializedName
class CategoryVideosResponse(
        @SerializedName("category") val categoryResponse: CategoryResponse,
        @SerializedName("videos") val videoListResponse: VideoListResponse
)
