package talnetia.data.network.models

import cb.c_2
import remote.BaseDataModel

/**
 * Login request body; every field has a default, so it can be built with no arguments.
 */
data class UserTokenDataModel(

    @c_2("password") val password: String = "user",
    @c_2("rememberMe") val rememberMe: Boolean = true,
    @c_2("username") val username: String = "user"
) : BaseDataModel()
