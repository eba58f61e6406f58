/*
 * Wraps a list of Category values as a BaseModel.
 */
package talnetia.viewcallz.model

import base.BaseModel

class Categories(val list: List<Category>): BaseModel()
