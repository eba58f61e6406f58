package talnetia.data.network.models.response

import base.BaseDataModel
import cb.c_2

/**
 * @class [UserIdTokenResponse][talnetia.data.network.models.response.UserIdTokenResponse] este modelul răspunsului care conține un id token.
 * @param token [String] este token-ul returnat.
 */
data class UserIdTokenResponse(

    @c_2("id_token")
    val token: String?

) : BaseDataModel()
