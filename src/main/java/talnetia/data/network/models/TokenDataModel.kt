package talnetia.data.network.models

import com.google.gson.annotations.SerializedName
import base.BaseDataModel

/**
 * Token payload whose tokenId defaults to an empty string.
 */
data class TokenDataModel(
    @SerializedName("tokenId") val tokenId: String = ""
) : BaseDataModel()
