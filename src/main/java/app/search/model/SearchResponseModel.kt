/*
 * Same page layout as SearchCustomResponseModel, but content holds system-video models; all fields
 * default to null and callers must check them.
 */
package app.search.model

import talnetia.viewcallz.model.VideoSystemContentModel
import base.BaseDataModel

data class SearchResponseModel(
    val number: Int? = null,
    val last: Boolean? = null,
    val numberOfElements: Int? = null,
    val size: Int? = null,
    val totalPages: Int? = null,
    val pageable: PageableModel? = null,
    val sort: SortSearchModel? = null,
    val content: List<VideoSystemContentModel>? = null,
    val first: Boolean? = null,
    val totalElements: Int? = null
): BaseDataModel()
