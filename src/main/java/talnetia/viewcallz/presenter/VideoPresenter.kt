/*
 * On attach, reads the opened video from OpenedVideoCache, shows its image with the setting
 * enabled, and reports a view for it; each new attach sends another report. Custom and system
 * cards use different repository methods for the report, and the outcomes are only logged. A null
 * URI skips both the display and the report.
 */
package talnetia.viewcallz.presenter

import android.net.Uri
import app.mvp.view.SettingsView
import app.video.VideoRepository
import app.state.OpenedVideoCache
import moxy.InjectViewState
import logging.Logger
import talnetia.viewcallz.model.VideoCustomContentModel
import talnetia.viewcallz.model.VideoSystemContentModel

@InjectViewState
class VideoPresenter(
        private val openedVideoCache: OpenedVideoCache,
        private val infoInteractor: VideoRepository
) : BasePresenter<SettingsView>() {

    override fun attachView(view: SettingsView) {
        super.attachView(view)
        val uri = openedVideoCache.videoUri
        // With no cached URI, the view gets no command at all.
        if (uri != null) {
            showSettingImage(uri)
            sendViewedVideo()
        }
    }

    private fun showSettingImage(uri: Uri) {
        viewState.showSettingImage(uri)
        viewState.setSettingEnabled(true)
    }

    private fun sendViewedVideo() {
        // Any other card type, including null, sends no report.
        when (val videoCard = openedVideoCache.videoCard) {
            is VideoCustomContentModel -> {
                infoInteractor.sendCustomVideo(videoCard.id)
                        .subscribe(::onCustomViewSent, ::onCustomViewError)
                        .let(this::addDisposable)
            }
            is VideoSystemContentModel -> {
                infoInteractor.sendVideoView(videoCard.id)
                        .subscribe(::onSystemViewSent, ::onSystemViewError)
                        .let(this::addDisposable)
            }
        }
    }

    private fun onCustomViewSent() {
        Logger.info("View sent successfully")
    }

    private fun onCustomViewError(error: Throwable) {
        Logger.error(error)
    }

    private fun onSystemViewSent() {
        Logger.info("View sent successfully")
    }

    private fun onSystemViewError(error: Throwable) {
        Logger.error(error)
    }
}
