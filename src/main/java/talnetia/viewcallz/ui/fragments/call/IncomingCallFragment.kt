/*
 * Shows an incoming call with the caller's name, number and avatar, and a video that is loaded and
 * played behind them. The Moxy presenter, built from the injected Provider, drives the screen by
 * calling the show methods and importFile. setupView passes the phone number from the navigation
 * args to the presenter and wires both buttons to it. Video loads are held in one
 * CompositeDisposable that onStop clears.
 */
package talnetia.viewcallz.ui.fragments.call

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.navigation.fragment.navArgs

import app.ui.navargs.BaseFragment

import callargs.IncomingCallArgs

import dagger.Lazy

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject
import javax.inject.Provider

import kotlinx.android.synthetic.main.fragment_incoming.*

import app.calls.VideoLoader

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import talnetia.viewcallz.R
import talnetia.viewcallz.presenter.IncomingCallPresenter

import timber.log.Timber

import app.mvp.view.ImportView

class IncomingCallFragment : BaseFragment(), ImportView {

    @Inject
    lateinit var videoManager: Lazy<VideoLoader>

    @Inject
    lateinit var presenterProvider: Provider<IncomingCallPresenter>

    @InjectPresenter
    lateinit var presenter: IncomingCallPresenter

    override fun getLayoutId() = R.layout.fragment_incoming

    private val args by navArgs<IncomingCallArgs>()

    private val disposables = CompositeDisposable()

    override fun showImportName(name: String) {
        tvName.text = name
    }

    override fun showImportPath(path: String) {
        tvNumber.text = path
    }

    override fun showImportUri(photo: Uri) {
        glideManager.loadImage(
            ivAvatar,
            photo
        )
    }

    override fun showImportPicker() {
        // Stops the video that importFile started.
        videoView.stopPlayback()
    }

    /**
     * The video starts only after the load succeeds, and onSuccess runs before start(). Errors are
     * logged with Timber before the caller's onError.
     */
    override fun importFile(uri: Uri, onSuccess: (() -> Unit)?, onError: ((Throwable) -> Unit)?) {
        // The load is kept in disposables so onStop can dispose it while it is still pending; once
        // it is disposed, neither callback below runs.
        disposables.add(
            videoManager.get()
                .loadVideo(uri, videoView)
                .subscribe({
                    onSuccess?.invoke()
                    videoView.start()
                }, {
                    Timber.e(it)
                    onError?.invoke(it)
                })
        )
    }

    override fun setupView(savedInstanceState: Bundle?) {
        presenter.showFormattedNumber(args.phone)
        // With contacts permission the presenter is given the number itself; without it, the
        // presenter is only asked for retryVideo.
        if (permissionsHelper.hasContactsPermission(requireHostContext())) {
            presenter.setPhoneNumber(args.phone)
        } else {
            presenter.retryVideo()
        }
        btnAccept.setOnClickListener {
            presenter.acceptCall(args.phone)
        }
        btnDecline.setOnClickListener {
            presenter.rejectCall(args.phone)
        }
    }

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach so presenterProvider is already set when Moxy
        // calls providePresenter for the presenter.
        getAppComponent().callInjector().inject(this)
        super.onAttach(context)
    }

    override fun onStop() {
        super.onStop()
        // Calling clear rather than dispose leaves the container usable for loads started after
        // the fragment restarts.
        disposables.clear()
    }

    override fun showImportDone() {
        tvStatus.visibility = View.VISIBLE
    }

    @ProvidePresenter
    fun providePresenter(): IncomingCallPresenter = presenterProvider.get()

    override fun showImportFailed() {
        tvStatus.visibility = View.GONE
    }
}
