package talnetia.data.network.models.response

import base.BaseDataModel
import cb.c_2

/**
 * @class [VideoLinkResponse][talnetia.data.network.models.response.VideoLinkResponse] este modelul răspunsului care conține link-ul unui videoclip.
 */
class VideoLinkResponse(

    @c_2("link")
    val link: String? = null

) : BaseDataModel()
