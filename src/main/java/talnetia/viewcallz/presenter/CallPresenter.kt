/*
 * Drives the in-call screen from the call-state updates that CallManager emits. isNewCall sorts
 * each update either into the main call, tracked in currentCall, or into an additional call such
 * as a second number ringing, and the update is then mapped to view commands. Answering a second
 * call either holds the current one first, or ends it and answers only once its disconnect
 * arrives. loadCallerInfo fetches a person for a number and shows a name and an avatar. When the
 * main call disconnects and no other call remains, the call screens close.
 */
package talnetia.viewcallz.presenter

import android.net.Uri
import android.telecom.Call
import app.calling.CallDataSource
import app.calls.CallManager
import app.calls.PhoneNumberFormatter
import app.calls.extractNumber
import provider.CallTaskCleaner
import logging.Logger
import moxy.InjectViewState
import talnetia.viewcallz.R
import talnetia.viewcallz.model.GsmCall
import talnetia.viewcallz.model.Person
import talnetia.viewcallz.system.ResourceManager
import app.mvp.view.ShareView

@InjectViewState
class CallPresenter(
    private val interactor: CallDataSource,
    private val callManager: CallManager,
    private val resource: ResourceManager,
    private val activityManager: CallTaskCleaner,
    private val wrapperTelephonyManager: PhoneNumberFormatter
) : BasePresenter<ShareView>() {

    private var currentCall: GsmCall? = null

    init {
        // Subscribed in init, so call updates are handled for the presenter's whole life until
        // onDestroy disposes them; errors are only logged.
        val disposable = callManager.getStateSubject()
            .subscribe(
                { handleCallUpdate(it) },
                { it.logError() })

        addDisposable(disposable)
    }

    fun loadCallerInfo(phoneNumber: String) {
        val disposable = interactor.getPerson(phoneNumber)
            .subscribe(
                { updateCallerInfo(phoneNumber, it) },
                { Logger.logError(it, "loadSecondCallData") })

        addDisposable(disposable)
    }

    fun holdCurrentAndAnswer(phoneNumber: String) {
        // With no current call this only answers the given number.
        currentCall?.let {
            callManager.holdCall(it.phoneNumber)
        }

        answerCall(phoneNumber)
    }

    fun endCurrentThenAnswer(phoneNumber: String) {
        // The current call is rejected or disconnected first, and answering waits for its
        // STATE_DISCONNECTED update, matched by exact string equality of the number. With no
        // current call the number is answered at once.
        currentCall?.let { current ->
            rejectOrDisconnect(current.phoneNumber)

            // This extra subscription ends after the first disconnect of the current call.
            val disposable = callManager.getStateSubject()
                .filter {
                    it.status == Call.STATE_DISCONNECTED && it.phoneNumber == current.phoneNumber
                }
                .take(1)
                .subscribe { answerIfSamePhone(current, phoneNumber, it) }

            addDisposable(disposable)

        } ?: answerCall(phoneNumber)
    }

    fun rejectOrDisconnect(phoneNumber: String) = callManager.rejectOrDisconnect(phoneNumber)

    private fun answerIfSamePhone(
        previousCall: GsmCall,
        phoneNumber: String,
        currentCall: GsmCall
    ) {
        // Repeats the filter's test, so the answer happens only for the disconnect of the call
        // that was ended.
        if (currentCall.status == Call.STATE_DISCONNECTED
            && currentCall.phoneNumber == previousCall.phoneNumber) {
            answerCall(phoneNumber)
        }
    }

    private fun answerCall(phoneNumber: String) = callManager.answerCall(phoneNumber)

    private fun Throwable.logError() = Logger.error(this)

    private fun handleCallUpdate(call: GsmCall) = if (isNewCall(call)) {
        handleMainCall(call)
    } else {
        handleAdditionalCall(call)
    }

    private fun handleAdditionalCall(call: GsmCall) {
        Logger.debug("Additional ${call.status}, ${call.phoneNumber}")

        when (call.status) {
            Call.STATE_ACTIVE -> {
                viewState.finishShare()
                // An additional call that turns active ends the share UI and becomes the main
                // call.
                handleMainCall(call)
            }
            Call.STATE_RINGING -> viewState.shareDescription(call.phoneNumber)
            Call.STATE_DISCONNECTED -> viewState.finishShare()
        }
    }

    private fun handleMainCall(call: GsmCall) {
        Logger.debug("Main ${call.status}, ${call.phoneNumber}")
        // Every main update replaces currentCall; a disconnect clears it afterwards, so the next
        // update counts as new.
        currentCall = call

        when (call.status) {
            Call.STATE_DIALING -> showDialing(call.phoneNumber)
            Call.STATE_RINGING -> showRinging(call.phoneNumber)
            Call.STATE_ACTIVE -> showDialing(call.phoneNumber)
            Call.STATE_DISCONNECTED -> {
                restoreCallState()
                currentCall = null
            }
        }
    }

    // An active call, or a status change of the same number, is handled as the main call
    private fun isNewCall(call: GsmCall) = currentCall?.let { current ->
        val isActive = call.status == Call.STATE_ACTIVE

        // With no current call every update is new. Example: the current call is 555 ACTIVE. An
        // update for 777 RINGING is neither active nor the same number, so it is additional and is
        // shown through shareDescription. An update for 555 DISCONNECTED matches the number with a
        // changed status, so it is main and restores the call state.
        isActive || (wrapperTelephonyManager.isSameNumber(current.phoneNumber, call.phoneNumber)
                && currentCall?.status != call.status)

    } ?: true

    private fun updateCallerInfo(phoneNumber: String, callerResponse: Person) {
        updateDisplayName(callerResponse.displayName, phoneNumber)
        updateAvatar(callerResponse.displayName, callerResponse.photoUri, callerResponse.photoThumbUri)
    }

    private fun updateDisplayName(displayName: String?, phoneNumber: String) {
        // A null or empty name gives the unknown label. A name that isSameNumber matches to the
        // phone number gives an empty string, so the number is not shown as a name.
        val secondName = displayName?.takeIf { it != "" }?.let { name ->
            if (wrapperTelephonyManager.isSameNumber(name, phoneNumber)) "" else name
        } ?: resource.getString(R.string.unknown)

        viewState.copyShareText(secondName)
    }

    private fun updateAvatar(displayName: String?, photoUri: String?, photoThumbUri: String?) {
        // Checked in order: with no name the unknown avatar is used even when photos exist. With a
        // name, the full photo wins over the thumbnail, and with neither photo the no-photo avatar
        // is used.
        val avatar = when {
            displayName.isNullOrEmpty() -> resource.unknownAvatarUri
            photoUri.isNullOrEmpty() && photoThumbUri.isNullOrEmpty() -> resource.noPhotoAvatarUri
            !photoUri.isNullOrEmpty() -> Uri.parse(photoUri)
            !photoThumbUri.isNullOrEmpty() -> Uri.parse(photoThumbUri)
            else -> resource.noPhotoAvatarUri
        }

        viewState.shareFile(avatar)
    }

    private fun showDialing(phoneNumber: String) {
        viewState.finishShare()
        viewState.showSharePreview(phoneNumber)
    }

    private fun showRinging(phoneNumber: String) {
        viewState.finishShare()
        viewState.shareVideoLink(phoneNumber)
    }

    private fun restoreCallState(){
        // With no other calls, all call screens close; otherwise, if the call that CallManager
        // returns is ringing, the ringing view is shown for its number.
        if (!callManager.hasOtherCalls()) {
            activityManager.closeCallActivities()
            viewState.cancelShare()
            viewState.closeActivity()
        } else {
            callManager.getCall()?.let { call ->
                if (call.state == Call.STATE_RINGING) {
                    showRinging(call.extractNumber)
                }
            }
        }
    }

}
