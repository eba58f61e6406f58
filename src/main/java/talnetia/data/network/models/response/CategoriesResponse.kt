package talnetia.data.network.models.response

import com.google.gson.annotations.SerializedName as JsonKey
import base.BaseDataModel

/**
 * Wrapper for the category list, which is read from the "content" key.
 */
data class CategoriesResponse(
        @JsonKey("content") val content: List<CategoryResponse>
) : BaseDataModel()
