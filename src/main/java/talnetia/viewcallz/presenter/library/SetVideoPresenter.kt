/*
 * A video-list presenter whose only override takes its list from the interactor's search-results
 * stream, leaving everything else to BaseVideoPresenter.
 */
package talnetia.viewcallz.presenter.library

import io.reactivex.Flowable
import app.content.VideoListInteractor
import moxy.InjectViewState
import talnetia.viewcallz.model.VideoCard
import talnetia.viewcallz.presenter.BaseVideoPresenter

@InjectViewState
class SetVideoPresenter(private val interactor: VideoListInteractor) : BaseVideoPresenter() {

    override fun getVideoQuery(): Flowable<List<VideoCard>> {
        return interactor.getSearchResults()
    }
}
