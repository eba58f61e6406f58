/*
 * Drives the incoming-call screen: given the caller's number it loads the contact, shows a name
 * and avatar, picks a video to play and watches call-state changes. Video choice is a chain of
 * fallbacks: the contact's video, then the video looked up under a fixed incoming key, then the
 * one under a fixed default key, then resource.defaultVideoUri, and finally showImportDone on the
 * view. Each video plays through a Completable that ends only when the view calls back from
 * importFile, so a failed playback moves down the chain. Every subscription is handed to
 * addDisposable.
 */
package talnetia.viewcallz.presenter

import android.net.Uri
import app.calls.CallManager
import app.calls.PhoneNumberFormatter
import io.reactivex.Completable
import app.calling.CallDataSource
import moxy.InjectViewState
import talnetia.viewcallz.R
import talnetia.viewcallz.model.GsmCall
import talnetia.viewcallz.model.Person
import talnetia.viewcallz.system.ResourceManager
import app.mvp.view.ImportView

@InjectViewState
class IncomingCallPresenter(
    private val callManager: CallManager,
    private val interactor: CallDataSource,
    private val wrapperTelephonyManager: PhoneNumberFormatter,
    private val resource: ResourceManager
) : BasePresenter<ImportView>() {

    /**
     * With a number, this starts the contact lookup and the call-state observation side by side.
     * With null, it only shows the unknown-name string, and no video is loaded.
     */
    fun setPhoneNumber(phoneNumber: String?) {
        if (phoneNumber != null) {
            loadUser(phoneNumber)
            observeCallUpdates(phoneNumber)
        } else {
            viewState.showImportName(resource.getString(R.string.unknown))
        }
    }

    /**
     * Restarts at the default-video step and skips the contact and incoming steps.
     */
    fun retryVideo() {
        loadDefaultVideo()
    }

    fun showFormattedNumber(phoneNumber: String?) {
        if (phoneNumber != null) {
            viewState.showImportPath(wrapperTelephonyManager.formatNumberForDisplay(phoneNumber))
        }
    }

    fun rejectCall(phoneNumber: String?) {
        if (phoneNumber != null) {
            callManager.rejectOrDisconnect(phoneNumber)
        }
    }

    fun acceptCall(phoneNumber: String?) {
        if (phoneNumber != null) {
            callManager.answerCall(phoneNumber)
        }
    }

    private fun loadContactVideo(phoneNumber: String) {
        // The lookup uses the normalized number, while loadUser passes the number as given. Any
        // error from the lookup or from playback drops to loadIncomingVideo.
        interactor.getVideoUri(wrapperTelephonyManager.toNormalizedNumber(phoneNumber))
            .flatMapCompletable { showVideoForUri(it) }
            .subscribe(
                { ignoreVideoCompletion() },
                { onContactVideoFailed(it) }
            )
            .let(::addDisposable)
    }

    private fun showVideoForUri(uri: Uri) = createShowVideoCompletable(uri)

    private fun onContactVideoFailed(throwable: Throwable) {
        loadIncomingVideo()
    }

    private fun loadUser(phoneNumber: String) {
        interactor.getPerson(phoneNumber)
            .subscribe(
                { onUserLoaded(phoneNumber, it) },
                { onUserLoadFailed(it) }
            )
            .let(::addDisposable)
    }

    private fun onUserLoaded(phoneNumber: String, person: Person) {
        showDisplayName(person.displayName)
        showAvatar(person.displayName, person.photoUri, person.photoThumbUri)
        viewState.showImportFailed()
        loadVideoIfNeeded(person, phoneNumber)
    }

    private fun onUserLoadFailed(throwable: Throwable) {
        loadDefaultVideo()
    }

    private fun loadVideoIfNeeded(person: Person, phoneNumber: String) {
        // A contact with neither a name nor a full-size photo gets the default video, and a
        // thumbnail alone does not count: name null, photoUri empty and photoThumbUri set still
        // leads to loadDefaultVideo.
        return if (person.displayName.isNullOrEmpty() && person.photoUri.isNullOrEmpty()) {
            loadDefaultVideo()
        } else {
            loadContactVideo(phoneNumber)
        }
    }

    private fun showDisplayName(displayName: String?) {
        viewState.showImportName(
            if (displayName.isNullOrEmpty()) {
                resource.getString(R.string.unknown)
            } else {
                displayName
            }
        )
    }

    private fun showAvatar(displayName: String?, photoUri: String?, photoThumbUri: String?) {
        // Order matters here. An empty name wins over any photo, so a nameless contact with a
        // photo still gets unknownAvatarUri. Otherwise the full photo beats the thumbnail: name
        // "Ann", photoUri null and photoThumbUri set parses the thumbnail.
        val resolvedUri = when {
            displayName.isNullOrEmpty() -> {
                resource.unknownAvatarUri
            }

            photoUri.isNullOrEmpty() && photoThumbUri.isNullOrEmpty() -> {
                resource.noPhotoAvatarUri
            }

            !photoUri.isNullOrEmpty() -> {
                Uri.parse(photoUri)
            }

            !photoThumbUri.isNullOrEmpty() -> {
                Uri.parse(photoThumbUri)
            }

            else -> {
                resource.noPhotoAvatarUri
            }
        }
        viewState.showImportUri(resolvedUri)
    }

    /**
     * importFile receives the emitter's onComplete and onError, so the Completable finishes only
     * when the view calls one of them. An onError sends the caller to its next fallback.
     */
    private fun createShowVideoCompletable(uri: Uri) = Completable.create { emitter ->
        viewState.importFile(uri, emitter::onComplete, emitter::onError)
    }

    private fun observeCallUpdates(phoneNumber: String) {
        callManager.getStateSubject()
            .subscribe { onCallUpdate(phoneNumber, it) }
            .let(::addDisposable)
    }

    /**
     * Because && binds tighter than ||, status 10 shows the picker whatever the number is. Status
     * 7 shows it only when isSameNumber matches the call's number to this screen's number.
     */
    private fun onCallUpdate(phoneNumber: String, call: GsmCall) {
        // numeric GsmCall status codes
        if (call.status == 10
            || call.status == 7
            && wrapperTelephonyManager.isSameNumber(call.phoneNumber, phoneNumber)
        ) {
            viewState.showImportPicker()
        }
    }

    private fun loadIncomingVideo() {
        // Fixed lookup key passed to getVideoUri; a failure in the lookup or the playback moves on
        // to loadDefaultVideo.
        val incomingPhoneNumber = "1111112"

        interactor.getVideoUri(incomingPhoneNumber)
            .flatMapCompletable { playIncomingVideo(it) }
            .subscribe(
                { ignoreIncomingCompletion() },
                { onIncomingVideoError(it) }
            )
            .let(::addDisposable)
    }

    private fun ignoreIncomingCompletion() = Unit

    private fun onIncomingVideoError(throwable: Throwable) {
        loadDefaultVideo()
    }

    private fun playIncomingVideo(uri: Uri) = createShowVideoCompletable(uri)

    private fun loadDefaultVideo() {
        val unknownPhoneNumber = "1111111"
        // onErrorResumeNext catches both a failed lookup and a failed playback and plays
        // resource.defaultVideoUri instead. The subscriber's error handler runs only if that also
        // fails.
        interactor.getVideoUri(unknownPhoneNumber)
            .flatMapCompletable { playDefaultVideo(it) }
            .onErrorResumeNext { fallbackToRandomVideo(it) }
            .subscribe(
                { ignoreCompletion() },
                { showVideoErrorFallback(it) }
            )
            .let(::addDisposable)
    }

    private fun playDefaultVideo(uri: Uri) = createShowVideoCompletable(uri)

    private fun fallbackToRandomVideo(throwable: Throwable): Completable {
        return createShowVideoCompletable(resource.defaultVideoUri)
    }

    private fun ignoreVideoCompletion() = Unit

    private fun ignoreCompletion() = Unit

    private fun showVideoErrorFallback(throwable: Throwable) {
        // Reached only when every video in the chain has failed.
        viewState.showImportDone()
    }

}
