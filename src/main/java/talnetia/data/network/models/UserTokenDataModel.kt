package talnetia.data.network.models

import com.google.gson.annotations.SerializedName
import base.BaseDataModel

/**
 * Login request body; every field has a default, so it can be built with no arguments.
 */
data class UserTokenDataModel(

    @SerializedName("password") val password: String = "user",
    @SerializedName("rememberMe") val rememberMe: Boolean = true,
    @SerializedName("username") val username: String = "user"
) : BaseDataModel()
