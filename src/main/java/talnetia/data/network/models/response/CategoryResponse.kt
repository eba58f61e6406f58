/*
 * One category with an id, a name, a second name field nameRus and a priority number.
 */
package talnetia.data.network.models.response

import com.google.gson.annotations.SerializedName
import base.BaseDataModel

data class CategoryResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("nameRus") val nameRus: String,
    @SerializedName("priority") val priority: Int
) : BaseDataModel()
