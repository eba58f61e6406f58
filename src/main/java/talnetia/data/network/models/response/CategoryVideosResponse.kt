package talnetia.data.network.models.response

import com.google.gson.annotations.SerializedName as JsonKey
/**
 * Pairs one category with its videos, read from the "category" and "videos" keys.
 */
class CategoryVideosResponse(
        @JsonKey("category") val categoryResponse: CategoryResponse,
        @JsonKey("videos") val videoListResponse: VideoListResponse
)
