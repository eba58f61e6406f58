package talnetia.data.network.models.request.videoreport

import com.google.gson.annotations.SerializedName as JsonKey
/**
 * Report for one video; reason is required, description may be null.
 */
data class SendVideoReportRequest(
        @JsonKey("description") val description: String? = null,
        @JsonKey("reason") val reason: String,
        @JsonKey("videoId") val videoId: Int
)
