package talnetia.data.network.models.response

import base.BaseDataModel
import com.google.gson.annotations.SerializedName
/**
 * @class [VideosResponse][talnetia.data.network.models.response.VideosResponse] este modelul listei de videoclipuri grupate pe categorii.
 */
class VideosResponse(

    @SerializedName("content")
    val videoListResponse: List<CategoryVideosResponse> = emptyList()

) : BaseDataModel()
