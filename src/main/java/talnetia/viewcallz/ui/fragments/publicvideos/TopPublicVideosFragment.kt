/*
 * Shows the top public videos as a VideoListFragment. injectDependencies fills the provider and
 * list configuration through the top-public-videos injector. Moxy creates the presenter through
 * createPresenter and binds it via the generated binder. While the list scrolls, a listener passes
 * the last visible item position to the presenter's selectPage, which is the only input this
 * fragment gives the presenter beyond what the base class does.
 */
package talnetia.viewcallz.ui.fragments.publicvideos

import android.os.Bundle
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

import javax.inject.Provider

import app.grid.ListConfigurator

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import talnetia.viewcallz.R
import talnetia.viewcallz.presenter.BaseVideoPresenter
import talnetia.viewcallz.presenter.videospublic.TopPublicVideoPresenter

import app.ui.navargs.VideoListFragment

class TopPublicVideosFragment : VideoListFragment() {

    @Inject
    lateinit var presenterProvider: Provider<TopPublicVideoPresenter>

    @Inject
    lateinit var displaymentProvider: ListConfigurator

    @InjectPresenter
    lateinit var presenter: TopPublicVideoPresenter

    /**
     * Takes a new presenter from the injected Provider on each call, so injectDependencies must
     * already have filled presenterProvider.
     */
    @ProvidePresenter
    fun createPresenter(): TopPublicVideoPresenter = presenterProvider.get()

    override fun setupView(savedInstanceState: Bundle?) {
        super.setupView(savedInstanceState)
        requireView().findViewById<TextView>(R.id.tr_subtitle_text).setText(R.string.public_video_bcgr_text)
    }

    override fun getPresenter(): BaseVideoPresenter = presenter

    /**
     * Hands the base class the listener declared below; the property is set when the fragment is
     * constructed, so it is never null here.
     */
    override fun getScrollListener(): RecyclerView.OnScrollListener? = scrollListener

    override fun getListConfig(): ListConfigurator = displaymentProvider

    override fun injectDependencies(){
        getAppComponent().topPublicVideosInjector().inject(this)
    }

    // Hands the layout manager's position to the presenter on every scroll
    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // findLastVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when no item is
            // visible, and that value is passed on unchanged; with items 0 to 9 on screen, the
            // call is selectPage(9).
            presenter.selectPage(linearLayoutManager.findLastVisibleItemPosition())
        }
    }
}
