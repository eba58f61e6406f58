/*
 * Holds one page of custom-video search results with its page counters, first/last markers and
 * sort flags, extending BaseDataModel; every field defaults to null, so callers must handle absent
 * values.
 */
package app.search.model

import talnetia.viewcallz.model.VideoCustomContentModel
import base.BaseDataModel

data class SearchCustomResponseModel(
    val number: Int? = null,
    val last: Boolean? = null,
    val numberOfElements: Int? = null,
    val size: Int? = null,
    val totalPages: Int? = null,
    val pageable: PageableModel? = null,
    val sort: SortSearchModel? = null,
    val content: List<VideoCustomContentModel>? = null,
    val first: Boolean? = null,
    val totalElements: Int? = null
) : BaseDataModel()
