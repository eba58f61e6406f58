package talnetia.data.network.models.response

import base.BaseDataModel
import cb.c_2

/**
 * @class [VideoLikeResponse][talnetia.data.network.models.response.VideoLikeResponse] este modelul răspunsului la aprecierea unui videoclip.
 */
data class VideoLikeResponse(

    @c_2("like")
    val like: Boolean? = null,

    @c_2("videoId")
    val videoId: Int? = null

) : BaseDataModel()
