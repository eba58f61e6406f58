package talnetia.data.network.models.request

import json.JsonKey

/**
 * Search request body; the query text is sent under the key "value".
 */
data class SearchModel(
    @JsonKey("value") val value: String
)
