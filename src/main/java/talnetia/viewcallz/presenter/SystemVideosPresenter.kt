/*
 * Loads video categories on view attach, but only when a network connection is reported. Without
 * one it calls concealProgress and waits for onRetry to repeat the check. While a request runs,
 * the category view is set visible, and it is set back after success, error or disposal. Results
 * that carry an error flag are reported instead of shown, and clicks are mapped or forwarded to
 * the view.
 */
package talnetia.viewcallz.presenter

import app.calls.NetworkChecker
import app.domain.video.VideoRepository
import app.mapper.CategoryMapper
import app.mvp.view.CategoryView
import moxy.InjectViewState
import logging.Logger
import talnetia.viewcallz.R
import talnetia.viewcallz.model.Categories
import talnetia.viewcallz.model.Category
import talnetia.viewcallz.model.VideoCard

@InjectViewState
class SystemVideosPresenter(
        private val interactor: VideoRepository,
        private val networkManager: NetworkChecker,
        private val categoryMapper: CategoryMapper
) : BasePresenter<CategoryView>() {

    override fun attachView(view: CategoryView) {
        super.attachView(view)
        checkNetworkAndLoad()
    }

    private fun checkNetworkAndLoad() {
        if (!networkManager.hasNetworkConnection()) {
            viewState.concealProgress()
        } else {
            loadCategories()
        }
    }

    //region Categories
    private fun loadCategories() {
        val disposable = interactor.getCategories()
                .doOnSubscribe { onLoadingStarted() }
                .doFinally(::onLoadingFinished)
                .subscribe(::onCategories, ::onCategoriesError)

        addDisposable(disposable)
    }

    private fun onLoadingStarted() {
        viewState.setCategoryVisible(true)
    }

    private fun onLoadingFinished() {
        viewState.setCategoryVisible(false)
    }

    private fun onCategories(categories: Categories) {
        when {
            // The network error is tested before the general error flag, so a result with both is
            // handled like a missing connection, not as an unknown error.
            categories.isNetworkError() -> {
                viewState.concealProgress()
            }
            categories.isAnyError() -> {
                viewState.displayMessageRes(R.string.unknown_error)
            }
            else -> {
                // showCategoryLoading is called before the list is passed to the view.
                viewState.showCategoryLoading()
                viewState.showCategories(categories.list)
            }
        }
    }

    private fun onCategoriesError(error: Throwable) {
        // A thrown error and an error-flagged result show the same message, but only the thrown
        // error is logged.
        viewState.displayMessageRes(R.string.unknown_error)
        Logger.error(error)
    }

    fun onCategoryClicked(category: Category) {
        // The view gets the value mapped by categoryMapper, not the clicked Category itself.
        viewState.showEmptyCategory(categoryMapper.categoryToEmptyCategory(category))
    }
    //endregion

    fun onRetry() {
        checkNetworkAndLoad()
    }

    fun onVideoClicked(videoCard: VideoCard) {
        viewState.showCategoryVideo(videoCard)
    }
}
