/*
 * Declares video list operations as Rx types: streams of local and downloaded cards, paged
 * uploaded videos whose further loads are driven by setPage, combined search results, cache
 * handling and deletion of cards.
 */
package app.content

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import talnetia.viewcallz.model.VideoCard
import talnetia.viewcallz.model.VideoCustomContentModel

interface VideoListInteractor {

    fun getMyVideos(): Flowable<List<VideoCard>>

    fun deleteVideo(videoCard: VideoCard): Completable

    fun getDownloadedVideos(): Flowable<List<VideoCard>>

    fun loadUploadedVideos(): Single<List<VideoCustomContentModel>>

    fun observeUploadedVideos(): Observable<List<VideoCustomContentModel>>

    fun observeHasUploadedVideos(): Observable<Boolean>

    fun setPage(page: Int)

    fun getSearchResults(): Flowable<List<VideoCard>>

    fun cacheAllVideos(): Completable

    fun hasLocalCache(): Boolean

    fun deleteCustomVideo(videoCard: VideoCard): Completable
}
