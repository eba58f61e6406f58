package talnetia.data.models

import base.BaseModel

/**
 * Holds the URI a video is downloaded from.
 */
data class DownloadModel(
    val uriDownloadVideo: String,
) : BaseModel()
