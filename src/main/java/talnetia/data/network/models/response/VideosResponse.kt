package talnetia.data.network.models.response

import base.BaseDataModel
import cb.c_2

/**
 * @class [VideosResponse][talnetia.data.network.models.response.VideosResponse] este modelul listei de videoclipuri grupate pe categorii.
 */
class VideosResponse(

    @c_2("content")
    val videoListResponse: List<CategoryVideosResponse>

) : BaseDataModel()
