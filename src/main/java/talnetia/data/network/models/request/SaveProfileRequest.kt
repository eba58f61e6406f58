package talnetia.data.network.models.request

import com.google.gson.annotations.SerializedName as JsonKey
/**
 * Request body for saving a profile; the Kotlin property photoName is serialized under the key
 * "imageName", and every link defaults to null.
 */
class SaveProfileRequest(
    @JsonKey("name") val name: String,
    @JsonKey("imageName") val photoName: String? = null,
    @JsonKey("officialSite") val officialSite: String? = null,
    @JsonKey("facebookLink") val facebookLink: String? = null,
    @JsonKey("instagramLink") val instagramLink: String? = null,
    @JsonKey("twitterLink") val twitterLink: String? = null,
    @JsonKey("vimeoLink") val vimeoLink: String? = null,
    @JsonKey("youtubeLink") val youtubeLink: String? = null
)
