/*
 * Splash screen and the Moxy view for SplashPresenter. The presenter shows or closes the license
 * dialog, starts the splash video, or opens the main screen. The video plays through VideoLoader,
 * and the presenter hears that launch is complete whether playback finishes or fails. Accepting or
 * declining the license is reported to the presenter as well. The window is full screen while
 * started, and stopping restores system UI visibility and drops any pending video subscription.
 */
package talnetia.viewcallz.ui.activity

import android.os.Bundle
import android.view.View
import android.view.WindowManager

import app.calls.VideoLoader
import app.intents.IntentLauncher
import app.mvp.view.LoadingView
import app.ui.dialogs.PopupDialog
import ui.extensions.toSpannedHtml

import ui.base.BaseActivity
import dagger.Lazy
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import javax.inject.Provider
import logging.Logger

import com.facebook.appevents.AppEventsLogger

import kotlinx.android.synthetic.main.activity_splash.*

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import talnetia.viewcallz.R
import talnetia.viewcallz.presenter.SplashPresenter
import talnetia.viewcallz.system.ResourceManager

class SplashActivity : BaseActivity(), LoadingView {

    @set:Inject
    lateinit var presenterProvider: Provider<SplashPresenter>
    @set:Inject lateinit var navigationMain: Lazy<IntentLauncher>
    @set:Inject lateinit var videoManager: Lazy<VideoLoader>
    @InjectPresenter lateinit var presenter: SplashPresenter
    @set:Inject lateinit var resourceManager: ResourceManager

    // Подписки на воспроизведение видео, освобождаются в onStop()
    private val disposables = CompositeDisposable()

    /**
     * Accept reports to onLicenseAccepted and decline to onRetry; the message comes from an HTML
     * string resource turned into spanned text.
     */
    private val dialogLicense: PopupDialog by lazy {
        PopupDialog(this)
                .setMessage(getString(R.string.attention))
                .setSpannedMessage(getString(R.string.text_license).toSpannedHtml())
                .setPositiveButton(getString(R.string.btn_text_accept)) { presenter.onLicenseAccepted() }
                .setNegativeButton(getString(R.string.btn_text_not_accept)) { presenter.onRetry() }
    }

    @ProvidePresenter fun createPresenter(): SplashPresenter = presenterProvider.get()

    override val layoutId: Int
        get() = R.layout.activity_splash

    /**
     * Opens the main screen and finishes this activity, so the splash is not left in the back
     * stack.
     */
    override fun showBlankScreen() {
        navigationMain.get().openMainScreen(this)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate because createPresenter reads the lateinit
        // presenterProvider.
        getAppComponent().splashInjector().inject(this)
        AppEventsLogger.initializeLib(this, "sendFriendRequest")
        super.onCreate(savedInstanceState)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    override fun onStop() {
        super.onStop()
        // Clearing disposes the video subscription, so a stop during playback sends no
        // launch-complete call from it.
        disposables.clear()
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
    }

    override fun onStart() {
        super.onStart()
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
    }

    override fun hideLoadingScreen() {
        videoView.visibility = View.VISIBLE
        disposables.add(
            videoManager.get().loadVideo(resourceManager.splashVideoUri, videoView).subscribe(
                { presenter.onLaunchComplete() },
                {
                    // A playback failure is logged, playback is stopped, and the failure is
                    // treated like a finished video, so launch does not stall on it.
                    Logger.exception(it)
                    videoView.stopPlayback()
                    presenter.onLaunchComplete()
                }
            )
        )
    }

    override fun showRetryScreen() {
        dialogLicense.show()
    }

    override fun showLoadingScreen() {
        dialogLicense.dismiss()
    }
}
