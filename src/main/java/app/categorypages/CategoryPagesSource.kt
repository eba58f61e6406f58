/*
 * Contract for loading category video pages, observing the page list and loading flag, and
 * reporting the viewed video index.
 */
package app.categorypages

import io.reactivex.Observable
import io.reactivex.Single
import talnetia.viewcallz.model.VideoCard

interface CategoryPagesSource {

    fun loadPages(): Single<List<VideoCard>>

    fun observePages(): Observable<List<VideoCard>>

    fun setCurrentPage(videoIndex: Int)

    fun observeCanLoadMore(): Observable<Boolean>
}
