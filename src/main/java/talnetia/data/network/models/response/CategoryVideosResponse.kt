package talnetia.data.network.models.response

import json.JsonKey

/**
 * Pairs one category with its videos, read from the "category" and "videos" keys.
 */
class CategoryVideosResponse(
        @JsonKey("category") val categoryResponse: CategoryResponse,
        @JsonKey("videos") val videoListResponse: VideoListResponse
)
