package talnetia.data.network.models.response

import base.BaseDataModel
import com.google.gson.annotations.SerializedName
/**
 * @class [VideoLikeResponse][talnetia.data.network.models.response.VideoLikeResponse] este modelul răspunsului la aprecierea unui videoclip.
 */
data class VideoLikeResponse(

    @SerializedName("like")
    val like: Boolean? = null,

    @SerializedName("videoId")
    val videoId: Int? = null

) : BaseDataModel()
