/*
 * Body of a video report: the id of the reported video, a required reason string and an optional
 * free-text description.
 */
package talnetia.data.network.models.request.videoreport

import com.google.gson.annotations.SerializedName
data class SendVideoReportRequest(
        @SerializedName("description") val description: String? = null,
        @SerializedName("reason") val reason: String,
        @SerializedName("videoId") val videoId: Int
)
