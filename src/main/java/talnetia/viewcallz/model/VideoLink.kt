/*
 * Holds a single nullable link string as a BaseModel.
 */
package talnetia.viewcallz.model

import base.BaseModel

class VideoLink constructor(val link : String?) : BaseModel()
