package talnetia.data.network.models.response

import com.google.gson.annotations.SerializedName as JsonKey
/**
 * Author data where every field is nullable with a null default, so any key missing from the JSON
 * leaves that field null rather than failing.
 */
data class AuthorResponse(
    @JsonKey("blocked") val blocked: Boolean? = null,
    @JsonKey("image") val image: String? = null,
    @JsonKey("instagramLink") val instagramLink: String? = null,
    @JsonKey("greeting") val greeting: String? = null,
    @JsonKey("name") val name: String? = null,
    @JsonKey("twitterLink") val twitterLink: String? = null,
    @JsonKey("vimeoLink") val vimeoLink: String? = null,
    @JsonKey("youtubeLink") val youtubeLink: String? = null,
    @JsonKey("id") val id: Int? = null,
    @JsonKey("officialSite") val officialSite: String? = null,
    @JsonKey("facebookLink") val facebookLink: String? = null
)
