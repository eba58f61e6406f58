package talnetia.data.network.models.response

import json.JsonKey
import model.BaseDataModel

/**
 * Wrapper for the category list, which is read from the "content" key.
 */
data class CategoriesResponse(
        @JsonKey("content") val content: List<CategoryResponse>
) : BaseDataModel()
