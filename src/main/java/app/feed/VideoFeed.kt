/*
 * Declares loading an author's custom pages or videos by id, each as a Single emitting one
 * response model.
 */
package app.feed

import io.reactivex.Single
import app.search.model.SearchCustomResponseModel
import app.search.model.SearchResponseModel

interface VideoFeed {
    fun loadAuthorPages(authorId: Int): Single<SearchCustomResponseModel>
    fun loadAuthorVideos(authorId: Int): Single<SearchResponseModel>
}
