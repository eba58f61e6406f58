/*
 * Shows top public videos with the same steps as NewestVideoPresenter. The video query is the
 * source's page load as a Flowable. The load-more flag and page stream are subscribed on the first
 * view attach, and selectPage forwards the page number. The source type is CategoryPagesSource
 * imported under the alias TopVideosInteractor, so both presenters take the same kind of source.
 */
package talnetia.viewcallz.presenter.videospublic

import io.reactivex.Flowable
import logging.Logger
import moxy.InjectViewState
import talnetia.viewcallz.model.VideoCard
import talnetia.viewcallz.presenter.BaseVideoPresenter
import app.categorypages.CategoryPagesSource as TopVideosInteractor

@InjectViewState
class TopPublicVideoPresenter(
        private val interactor: TopVideosInteractor
) : BaseVideoPresenter() {

    /**
     * Converted so the source's page load fits the Flowable type that BaseVideoPresenter expects.
     */
    override fun getVideoQuery(): Flowable<List<VideoCard>> = interactor.loadPages().toFlowable()

    /**
     * Both subscriptions start once per presenter, on the first attach.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        subscribeToLoadingState()
        subscribeToNewPages()
    }

    fun selectPage(page: Int) {
        interactor.setCurrentPage(page)
    }

    private fun subscribeToLoadingState() {
        addDisposable(interactor.observeCanLoadMore()
                .subscribe({
                    if (it) viewState.showEmptyState()
                    else viewState.hideLoading()
                }, { Logger.logError(it) }))
    }

    private fun subscribeToNewPages() {
        addDisposable(interactor.observePages()
                .subscribe({ viewState.showVideoList(it) }, { Logger.logError(it) }))
    }
}
