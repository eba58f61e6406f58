/*
 * Drives a toggle view from the interactor's local cache state. On each view attach it runs
 * cacheAllVideos, and whether that completes or fails, it sets the toggle from hasLocalCache.
 */
package talnetia.viewcallz.presenter.library

import app.content.VideoListInteractor
import moxy.InjectViewState
import talnetia.viewcallz.presenter.BasePresenter
import app.mvp.view.ToggleView

@InjectViewState
class MyVideoPresenter(private val interactor: VideoListInteractor) : BasePresenter<ToggleView>() {

    private fun syncDeletedVideos() {
        val disposable = interactor.cacheAllVideos()
            .subscribe(this::onCheckSuccess, this::onCheckError)
        addDisposable(disposable)
    }

    private fun onCheckSuccess() {
        viewState.setToggle(interactor.hasLocalCache())
    }

    /**
     * The error is neither logged nor shown; the toggle still reflects whatever cache exists after
     * the failed attempt.
     */
    private fun onCheckError(it: Throwable) {
        viewState.setToggle(interactor.hasLocalCache())
    }

    /**
     * This runs on every attach, not only the first, so each re-attach starts another caching
     * pass.
     */
    override fun attachView(view: ToggleView?) {
        super.attachView(view)
        syncDeletedVideos()
    }
}
