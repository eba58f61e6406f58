package app.domain.video

import cc.n_2
import cc.r_2
import talnetia.viewcallz.model.Categories
import talnetia.viewcallz.model.StringSearchResults

/**
 * Video data access; results are meant to be consumed on the main thread.
 */
interface VideoRepository {
    fun getCategories(): r_2<Categories>
    fun searchSystemVideos(searchSource: String): n_2<StringSearchResults>
    fun searchCustomVideos(searchSource: String): n_2<StringSearchResults>
}
