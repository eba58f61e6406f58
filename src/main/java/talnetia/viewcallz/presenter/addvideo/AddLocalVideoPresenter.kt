/*
 * Lets the user pick a local video, builds a preview image from it, and saves the video with a
 * title and visibility flag through EditInteractor. onVideoPicked stores the URI and starts an Rx
 * chain that turns the video into a bitmap, uploads it and keeps the returned preview URI.
 * onSaveClicked checks its input, then handleSave either saves at once or waits for a
 * RewardedAdListener callback. Which path it takes depends on the pricing plan, which arrives from
 * the plan subject that attachView subscribes to.
 */
package talnetia.viewcallz.presenter.addvideo

import android.net.Uri
import app.mvp.view.ExportView
import app.ui.listeners.RewardedAdListener
import app.domain.edit.EditInteractor
import io.reactivex.functions.Consumer
import moxy.InjectViewState
import logging.Logger
import talnetia.utils.purchases.PricingPlanHandler
import talnetia.viewcallz.R
import talnetia.viewcallz.presenter.BasePresenter
import talnetia.viewcallz.system.ResourceManager
import talnetia.viewcallz.ui.dialog.userchoices.PricingPlan

/**
 * Holds the pending title and visibility so a save deferred by the pricing plan can run later from
 * onAdUnavailable or onRewarded.
 */
@InjectViewState
class AddLocalVideoPresenter(private val editInteractor: EditInteractor,
                             private val pricingPlanHandler: PricingPlanHandler,
                             private val resourceManager: ResourceManager)
    : BasePresenter<ExportView>(), RewardedAdListener {

    /**
     * Set only by onVideoPicked; while it is null, onSaveClicked refuses to save and saveVideo
     * does nothing.
     */
    private var videoUri: Uri? = null
    /**
     * Stays null until the preview upload succeeds, and stays null if it fails; saveVideo passes
     * it as it is, so a save that runs before the preview is ready goes out with a null preview.
     */
    private var previewUri: Uri? = null
    private var videoTitle: String? = null
    private var isPublic: Boolean? = null
    /**
     * Null until the plan subject first emits after attachView; handleSave treats null like a paid
     * plan and saves at once.
     */
    private var pricingPlan: PricingPlan? = null

    fun onVideoPicked(path: Uri) {
        videoUri = path
        createPreview(path)
    }

    fun onSaveClicked(titleVideo: String, publicVideo: Boolean) {
        // Trimming makes a title such as "   " empty, so it is rejected with provide_name; the
        // trimmed title is also the one that is stored and saved.
        val trimmed = titleVideo.trim()
        // The missing-video check runs first, so with no video and an empty title the user sees
        // only unknown_error.
        when {
            videoUri == null -> viewState.displayMessageRes(R.string.unknown_error)
            trimmed.isEmpty() -> viewState.displayMessageRes(R.string.provide_name)
            else -> handleSave(trimmed, publicVideo)
        }
    }

    private fun createPreview(uri: Uri) {
        // flatMap starts the upload only after the bitmap is produced, and an error in either step
        // reaches the single error handler, which logs it and shows the preview error.
        addDisposable(
        editInteractor.bitmapFrom(uri)
                .flatMap { editInteractor.uploadBitmap(it) }
                .subscribe({
                    previewUri = it
                    viewState.showExportUri(it)
                }, {
                    Logger.logError(it)
                    showPreviewError()
                })
    )}

    private fun saveVideo(title: String, publicVideo: Boolean) {
        // With no picked video this returns without saving or telling the user.
        videoUri?.let{
            videoUri ->
        addDisposable(
        editInteractor.saveVideo(title, videoUri, previewUri, publicVideo)
                .subscribe({ showSaved() }, {
                    Logger.logError(it)
                    viewState.displayMessageRes(R.string.error_saving)
                }))
    }}

    private fun showPreviewError() {
        viewState.displayErrorCode(R.string.failed_creating_preview)
        viewState.showExportStart()
    }

    private fun showSaved() {
        viewState.displayMessageRes(R.string.saved)
        viewState.showExportFailed()
    }

    private fun applyPricingPlan(pricingPlan: PricingPlan?) {
        this.pricingPlan = pricingPlan

        // Only FREE gets the ad wording on the save button; UNSELECTED, null and any other plan
        // get the normal label.
        val buttonTextId = when (pricingPlan) {
            PricingPlan.FREE -> R.string.editing_video_save_ad_btn_text
            else -> R.string.editing_video_save_btn_text
        }

        viewState.showExportPath(resourceManager.getString(buttonTextId))
    }

    private fun handleSave(title: String, publicVideo: Boolean) {
        videoTitle = title
        isPublic = publicVideo

        // FREE and UNSELECTED only signal the view and leave the title and visibility stored, so
        // saving waits for a later onAdUnavailable or onRewarded call; any other plan, including
        // null before the plan subject emits, saves at once.
        when (pricingPlan) {
            PricingPlan.FREE -> viewState.showExportDone()
            PricingPlan.UNSELECTED -> viewState.hideExport()
            else -> saveVideo(title, publicVideo)
        }
    }

    override fun onAdUnavailable(message: String) {
        Logger.logMessage(message)
        // Both fields are set only by handleSave, so an ad callback that arrives before any valid
        // save click saves nothing.
        if(videoTitle != null && isPublic != null)
        saveVideo(videoTitle!!, isPublic!!)
    }

    override fun onRewarded() {
        if(videoTitle != null && isPublic != null)
            saveVideo(videoTitle!!, isPublic!!)    }

    override fun attachView(view: ExportView?) {
        super.attachView(view)
        // Each plan emission updates the button label and decides which branch later save clicks
        // take in handleSave.
        addDisposable( pricingPlanHandler.getPlanSubject().subscribe(Consumer { applyPricingPlan(it) }))
    }
}
