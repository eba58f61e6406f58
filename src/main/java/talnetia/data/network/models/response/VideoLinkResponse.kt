package talnetia.data.network.models.response

import base.BaseDataModel
import com.google.gson.annotations.SerializedName
/**
 * @class [VideoLinkResponse][talnetia.data.network.models.response.VideoLinkResponse] este modelul răspunsului care conține link-ul unui videoclip.
 */
class VideoLinkResponse(

    @SerializedName("link")
    val link: String? = null

) : BaseDataModel()
