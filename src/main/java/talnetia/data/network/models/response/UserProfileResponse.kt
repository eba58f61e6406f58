package talnetia.data.network.models.response

import base.BaseDataModel
import com.google.gson.annotations.SerializedName
/**
 * @class [UserProfileResponse][talnetia.data.network.models.response.UserProfileResponse] este modelul profilului unui utilizator.
 */
data class UserProfileResponse(

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("imageName")
    val imageName: String? = null,

    @SerializedName("imageLink")
    val imageLink: String? = null,

    @SerializedName("facebookLink")
    val facebookLink: String? = null,

    @SerializedName("instagramLink")
    val instagramLink: String? = null,

    @SerializedName("officialSite")
    val officialSite: String? = null,

    @SerializedName("twitterLink")
    val twitterLink: String? = null,

    @SerializedName("vimeoLink")
    val vimeoLink: String? = null,

    @SerializedName("youtubeLink")
    val youtubeLink: String? = null

) : BaseDataModel()
