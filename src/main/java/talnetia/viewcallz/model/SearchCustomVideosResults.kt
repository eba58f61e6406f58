/*
 * Wraps a list of custom video content models as a BaseModel result.
 */
package talnetia.viewcallz.model

import base.BaseModel

data class SearchCustomVideosResults (val videos : List<VideoCustomContentModel>) : BaseModel()
