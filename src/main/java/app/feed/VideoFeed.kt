package app.feed

import cc.r_2
import app.search.model.SearchCustomResponseModel
import app.search.model.SearchResponseModel

/**
 * Per-author lookups. Both methods take the same author id and return results that are already
 * mapped.
 */
interface VideoFeed {
    fun loadAuthorPages(authorId: Int): r_2<SearchCustomResponseModel>
    fun loadAuthorVideos(authorId: Int): r_2<SearchResponseModel>
}
