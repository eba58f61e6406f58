package talnetia.viewcallz.presenter.library

import cc.g_2
import app.content.VideoListInteractor
import moxy.InjectViewState
import talnetia.viewcallz.model.VideoCard
import talnetia.viewcallz.presenter.BaseVideoPresenter

@InjectViewState
class SetVideoPresenter(private val interactor: VideoListInteractor) : BaseVideoPresenter() {

    override fun getVideoQuery2(): g_2<List<VideoCard>> {
        // Supplies search results rather than stored videos; the base presenter decides how the
        // list is shown.
        return interactor.searchResults
    }
}
