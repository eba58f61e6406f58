/*
 * Routes searches to SearchService and sets threading: work subscribes on the io scheduler and
 * results are delivered on the main thread.
 */
package search

import app.search.SearchService
import io.reactivex.Single
import talnetia.viewcallz.model.SearchResults
import app.rx.RxSchedulers

class SearchGatewayImpl(
    private val searchVideoUseCase: SearchService,
    private val rxSchedulers: RxSchedulers
) : SearchGateway {

    override fun searchVideos(searchText: String): Single<SearchResults> {
        // searchVideos queries custom videos and searchVideosAll queries system videos, so callers
        // pick the gateway method by video kind.
        return searchVideoUseCase.searchCustomVideos(searchText)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.mainThread());
    }

    override fun searchVideosAll(searchText: String): Single<SearchResults> {
        return searchVideoUseCase.searchSystemVideos(searchText)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.mainThread());
    }

}
