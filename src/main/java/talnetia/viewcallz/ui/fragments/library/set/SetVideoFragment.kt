/*
 * Shows a video list screen on top of VideoListFragment by filling in its hooks.
 * injectDependencies fills both injected members through the library injector. Moxy then obtains
 * the presenter through createPresenter and its generated binder. setupView runs the base setup
 * first and then sets the subtitle text, and this screen supplies no scroll listener.
 */
package talnetia.viewcallz.ui.fragments.library.set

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
import talnetia.viewcallz.presenter.library.SetVideoPresenter

import app.ui.navargs.VideoListFragment

class SetVideoFragment : VideoListFragment() {

    @Inject
    lateinit var presenterProvider: Provider<SetVideoPresenter>

    @Inject
    lateinit var displaymentProvider: ListConfigurator

    @InjectPresenter
    lateinit var presenter: SetVideoPresenter

    /**
     * The generated binder's providePresenter calls this, and each call takes a new instance from
     * the Provider; if injection has not run, the lateinit presenterProvider throws
     * UninitializedPropertyAccessException.
     */
    @ProvidePresenter
    fun createPresenter(): SetVideoPresenter = presenterProvider.get()

    override fun setupView(savedInstanceState: Bundle?) {
        super.setupView(savedInstanceState)
        // The subtitle view is looked up after super.setupView, so that call has to leave the view
        // with an R.id.tr_subtitle_text TextView in it.
        requireView().findViewById<TextView>(R.id.tr_subtitle_text).setText(R.string.set_video_bcgr_text)
    }

    override fun getPresenter(): BaseVideoPresenter = presenter

    /**
     * Returning null means this list, unlike the public lists, never passes its last visible
     * position to the presenter.
     */
    override fun getScrollListener(): RecyclerView.OnScrollListener? = null

    override fun getListConfig(): ListConfigurator = displaymentProvider

    override fun injectDependencies(){
        getAppComponent().libraryInjector().inject(this)
    }
}
