/*
 * Plugs a DownloadedVideosPresenter and a ListConfigurator into the shared VideoListFragment base
 * to show a video list. Dagger fills both providers through the library injector, Moxy builds the
 * presenter by calling createPresenter, and setupView then wires the adapter's action clicks and
 * the subtitle text.
 */
package talnetia.viewcallz.ui.fragments.library.downloaded

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Provider
import app.grid.ListConfigurator
import app.ui.navargs.VideoListFragment
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import talnetia.viewcallz.R
import talnetia.viewcallz.presenter.BaseVideoPresenter
import talnetia.viewcallz.presenter.library.DownloadedVideosPresenter

class DownloadedVideosFragment: VideoListFragment() {

    @InjectPresenter
    lateinit var presenter: DownloadedVideosPresenter

    /**
     * Read only inside createPresenter, so it must be injected before Moxy asks for a presenter,
     * or the lateinit access throws.
     */
    @Inject lateinit var presenterProvider: Provider<DownloadedVideosPresenter>
    @Inject lateinit var displaymentProvider: ListConfigurator

    @ProvidePresenter
    fun createPresenter(): DownloadedVideosPresenter = presenterProvider.get()

    override fun setupView(savedInstanceState: Bundle?) {
        super.setupView(savedInstanceState)

        // Runs after super.setupView, which must leave videoAdapter ready; each action click is
        // passed straight to the presenter's showVideoInfo.
        videoAdapter.onActionClickListener = presenter::showVideoInfo
        requireView().findViewById<TextView>(R.id.tr_subtitle_text).setText(R.string.downloaded_video_bcgr_text)
    }

    override fun getPresenter(): BaseVideoPresenter = presenter

    override fun getListConfig(): ListConfigurator = displaymentProvider

    override fun injectDependencies() = getAppComponent().libraryInjector().inject(this)

    /**
     * Returning null means this fragment hands the base no scroll listener.
     */
    override fun getScrollListener(): RecyclerView.OnScrollListener? {
        return null
    }
}
