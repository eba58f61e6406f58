/*
 * Drives a video details screen for either a server-provided system video or a local video card.
 * openVideo stores the card in openedVideoCache and loads the contacts bound to it. For system
 * videos it also subscribes to download results, download progress and pricing plan changes, and
 * each of these swaps currentActionHandler. The current handler decides what select, accept and
 * decline do: show pricing plans, show a rewarded ad, request storage permission, stream, play or
 * open contacts. openedVideoCache is shared state, because async callbacks write position and
 * videoUri, which deletion, contact removal and contact loading later read.
 */
package talnetia.viewcallz.presenter

import android.net.Uri
import app.state.OpenedVideoCache
import app.state.Tracker
import app.ui.listeners.RewardedAdListener
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import moxy.InjectViewState
import talnetia.data.models.DownloadModel
import talnetia.domain.interactors.info.VideoAction
import talnetia.utils.purchases.PricingPlanHandler
import talnetia.viewcallz.R
import talnetia.viewcallz.model.Contact
import talnetia.viewcallz.model.LocalVideoCard
import talnetia.viewcallz.model.VideoCard
import talnetia.viewcallz.model.VideoLink
import talnetia.viewcallz.model.VideoSystemContentModel
import talnetia.viewcallz.system.ResourceManager
import talnetia.viewcallz.ui.dialog.userchoices.PricingPlan
import talnetia.viewcallz.ui.fragments.firebaseevent.FirebaseEventType
import app.video.VideoRepository
import timber.log.Timber
import app.mvp.view.ContactView

