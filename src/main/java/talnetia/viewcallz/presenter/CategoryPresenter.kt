/*
 * Shows the videos of the category held in shared category state. On the first view attach it
 * subscribes to the source's loading flag and to its page stream. Choosing a category or a sort
 * type shows the category name and requests a page through loadPage. Results of loadPage are
 * appended with addVideos, while pages from observeVideos are handed to showVideoList. List calls
 * cast viewState to VideoListView, so the view state must implement that interface as well as
 * VideoDetailView.
 */
package talnetia.viewcallz.presenter

import app.state.CategoryState as OpenedCategoryCache
import app.category.CategoryVideosSource
import logging.Logger
import moxy.InjectViewState
import talnetia.domain.interactors.search.models.EmptyCategory
import talnetia.utils.SortType
import talnetia.viewcallz.model.VideoCard
import app.mvp.view.VideoDetailView
import app.mvp.view.VideoListView

@InjectViewState
class CategoryPresenter(
    private val openedCategoryCache: OpenedCategoryCache,
    private val categoryInteractor: CategoryVideosSource
) : BasePresenter<VideoDetailView>() {

    /**
     * Moxy runs onFirstViewAttach once per presenter, so reattaching a view does not subscribe
     * twice.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        observeLoading()
        observeNewPage()
    }

    fun onVideoClicked(item: VideoCard) {
        viewState.showFeaturedVideo(item)
    }

    private fun observeLoading() {
        val disposable = categoryInteractor.observeLoading().subscribe(
            { isLoading -> onLoadingChanged(isLoading) },
            { error -> onLoadingError(error) })
        addDisposable(disposable)
    }

    private fun observeNewPage() {
        val disposable = categoryInteractor.observeVideos().subscribe(
            { videos -> onNewPageLoaded(videos) },
            { error -> logNewPageError(error) })
        addDisposable(disposable)
    }

    fun getSortType(): SortType {
        return categoryInteractor.getSortType()
    }

    fun setCategoryId(id: Int) {
        categoryInteractor.onScrolled(id)
    }

    fun setSortType(sortType: SortType) {
        categoryInteractor.setSortType(sortType)
        // Changing the sort order reloads the opened category right away.
        showOpenedCategory()
    }

    fun setCategory(category: EmptyCategory) {
        openedCategoryCache.category = category
        showOpenedCategory()
    }

    private fun showOpenedCategory() {
        val category = openedCategoryCache.category
        // With no category stored, neither the name nor any videos are shown.
        if (category != null) {
            viewState.showCategoryName(category.name)
            // The category id is what gets passed to loadPage as its page argument.
            loadCategoryVideos(category.id)
        }
    }

    private fun loadCategoryVideos(page: Int) {
        viewState.hideEmptyState()
        val disposable = categoryInteractor.loadPage(page)
            .subscribe(
                { categories -> onCategoryVideosLoaded(categories) },
                { error -> onCategoryLoadError(error) }
            )
        addDisposable(disposable)
    }

    private fun onNewPageLoaded(page: List<VideoCard>) {
        (viewState as VideoListView).showVideoList(page)
    }

    private fun onCategoryVideosLoaded(videos: List<VideoCard>) {
        if (videos.isEmpty()) {
            // On an empty result the list is shown and then cleared to the empty state.
            viewState.showList()
            viewState.clearToEmptyState()

        } else {
            viewState.showList()
            (viewState as VideoListView).addVideos(videos)
        }
    }

    private fun onLoadingChanged(isLoading: Boolean) {
        (viewState as VideoListView)
            .apply { if (isLoading) showEmptyState() else hideLoading() }
    }

    /**
     * The error is only logged. Under RxJava's contract the loading stream ends after an error, so
     * later loading changes are no longer shown.
     */
    private fun onLoadingError(error: Throwable) {
        Logger.error(error)
    }

    private fun onCategoryLoadError(error: Throwable) {
        // A load error is not logged; it only clears the list to the empty state.
        viewState.showList()
        viewState.clearToEmptyState()
    }

    private fun logNewPageError(error: Throwable) {
        Logger.error(error)
    }
}
