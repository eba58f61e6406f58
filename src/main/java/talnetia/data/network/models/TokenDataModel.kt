package talnetia.data.network.models

import cb.c_2
import remote.BaseDataModel

/**
 * Token payload whose tokenId defaults to an empty string.
 */
data class TokenDataModel(
    @c_2("tokenId") val tokenId: String = ""
) : BaseDataModel()
