/*
 * Describes the category video screen's data: sort order, the loading flag and pages of video
 * cards.
 */
package app.category

import io.reactivex.Observable
import io.reactivex.Single
import talnetia.utils.SortType
import talnetia.viewcallz.model.VideoCard

interface CategoryVideosSource {
    fun getSortType(): SortType
    fun observeVideos(): Observable<List<VideoCard>>
    fun setSortType(it: SortType)
    fun onScrolled(dy: Int)

    fun observeLoading(): Observable<Boolean>
    fun loadPage(categoryId: Int): Single<List<VideoCard>>
}
