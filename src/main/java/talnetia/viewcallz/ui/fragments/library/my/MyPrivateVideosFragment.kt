/*
 * Shows the user's private videos by giving VideoListFragment a UserVideoPresenter and a
 * ListConfigurator. Dagger injects both providers through the library injector, Moxy creates the
 * presenter via createPresenter, and setupView connects adapter action clicks to it and sets the
 * subtitle.
 */
package talnetia.viewcallz.ui.fragments.library.my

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
import talnetia.viewcallz.presenter.library.UserVideoPresenter

class MyPrivateVideosFragment : VideoListFragment() {

    @InjectPresenter
    lateinit var presenter: UserVideoPresenter


    @Inject
    lateinit var presenterProvider: Provider<UserVideoPresenter>

    @Inject
    lateinit var displaymentProvider: ListConfigurator


    /**
     * Moxy calls this for a new presenter, and each get() on the provider may hand back a new
     * instance.
     */
    @ProvidePresenter
    fun createPresenter(): UserVideoPresenter = presenterProvider.get()

    override fun setupView(savedInstanceState: Bundle?) {
        super.setupView(savedInstanceState)

        // The presenter field must already be filled by Moxy here, or the lateinit access throws.
        videoAdapter.onActionClickListener = presenter::showVideoInfo

        // requireView throws if the fragment's view has not been created yet.
        requireView().findViewById<TextView>(R.id.tr_subtitle_text).setText(R.string.user_local_video_bcgr_text)
    }



    override fun getPresenter(): BaseVideoPresenter = presenter

    override fun getListConfig(): ListConfigurator  = displaymentProvider

    override fun injectDependencies() = getAppComponent().libraryInjector().inject(this)


    override fun getScrollListener(): RecyclerView.OnScrollListener? {
        return null
    }
}
