package talnetia.viewcallz.model

import qe.BaseModel

/**
 * Wraps the list of Category objects as a BaseModel.
 */
class Categories(val list: List<Category>): BaseModel()
