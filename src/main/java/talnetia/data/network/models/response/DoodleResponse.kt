/*
 * Carries one doodle's id and URL as read from JSON.
 */
package talnetia.data.network.models.response

import base.BaseDataModel
import com.google.gson.annotations.SerializedName
/**
 * Neither field is nullable or has a default.
 */
data class DoodleResponse(
    @SerializedName("doodleUrl") val doodleUrl: String,
    @SerializedName("id") val id: Int
) : BaseDataModel()
