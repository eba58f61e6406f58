/*
 * Author profile as returned by the server, with the same links as SaveProfileRequest, the picture
 * under image instead of imageName, plus id, greeting and a blocked flag.
 */
package talnetia.data.network.models.response

import com.google.gson.annotations.SerializedName
/**
 * Every field is nullable with a null default, so callers must handle any key the server leaves
 * out.
 */
data class AuthorResponse(
    @SerializedName("blocked") val blocked: Boolean? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("instagramLink") val instagramLink: String? = null,
    @SerializedName("greeting") val greeting: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("twitterLink") val twitterLink: String? = null,
    @SerializedName("vimeoLink") val vimeoLink: String? = null,
    @SerializedName("youtubeLink") val youtubeLink: String? = null,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("officialSite") val officialSite: String? = null,
    @SerializedName("facebookLink") val facebookLink: String? = null
)
