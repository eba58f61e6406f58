/*
 * Response holding the list of categories under the JSON key content.
 */
package talnetia.data.network.models.response

import com.google.gson.annotations.SerializedName
import base.BaseDataModel

data class CategoriesResponse(
        @SerializedName("content") val content: List<CategoryResponse>
) : BaseDataModel()