@InjectViewState
class SystemVideoInfoPresenter(
  private val interactor: VideoRepository,
  private val pricingPlanHandler: PricingPlanHandler,
  private val openedVideoCache: OpenedVideoCache,
  private val contactsSavedCache: Tracker,
  private val resourceManager: ResourceManager
) : BasePresenter<ContactView>() {

  //region private fields
  private val firstErrorCallback = object : RewardedAdListener {

    // Whether the ad is unavailable or rewarded, the accept path continues to the storage
    // permission request; an unavailable ad is only logged.
    override fun onAdUnavailable(message: String) {
      Timber.d(message)
      completeAccept()
    }

    override fun onRewarded() {
      completeAccept()
    }
  }

  private val secondErrorCallback = object : RewardedAdListener {

    // Used by the free plan's decline: the video is streamed whatever the ad outcome.
    override fun onAdUnavailable(message: String) {
      Timber.d(message)
      loadVideoStream()
    }

    override fun onRewarded() {
      loadVideoStream()
    }
  }

  private val viewOnlyErrorCallback = object : RewardedAdListener {

    // Used by the set-for-call accept on a non-paid plan: contacts open whatever the ad outcome.
    override fun onAdUnavailable(message: String) {
      Timber.d(message)
      viewState.openContacts()
    }

    override fun onRewarded() {
      viewState.openContacts()
    }
  }


  // Handles accept, decline and selection for the current video state
  private abstract class ActionHandler {
    /**
     * Runs each time a handler becomes current, and again when download progress ends, so it must
     * fully restore the action button and the delete button visibility.
     */
    abstract fun onSelect()
    abstract fun onAccept()
    abstract fun onDecline()
  }

  private val unselectedActionHandler = object : ActionHandler() {

    // With no plan chosen yet, both buttons lead to the plan picker.
    override fun onAccept() {
      viewState.showPricingPlans()
    }

    override fun onDecline() {
      viewState.showPricingPlans()
    }

    override fun onSelect() {
      viewState.showVideoAction(VideoAction.DOWNLOAD)
      viewState.setDeleteBtVisibility(false)
    }
  }

  private val paidActionHandler = object : ActionHandler() {

    // Paid plans skip ads: accept goes straight to the storage permission request and decline
    // streams.
    override fun onAccept() {
      completeAccept()
    }

    override fun onDecline() {
      loadVideoStream()
    }

    override fun onSelect() {
      viewState.showVideoAction(VideoAction.DOWNLOAD)
      viewState.setDeleteBtVisibility(false)
    }
  }

  private val freeActionHandler = object : ActionHandler() {

    override fun onAccept() {
      // On the free plan a rewarded ad gates both accept and decline.
      viewState.showRewardedAd(firstErrorCallback)
    }

    override fun onDecline() {
      viewState.showRewardedAd(secondErrorCallback)
    }

    override fun onSelect() {
      viewState.showVideoAction(VideoAction.DOWNLOAD_FOR_AD)
      viewState.setDeleteBtVisibility(false)
    }
  }

  private val setForCallActionHandler = object : ActionHandler() {

    // Paid plans open contacts directly; other plans show a rewarded ad first.
    override fun onAccept() {
      if (pricingPlanHandler.isPaidPlan()) {
        viewState.openContacts()
      } else {
        viewState.showRewardedAd(viewOnlyErrorCallback)
      }
    }

    override fun onDecline() {
      // This plays the already stored video rather than streaming it.
      watchVideo()
    }

    override fun onSelect() {
      viewState.showVideoAction(VideoAction.SET_FOR_CALL)
      // This is the only handler that shows the delete button, because only here is a stored video
      // URI known.
      viewState.setDeleteBtVisibility(true)
    }
  }

  /**
   * Stays paidActionHandler until a plan, a download result or a URI check selects another
   * handler. For local videos only checkVideoUri changes it.
   */
  private var currentActionHandler: ActionHandler = paidActionHandler
  /**
   * Kept so that observeDownload can cancel its previous subscription before subscribing again.
   */
  private var downloadDisposable: Disposable? = null
  /**
   * Kept so that observeDownloadProgress can cancel its previous progress stream.
   */
  private var localVideoIdDisposable: Disposable? = null
  //endregion

  //region private methods
  private fun selectActionHandler(actionHandler: ActionHandler) {
    // The handler is assigned before onSelect, so error paths that later re-select
    // currentActionHandler refer to this one.
    currentActionHandler = actionHandler
    actionHandler.onSelect()
  }

  private fun onDownloadResult(dataModel: DownloadModel) {
    // The network error is checked first, so a model flagged with both errors shows the
    // no-internet message.
    when {
      dataModel.isNetworkError -> viewState.showNoInternetConnectionError()

      dataModel.isAnyError -> viewState.toastShort(R.string.unknown_error)

      else -> {
        // On success this stores the URI and switches to the set-for-call handler, then plays the
        // video.
        onVideoUriReady(Uri.parse(dataModel.uriDownloadVideo))

        watchVideo()
      }
    }
  }

  private fun applyPricingPlan(plan: PricingPlan) {
    val actionHandler: ActionHandler = when (plan) {
      PricingPlan.FREE -> freeActionHandler
      // AD_FREE and PREMIUM behave the same here.
      PricingPlan.AD_FREE -> paidActionHandler
      PricingPlan.PREMIUM -> paidActionHandler
      PricingPlan.UNSELECTED -> unselectedActionHandler
    }
    selectActionHandler(actionHandler)
  }

  private fun onSystemVideoUpdated(model: VideoSystemContentModel) {
    showSystemVideoInfo(model)
  }

  private fun showLocalVideoInfo(card: LocalVideoCard) {
    viewState.showName(card.name)
    card.previewPath?.let { viewState.showPreviewByPath(it) }
    viewState.showEditBtn()
    viewState.hideCategories()
  }

  private fun showSystemVideoInfo(model: VideoSystemContentModel) {
    // A null name is shown as an empty string. A missing preview, author or view count leaves the
    // previous view content in place rather than clearing it.
    viewState.showName(model.name ?: "")
    model.previewImageUrl?.let { viewState.showPreviewByLink(it) }
    model.author?.let { viewState.showAuthorInfo(it) }
    if (model.categories.isEmpty()) {
      viewState.hideCategories()
    } else {
      viewState.showCategories(model.categories)
    }
    model.viewsCount?.let { viewState.showViewsCount(it.toInt()) }
  }

  private fun completeAccept() {
    viewState.requestStoragePermission()
  }

  private fun loadVideoStream() {
    // Streaming applies only to system videos; for any other card nothing happens.
    val card = openedVideoCache.videoCard
    if (card is VideoSystemContentModel) {
      // Failures are only logged, so the user sees no message.
      val dispose: Disposable = interactor.getVideoStream(card.id)
        .subscribe(
          { handleVideoLink(it) },
          { e -> Timber.e(e) }
        )

      addDisposable(dispose)
    }
  }

  private fun onServerVideoDeleted() {
    loadContacts()
    // Re-applying the current plan moves the buttons off set-for-call now that the file is gone.
    // The plan subject must already hold a value, or !! throws.
    applyPricingPlan(pricingPlanHandler.getPlanSubject().value!!)
    viewState.showDeleteVideoSuccess()
  }

  private fun deleteVideo() {
    // Deletion needs both position and videoUri. If either is null, nothing happens. The card type
    // picks server or local deletion.
    openedVideoCache.position?.let { uniqueId ->
      openedVideoCache.videoUri?.let { videoUri ->
        when(openedVideoCache.videoCard) {
          is VideoSystemContentModel -> { deleteServerVideo(uniqueId, videoUri) }
          is LocalVideoCard -> { deleteLocalVideo(uniqueId, videoUri) }
      } }
    }
  }

  private fun downloadVideo(videoModel: VideoSystemContentModel) {
    // The download result is observed before the download starts. The download's own completion
    // only records the analytics event, and the UI reacts through observeDownload.
    observeDownload(videoModel.id)
    val dispose = interactor.downloadSystemVideo(videoModel)
            .doOnSubscribe { viewState.showProgress(0) }
            .subscribe {
      viewState.createFireBaseEvent(
        openedVideoCache.getVideoId().toString(),
        openedVideoCache.getVideoName(),
        FirebaseEventType.DOWNLOAD_VIDEO
      )
    }

    addDisposable(dispose)
  }

  private fun openSystemVideo(videoModel: VideoSystemContentModel) {
    // Order: the cached model renders first, then the observers start, and loadVideoInfo
    // re-renders the screen once the server copy arrives.
    onSystemVideoUpdated(videoModel)
    observeDownload(videoModel.id)
    observeDownloadProgress(videoModel.id)
    // Each plan emission applies that plan's handler and then re-checks the stored server URI, so
    // an already downloaded video ends on the set-for-call handler.
    observePricingPlan(videoModel.id)
    loadVideoInfo(videoModel)
  }

  private fun deleteLocalVideo(uniqueId: Int, videoUri: Uri) {
    val dispose = interactor.deleteLocalVideo(uniqueId, videoUri)
              .subscribe(
          {
          // A local delete closes the screen after the success message. A server delete instead
          // keeps the screen open and reverts to the plan handler.
          viewState.showDeleteVideoSuccess { viewState.close() }
        },
        { throwable ->
          if (throwable.message != null) {
            // The throwable's message is shown when present, otherwise a generic error.
            viewState.toastShort(throwable.message!!)
          } else {
            viewState.toastShort(R.string.unknown_error)
          }
        }
      )

    addDisposable(dispose)
  }

  private fun showFavorite() {
    // Updates the ringtone toggle only when the cache holds a sound flag.
    openedVideoCache.getSoundOn()?.also { favorite ->
      viewState.showUseRington(favorite)
    }
  }

  private fun deleteServerVideo(uniqueId: Int, videoUri: Uri) {
    val dispose = interactor.deleteServerVideo(uniqueId, videoUri)
            .subscribe(
          {
            onServerVideoDeleted()
          },
          { throwable ->
            if (throwable.message != null) {
              viewState.toastShort(throwable.message!!)
            } else {
              viewState.toastShort(R.string.unknown_error)
            }
          }
        )

    addDisposable(dispose)
  }

  private fun watchVideo() {
    viewState.showVideo()
    viewState.createFireBaseEvent(
      openedVideoCache.getVideoId().toString(),
      openedVideoCache.getVideoName(),
      FirebaseEventType.WATCH_VIDEO
    )
  }

  /**
   * The network error is checked before the generic error. The streamed link is stored as videoUri
   * but, unlike onVideoUriReady, the handler is left unchanged.
   */
  private fun handleVideoLink(response: VideoLink) {
    when {
      response.isNetworkError -> viewState.toastShort(R.string.msg_error_no_internet_connection)

      response.isAnyError -> viewState.toastShort(R.string.unknown_error)

      else -> {
        openedVideoCache.videoUri = Uri.parse(response.link)

        watchVideo()
      }
    }
  }

  private fun observeDownloadProgress(uniqueId: Int) {
    // Disposing first keeps a reopened video from running two progress streams.
    localVideoIdDisposable?.dispose()

    val dispose: Disposable = interactor
      .getLocalVideoId(uniqueId)
      .subscribe(
        { progress ->
          if (progress in 0..99) {
            viewState.hideNoInternetConnectionError()
            viewState.showVideoAction(VideoAction.LOADING)
            viewState.showProgress(progress)
          } else {
            viewState.hideProgress()
            currentActionHandler.onSelect()
          }
        },
        { throwable ->
          Timber.e(throwable)
          // An error hides progress but does not restore the action button.
          viewState.hideProgress()
        }
      )
    localVideoIdDisposable = dispose

    addDisposable(dispose)
  }

  private fun loadContacts() {
    // When position is known, contacts load directly. Otherwise loadUniqueId resolves the id,
    // caches it in position and then loads the contacts.
    openedVideoCache.position?.let { loadVideoContacts(it) } ?: { loadUniqueId() }()
  }

  private fun observeDownload(uniqueId: Int) {
    // Disposing first keeps two result subscriptions from handling the same download.
    downloadDisposable?.dispose()

    val dispose: Disposable = interactor
      .observeDownload(uniqueId)
      .subscribe(
        { downloadModel ->
          viewState.hideProgress()
          onDownloadResult(downloadModel)
          // After an error the current handler is re-selected, which restores its button. Success
          // selects set-for-call; onDownloadResult already did this through onVideoUriReady.
          if (downloadModel.isNetworkError || downloadModel.isAnyError) {
            selectActionHandler(currentActionHandler)
          } else {
            selectActionHandler(setForCallActionHandler)
          }
        },
        {
          viewState.hideProgress()
          selectActionHandler(currentActionHandler)
        }
      )
    downloadDisposable = dispose

    addDisposable(dispose)
  }

  private fun openLocalVideo(localVideo: LocalVideoCard) {
    showLocalVideoInfo(localVideo)
    // For local videos only this URI check moves the handler off its initial value.
    checkVideoUri(interactor.getLocalVideoUri(localVideo.id))
  }

  private fun observePricingPlan(uniqueId: Int) {
    val dispose: Disposable = pricingPlanHandler.getPlanSubject()
      .subscribe { plan ->
        applyPricingPlan(plan)
        checkVideoUri(interactor.getServerVideoUri(uniqueId))
      }

    addDisposable(dispose)
  }

  private fun loadVideoContacts(uniqueId: Int) {
    val dispose: Disposable = interactor
      .getContactsForVideo(uniqueId)
      .subscribe(
        { list ->
          if (list.isEmpty()) {
            showNoContacts()
          } else {
            // Every returned contact is shown as selected.
            for (contact in list) contact.selected = true

            viewState.showContacts(list)
            showFavorite()

            // The flag is set by markContactsSaved and cleared here, so the contact block
            // auto-opens once per save.
            if (contactsSavedCache.enabled) {
              viewState.openContactBlock()
              contactsSavedCache.enabled = false
            }
          }
        },
        { e ->
          Timber.e(e)
          showNoContacts()
        }
      )

    addDisposable(dispose)
  }

  private fun checkVideoUri(getUriVideo: Single<String>) {
    val dispose: Disposable = getUriVideo.subscribe(
        { url ->
          val videoUri = Uri.parse(url)
          when {
            // A URI accepted by isVideoUri selects set-for-call; otherwise the stored entry is
            // removed through deleteVideo. If the lookup fails, the current handler is
            // re-selected.
            interactor.isVideoUri(videoUri) -> { onVideoUriReady(videoUri) }

            else -> { deleteVideo() }
          }
        },
        {
          selectActionHandler(currentActionHandler)
        })

    addDisposable(dispose)
  }

  private fun onVideoUriReady(uri: Uri) {
    // Stored before set-for-call is selected, because its accept and delete paths read videoUri.
    openedVideoCache.videoUri = uri

    selectActionHandler(setForCallActionHandler)
  }

  private fun loadVideoInfo(videoModel: VideoSystemContentModel) {
    val dispose: Disposable = interactor
      .getSystemVideo(videoModel.id)
      .subscribe(
        { updatedVideo ->
          openedVideoCache.videoCard = updatedVideo

          // The refreshed card replaces the cached one before rendering, so later share and
          // analytics calls see the server values.
          onSystemVideoUpdated(updatedVideo)
        },
        { r -> Timber.d(r, "Error updating video") }
      )

    addDisposable(dispose)
  }

  private fun loadUniqueId() {
    val videoModel = openedVideoCache.videoCard
      val uVid: Single<Int>
      // System cards resolve through getUniqueIdByCustomId and local cards through
      // getUniqueIdByServerId. Any other card type yields an error Single, so only the warning is
      // logged.
      when (videoModel) {
        is VideoSystemContentModel -> {
          uVid = interactor.getUniqueIdByCustomId(videoModel.id)
        }

        is LocalVideoCard -> {
          uVid = interactor.getUniqueIdByServerId(videoModel.id)
        }

        else -> {
          uVid = Single.error(RuntimeException("Wrong VideoCard child"))
        }
      }

      // The resolved id is cached as position for later deletion, contact removal and contact
      // reloads. The warning names the id only for system cards and prints null otherwise.
      val disposable: Disposable = uVid
        .subscribe(
        { uniqueId ->
          openedVideoCache.position = uniqueId
          loadVideoContacts(uniqueId)
        },
        { e -> Timber.w("uniqueId for video " + (if (videoModel is VideoSystemContentModel) videoModel.id else null) + " not found") }
      )

    addDisposable(disposable)
  }

  private fun showNoContacts() {
    viewState.hideContacts()
    viewState.hideUseRingtone()
  }
  //endregion

  //region view methods
  fun removeContact(contact: Contact) {
    // Does nothing while position is unknown. Success reloads the contacts, and failure hides the
    // list and shows the error text.
    openedVideoCache.position?.let { uniqueId ->
      val dispose: Disposable = interactor
        .removeNumbersFromVideo(uniqueId, listOf(contact.phone))
        .subscribe(
          {
            loadContacts()
          },
          { throwable ->
            viewState.hideContacts()
            viewState.toastLong(throwable.localizedMessage)
          }
        )

      addDisposable(dispose)
    }
  }

  fun markContactsSaved() {
    // Arms the one-shot flag that loadVideoContacts consumes.
    contactsSavedCache.enable()
  }

  fun decline() {
    currentActionHandler.onDecline()
  }

  fun showError() {
    // Despite its name, this opens the delete confirmation dialog.
    viewState.showDeleteVideoDialog()
  }

  fun confirmDelete() {
    viewState.hideDeleteVideoDialog()
    // The dialog is hidden before deletion starts. Deletion then reports through success or error
    // messages.
    deleteVideo()
  }

  fun cancelDelete() {
    viewState.hideDeleteVideoDialog()
    viewState.showDeleteVideoCancel()
  }

  fun share() {
    // The share text is formatted from the cached author and video names.
    viewState.showShare(
      resourceManager.getFormattedString(
        R.string.share_video_text,
        openedVideoCache.getAuthorName(),
        openedVideoCache.getVideoName()
      )
    )

    viewState.createFireBaseEvent(
      openedVideoCache.getVideoId().toString(),
      openedVideoCache.getVideoName(),
      FirebaseEventType.SHARE_VIDEO
    )
  }

  fun updateFavorite(isFavorite: Boolean) {
    // The cache takes the new flag before it is persisted. A persistence failure is only logged,
    // so the cache keeps the new value.
    openedVideoCache.setSoundOn(isFavorite)

    openedVideoCache.videoCard?.also { videoCard ->
      val updateState: Completable? = when(videoCard) {
        is LocalVideoCard -> { interactor.updateLocalVideoState(videoCard.id, isFavorite) }

        is VideoSystemContentModel -> { interactor.updateServerVideoState(videoCard.id, isFavorite) }

        else -> { null }
      }

      updateState?.also { completable ->
        val dispose = completable.subscribe(
          { },
          { t -> Timber.e(t) }
        )

        addDisposable(dispose)
      }
    }
  }

  fun rename(name: String) {
    (openedVideoCache.videoCard as? LocalVideoCard)?.also { videoCard ->
      val dispose = interactor.updateName(videoCard.id, name)
        .subscribe(
          { },
          { t -> Timber.e(t) }
        )

      addDisposable(dispose)
    }
  }

  fun accept() {
    currentActionHandler.onAccept()
  }

  fun onAcceptClick() {
    accept()
  }

  fun acceptIfSetForCall() {
    // Reference comparison: accept runs only while the set-for-call handler is current.
    val isSetForCallActionHandler = currentActionHandler == setForCallActionHandler
    if (isSetForCallActionHandler) {
      accept()
    }
  }

  fun download() {
    // Downloading applies only to system videos.
    openedVideoCache.videoCard?.also { card ->
      if (card is VideoSystemContentModel) {
        downloadVideo(card)
      }
    }
  }

  fun hideDetails() {
    viewState.showAllAuthorsVideo()
  }

  fun openVideo(video: VideoCard) {
    // The card must be cached first, because loadContacts may call loadUniqueId, which reads it.
    openedVideoCache.videoCard = video
    loadContacts()

    if (video is LocalVideoCard) {
      openLocalVideo(video)
    } else {
      if (video is VideoSystemContentModel) {
        openSystemVideo(video)
      }
    }
  }
  //endregion
}
