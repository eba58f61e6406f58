package talnetia.data.network.models.response

import base.BaseDataModel
import com.google.gson.annotations.SerializedName
/**
 * @class [UserIdTokenResponse][talnetia.data.network.models.response.UserIdTokenResponse] este modelul răspunsului care conține un id token.
 * @param token [String] este token-ul returnat.
 */
data class UserIdTokenResponse(

    @SerializedName("id_token")
    val token: String?

) : BaseDataModel()
