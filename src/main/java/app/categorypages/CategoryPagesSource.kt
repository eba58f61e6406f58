package app.categorypages

import cc.n_2
import cc.r_2
import talnetia.viewcallz.model.VideoCard

/**
 * Source of category video pages for a screen; setCurrentPage drives loading of further pages.
 */
interface CategoryPagesSource {

    fun loadPages(): r_2<List<VideoCard>>

    fun observePages(): n_2<List<VideoCard>>

    fun setCurrentPage(videoIndex: Int)

    fun observeCanLoadMore(): n_2<Boolean>
}
