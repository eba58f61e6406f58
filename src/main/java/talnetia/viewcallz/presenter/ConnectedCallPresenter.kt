/*
 * Drives an AvatarView for a call in progress from the call manager's state stream, which it
 * subscribes to at construction. Each emitted GsmCall is classed by isSameCall. Accepted updates
 * go to handleActiveCall, which stores the call as currentCall and, on status 4, starts a timer
 * stream for that number whose text becomes the view title. Other updates go to
 * handleStatusChange, which displays the stored photoUri. photoUri is state shared between both
 * paths: it starts as the unknown avatar, each contact lookup replaces it, and status changes show
 * it. The public methods forward call actions to the call manager, using currentCall's number
 * where one is needed.
 */
package talnetia.viewcallz.presenter

import android.graphics.Bitmap
import android.net.Uri
import app.calling.CallDataSource
import app.calls.CallManager
import app.calls.PhoneNumberFormatter
import app.mvp.view.AvatarView
import io.reactivex.disposables.Disposable
import logging.Logger
import moxy.InjectViewState
import talnetia.viewcallz.R
import talnetia.viewcallz.model.GsmCall
import talnetia.viewcallz.model.Person
import talnetia.viewcallz.system.ResourceManager

@InjectViewState
class ConnectedCallPresenter(
        private val callManager: CallManager,
        private val interactor: CallDataSource,
        private val wrapperTelephonyManager: PhoneNumberFormatter,
        private val resource: ResourceManager
) : BasePresenter<AvatarView>() {

    private val tag = "javaClass"
    /**
     * The last update accepted by handleActiveCall. It is null until the first update, and while
     * null, isSameCall accepts any call. callBack and sendDtmfTone do nothing while it is null.
     */
    private var currentCall: GsmCall? = null
    /**
     * The photo shown on status changes. Only updatePhotoUri replaces it.
     */
    private var photoUri = resource.unknownAvatarUri
    /**
     * Kept apart from the shared disposables so that a restart or status 7 can stop just the timer
     * stream.
     */
    private var timeSubscription: Disposable? = null

    init {
        // Subscribed in init so that updates are received from construction onward.
        val updatesSubscription = callManager.getStateSubject().subscribe(::onCallUpdate)
        addDisposable(updatesSubscription)
    }

    private fun showBlurredBitmap(bitmap: Bitmap?) {
        // A null bitmap is dropped, and the view keeps what it showed before.
        if (bitmap != null) {
            viewState.showPhotoBitmap(bitmap)
        }
    }

    private fun logBlurError(e: Throwable) {
        Logger.log("error showBlurredImage $e")
    }

    private fun updateCallerInfo(displayName: String?, photoUri: String?, photoThumbUri: String?) {
        updateDisplayName(displayName)
        updatePhotoUri(displayName, photoUri, photoThumbUri)
    }

    private fun updateDisplayName(displayName: String?) {
        // Null and empty names both show the unknown string resource.
        val name = if (displayName == "" || displayName == null) resource.getString(R.string.unknown) else displayName
        viewState.showPhotoName(name)
    }

    private fun updatePhotoUri(displayName: String?, photoUri: String?, photoThumbUri: String?) {
        // Branches are checked in order. A missing name always gives the unknown avatar, even when
        // photo URIs exist. With a name, the full photo is preferred over the thumbnail: name "A",
        // photo "", thumb "t" gives Uri.parse("t"). With no URIs at all, the no-photo avatar is
        // used.
        this@ConnectedCallPresenter.photoUri = when {
            displayName == null || displayName.isEmpty() -> resource.unknownAvatarUri
            (photoUri == null || photoUri.isEmpty()) && (photoThumbUri == null || photoThumbUri.isEmpty()) -> resource.noPhotoAvatarUri
            photoUri != null && photoUri.isNotEmpty() -> Uri.parse(photoUri)
            photoThumbUri != null && photoThumbUri.isNotEmpty() -> Uri.parse(photoThumbUri)
            else -> resource.noPhotoAvatarUri
        }
        // The URI is shared with the view at once, while the photo itself is displayed only on a
        // later status change.
        viewState.sharePhoto(this.photoUri)
    }

    private fun onCallUpdate(call: GsmCall) {
        updateView(call)
    }

    private fun updateView(call: GsmCall) {
        if (isSameCall(call)) {
            handleActiveCall(call)
        } else {
            handleStatusChange(call)
        }
    }

    private fun handleStatusChange(call: GsmCall) {
        when (call.status) {
            // Status 2 loads photoUri as a bitmap asynchronously, and status 7 passes the URI
            // straight to the view. Any other status does nothing here.
            2 -> loadBlurredPhoto(photoUri)
            7 -> viewState.showPhotoUri(photoUri)
        }
    }

    private fun handleActiveCall(call: GsmCall) {
        // Stored before the status check, so every accepted update becomes the reference for the
        // next comparison and for the call actions, not only status 4.
        currentCall = call
        when (call.status) {
            // Status 4 shows the call's number through showPhotoError and starts the timer. Status
            // 7 disposes only the timer stream.
            4 -> {
                viewState.showPhotoError(call.phoneNumber)
                startTimeUpdates(call)
                return
            }
            7 -> timeSubscription?.dispose()
            else -> {
            }
        }
    }

    private fun isSameCall(call: GsmCall): Boolean {
        val activeCall = currentCall
        // An update is accepted when no call is stored, when its status is 4, or when the
        // formatter sees the same number with a different status. Example: with 555 stored at
        // status 4, an update for 555 at status 7 is accepted. An update for 666 at status 7 is
        // not, and goes to handleStatusChange.
        return activeCall == null || call.status == 4 ||
                (wrapperTelephonyManager.isSameNumber(activeCall.phoneNumber, call.phoneNumber) && activeCall.status != call.status)
    }

    private fun startTimeUpdates(call: GsmCall) {
        // Disposing the previous stream first keeps at most one timer writing the title when
        // status 4 repeats.
        timeSubscription?.dispose()
        val subscription = interactor.observeCallTimer(call.phoneNumber)
                .subscribe(::onTimeUpdate, ::logTimeError)
        timeSubscription = subscription
        addDisposable(subscription)
    }

    private fun onTimeUpdate(time: String) {
        viewState.showPhotoTitle(time)
    }

    private fun logTimeError(e: Throwable) {
        Logger.log("error $e")
    }

    private fun onPersonLoaded(person: Person) {
        updateCallerInfo(person.displayName, person.photoUri, person.photoThumbUri)
    }

    private fun onPersonError(e: Throwable) {
        resetCallerInfo()
    }

    private fun loadBlurredPhoto(uri: Uri) {
        // Later loads do not cancel earlier ones, so each result that arrives is shown.
        val subscription = interactor.loadBitmap(uri)
                .subscribe(::showBlurredBitmap, ::logBlurError)
        addDisposable(subscription)
    }

    fun setSpeakerOn(on: Boolean) {
        if (on) {
            callManager.onCallStop()
        } else {
            callManager.onCallStart()
        }
    }

    fun callBack() {
        currentCall?.let { callManager.rejectOrDisconnect(it.phoneNumber) }
    }

    fun setHold(hold: Boolean) {
        if (hold) {
            callManager.notifyCallAnswered()
        } else {
            callManager.notifyStatusChanged()
        }
    }

    fun sendDtmfTone(tone: Char) {
        currentCall?.let { callManager.sendDtmf(it.phoneNumber, tone) }
    }

    fun resetCallerInfo() {
        // Empty strings send both the name and the photo down their unknown branches.
        updateCallerInfo("", "", "")
    }

    fun showFormattedPhone(phone: String) {
        // The same formatted text goes to both the name and the link.
        val formatted = wrapperTelephonyManager.formatNumberForDisplay(phone)
        viewState.showPhotoName(formatted)
        viewState.showPhotoLink(formatted)
    }

    fun loadContact(phone: String) {
        // On success the name and photo are filled from the Person. Any error resets them to the
        // unknown defaults instead of keeping earlier data.
        val subscription = interactor.getPerson(phone).subscribe(::onPersonLoaded, ::onPersonError)
        addDisposable(subscription)
    }
}
