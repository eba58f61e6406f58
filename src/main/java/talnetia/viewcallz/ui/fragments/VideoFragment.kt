/*
 * Plays a video in a VideoView behind a loading spinner and returns to the previous screen when
 * playback ends or fails. Dependencies are injected on attach, and the Moxy presenter is built
 * from the injected provider. The presenter then drives the screen through the SettingsView
 * callbacks. The playback subscription sits in a CompositeDisposable that is cleared on stop.
 */
package talnetia.viewcallz.ui.fragments

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.VideoView

import androidx.appcompat.widget.AppCompatImageView

import app.calls.VideoLoader
import app.mvp.view.SettingsView
import app.ui.navargs.BaseFragment

import javax.inject.Provider
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import logging.logError

import talnetia.viewcallz.R
import talnetia.viewcallz.presenter.VideoPresenter

import ui.extensions.setVisibleOrGone

class VideoFragment : BaseFragment(), SettingsView {

    @Inject
    lateinit var videoManager: VideoLoader

    @Inject
    lateinit var presenterProvider: Provider<VideoPresenter>

    @InjectPresenter
    lateinit var presenter: VideoPresenter

    /**
     * Holds the playback subscription. It is cleared rather than disposed in onStop, so a later
     * showSettingImage call can still add to it.
     */
    private val disposables = CompositeDisposable()

    override fun getLayoutId() = R.layout.fragment_video

    override fun setupView(bundle: Bundle?) {}

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so that presenterProvider is set before
        // createPresenter can read it; reading the lateinit field earlier would throw.
        getAppComponent().videoInjector().also { it.inject(this) }
        super.onAttach(context)
    }

    override fun onStop() {
        super.onStop()
        // Cancels the playback callbacks so they cannot reach requireView or onBackPressed after
        // the fragment has stopped.
        disposables.clear()
    }

    @ProvidePresenter
    fun createPresenter(): VideoPresenter = presenterProvider.get()

    override fun showSettingImage(uri: Uri) {
        // The spinner stays visible until onPreparedListener hides it.
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        val videoLoader = videoManager
        val view = requireView()
        val videoView = view.findViewById<VideoView>(R.id.videoView)

        disposables.add(
            videoLoader.loadVideo(
                uri,
                videoView,
                onPreparedListener
            ).subscribe(
                {
                    // Playback finished: stop and leave the screen
                    requireView().findViewById<VideoView>(R.id.videoView).stopPlayback()
                    activity?.onBackPressed()
                },
                {
                    // On error the failure is logged, a message is shown and the screen is closed,
                    // the same exit as on success.
                    logError(it)
                    displayTitle(getString(R.string.error_video_play))
                    activity?.onBackPressed()
                }
            )
        )
    }

    override fun setSettingEnabled(enabled: Boolean) {
        val imageLoader = glideManager
        val view = requireView()
        // The block background is loaded into block_iv on every call, whether the image ends up
        // shown or gone.
        imageLoader.loadResource(
            view.findViewById<AppCompatImageView>(R.id.block_iv),
            R.drawable.block_video_bg
        )
        val imageView = view.findViewById<AppCompatImageView>(R.id.block_iv)
        imageView.setVisibleOrGone(enabled)
    }

    // Hides the loading indicator once the video is ready; the view may already be gone
    private val onPreparedListener = MediaPlayer.OnPreparedListener {
        view?.findViewById<ProgressBar>(R.id.progressBar)?.visibility =
            View.GONE
        view?.findViewById<VideoView>(R.id.videoView)?.background = null
    }
}
