package talnetia.data.network.models.response

import base.BaseDataModel
import cb.c_2

/**
 * @class [UserProfileResponse][talnetia.data.network.models.response.UserProfileResponse] este modelul profilului unui utilizator.
 */
data class UserProfileResponse(

    @c_2("name")
    val name: String? = null,

    @c_2("imageName")
    val imageName: String? = null,

    @c_2("imageLink")
    val imageLink: String? = null,

    @c_2("facebookLink")
    val facebookLink: String? = null,

    @c_2("instagramLink")
    val instagramLink: String? = null,

    @c_2("officialSite")
    val officialSite: String? = null,

    @c_2("twitterLink")
    val twitterLink: String? = null,

    @c_2("vimeoLink")
    val vimeoLink: String? = null,

    @c_2("youtubeLink")
    val youtubeLink: String? = null

) : BaseDataModel()
