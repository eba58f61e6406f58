/*
 * Implements the video contract by delegating to the categories and search use cases. Each stream
 * is subscribed on the io scheduler and delivered on the main thread. For categories these are the
 * only schedulers applied, because the use case sets none. The search use cases already apply the
 * same pair themselves.
 */
package app.domain.video

import app.data.RemoteDataSource
import app.rx.RxSchedulers
import io.reactivex.Observable
import io.reactivex.Single
import talnetia.viewcallz.model.Categories
import talnetia.viewcallz.model.StringSearchResults

class VideoRepositoryImpl(
    private val getCategoriesUseCase: GetCategoriesUseCase,
    private val searchVideoUseCase: SearchVideoUseCase,
    private val mainRepository: RemoteDataSource,
    private val rxSchedulers: RxSchedulers
) : VideoRepository {

    /**
     * Without these calls the fetch would run on the subscriber's thread.
     */
    override fun getCategories(): Single<Categories> = getCategoriesUseCase.execute()
        .subscribeOn(rxSchedulers.io())
        .observeOn(rxSchedulers.mainThread())

    /**
     * Delivers search results on the main thread for the caller.
     */
    override fun searchSystemVideos(searchSource: String): Observable<StringSearchResults> =
        searchVideoUseCase.searchSystemVideos(searchSource)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.mainThread())

    override fun searchCustomVideos(searchSource: String): Observable<StringSearchResults> =
        searchVideoUseCase.searchCustomVideos(searchSource)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.mainThread())
}
