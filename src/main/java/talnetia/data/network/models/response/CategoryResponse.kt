package talnetia.data.network.models.response

import com.google.gson.annotations.SerializedName as JsonKey
import base.BaseDataModel

/**
 * One category; priority is an Int from the server, and nameRus is a second name field.
 */
data class CategoryResponse(
    @JsonKey("id") val id: Int,
    @JsonKey("name") val name: String,
    @JsonKey("nameRus") val nameRus: String,
    @JsonKey("priority") val priority: Int
) : BaseDataModel()
