/*
 * Request body for saving a profile: a required name, an optional image name sent under the key
 * imageName although the property is photoName, and optional official site and social links.
 */
package talnetia.data.network.models.request

import com.google.gson.annotations.SerializedName
class SaveProfileRequest(
    @SerializedName("name") val name: String,
    @SerializedName("imageName") val photoName: String? = null,
    @SerializedName("officialSite") val officialSite: String? = null,
    @SerializedName("facebookLink") val facebookLink: String? = null,
    @SerializedName("instagramLink") val instagramLink: String? = null,
    @SerializedName("twitterLink") val twitterLink: String? = null,
    @SerializedName("vimeoLink") val vimeoLink: String? = null,
    @SerializedName("youtubeLink") val youtubeLink: String? = null
)
