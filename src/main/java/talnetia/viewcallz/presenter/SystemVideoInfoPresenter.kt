package talnetia.viewcallz.presenter

import android.net.Uri
import app.state.OpenedVideoCache
import app.state.Tracker
import callback.ErrorCallback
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
  private val firstErrorCallback = object : ErrorCallback {

    override fun onQueryChanged(message: String) {
      Timber.b(message)
      completeAccept()
    }

    override fun onClear() {
      completeAccept()
    }
  }

  private val secondErrorCallback = object : ErrorCallback {

    override fun onQueryChanged(message: String) {
      Timber.b(message)
      loadVideoStream()
    }

    override fun onClear() {
      loadVideoStream()
    }
  }

  private val viewOnlyErrorCallback = object : ErrorCallback {

    override fun onQueryChanged(message: String) {
      Timber.b(message)
      viewState.hideAddContact()
    }

    override fun onClear() {
      viewState.hideAddContact()
    }
  }


  // Handles accept, decline and selection for the current video state
  private abstract class ActionHandler {
    abstract fun onSelect()
    abstract fun onAccept()
    abstract fun onDecline()
  }

  private val unselectedActionHandler = object : ActionHandler() {

    override fun onAccept() {
      viewState.showContactsList()
    }

    override fun onDecline() {
      viewState.showContactsList()
    }

    override fun onSelect() {
      viewState.performContactAction(VideoAction.DOWNLOAD)
      viewState.setContactOnline(false)
    }
  }

  private val paidActionHandler = object : ActionHandler() {

    override fun onAccept() {
      completeAccept()
    }

    override fun onDecline() {
      loadVideoStream()
    }

    override fun onSelect() {
      viewState.performContactAction(VideoAction.DOWNLOAD)
      viewState.setContactOnline(false)
    }
  }

  /**
   * Both choices first show the parameters screen; its callback then continues with accept or the
   * stream.
   */
  private val freeActionHandler = object : ActionHandler() {

    override fun onAccept() {
      viewState.showContactParams(firstErrorCallback)
    }

    override fun onDecline() {
      viewState.showContactParams(secondErrorCallback)
    }

    override fun onSelect() {
      viewState.performContactAction(VideoAction.DOWNLOAD_FOR_AD)
      viewState.setContactOnline(false)
    }
  }

  /**
   * State for a video that is already stored; accepting skips the parameters step on a paid plan.
   */
  private val setForCallActionHandler = object : ActionHandler() {

    override fun onAccept() {
      if (pricingPlanHandler.isPaidPlan) {
        viewState.hideAddContact()
      } else {
        viewState.showContactParams(viewOnlyErrorCallback)
      }
    }

    override fun onDecline() {
      watchVideo()
    }

    override fun onSelect() {
      viewState.performContactAction(VideoAction.SET_FOR_CALL)
      viewState.setContactOnline(true)
    }
  }

  /**
   * The paid handler is the default until a pricing plan or a download state selects another.
   */
  private var currentActionHandler: ActionHandler = paidActionHandler
  private var downloadDisposable: Disposable? = null
  private var localVideoIdDisposable: Disposable? = null
  //endregion

  //region private methods
  private fun selectActionHandler(actionHandler: ActionHandler) {
    currentActionHandler = actionHandler
    actionHandler.onSelect()
  }

  private fun onDownloadResult(dataModel: DownloadModel) {
    when {
      dataModel.isNetworkError -> viewState.showNetworkError()

      dataModel.isAnyError -> viewState.displayCount(R.string.unknown_error)

      else -> {
        onVideoUriReady(Uri.parse(dataModel.uriDownloadVideo))

        watchVideo()
      }
    }
  }

  /**
   * AD_FREE and PREMIUM behave alike; only FREE takes the advertisement path and UNSELECTED asks
   * for a plan.
   */
  private fun applyPricingPlan(plan: PricingPlan) {
    val actionHandler: ActionHandler = when (plan) {
      PricingPlan.FREE -> freeActionHandler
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
    viewState.showVideoName(card.name)
    viewState.showLocalPreview(card.previewPath)
    viewState.showLocalMode()
    viewState.hideCategories()
  }

  private fun showSystemVideoInfo(model: VideoSystemContentModel) {
    viewState.showVideoName(model.name ?: "")
    model.previewImageUrl?.let { viewState.showPreviewImage(it) }
    model.author?.let { viewState.showAuthor(it) }
    if (model.categories.isEmpty()) {
      viewState.hideCategories()
    } else {
      viewState.showCategories(model.categories)
    }
    model.viewsCount?.let { viewState.showViewsCount(it.toInt()) }
  }

  private fun completeAccept() {
    viewState.proceedAfterAccept()
  }

  /**
   * Only server videos can be streamed; for a local card this does nothing.
   */
  private fun loadVideoStream() {
    val card = openedVideoCache.card
    if (card is VideoSystemContentModel) {
      val dispose: Disposable = interactor.getVideoStreamLink(card.id)
        .B(
          { handleVideoLink(it) },
          { e -> Timber.e(e) }
        )

      addDisposable(dispose)
    }
  }

  private fun onServerVideoDeleted() {
    loadContacts()
    // The plan stream is read synchronously and must already hold a value, otherwise the !!
    // throws.
    applyPricingPlan(pricingPlanHandler.activePlan.T()!!)
    viewState.runContactCallback()
  }

  private fun deleteVideo() {
    // Deletion needs both uniqueId and videoUri; if either is null nothing happens.
    openedVideoCache.uniqueId?.let { uniqueId ->
      openedVideoCache.videoUri?.let { videoUri ->
        when(openedVideoCache.card) {
          is VideoSystemContentModel -> { deleteServerVideo(uniqueId, videoUri) }
          is LocalVideoCard -> { deleteLocalVideo(uniqueId, videoUri) }
      } }
    }
  }

  private fun downloadVideo(videoModel: VideoSystemContentModel) {
    val dispose = interactor.downloadVideo(videoModel)
            .i { viewState.showContactRank(0) }
            .o {
      viewState.logContactEvent(
        openedVideoCache.videoId.toString(),
        openedVideoCache.videoTitle,
        FirebaseEventType.DOWNLOAD_VIDEO
      )
    }

    addDisposable(dispose)
  }

  private fun openSystemVideo(videoModel: VideoSystemContentModel) {
    onSystemVideoUpdated(videoModel)
    observeDownload(videoModel.id)
    observeDownloadProgress(videoModel.id)
    observePricingPlan(videoModel.id)
    loadVideoInfo(videoModel)
  }

  private fun deleteLocalVideo(uniqueId: Int, videoUri: Uri) {
    val dispose = interactor.deleteLocalVideo(uniqueId, videoUri)
              .p(
          {
          viewState.runContactCallbackNow { viewState.close() }
        },
        { throwable ->
          if (throwable.message != null) {
            viewState.displayTitle(throwable.message!!)
          } else {
            viewState.displayCount(R.string.unknown_error)
          }
        }
      )

    addDisposable(dispose)
  }

  private fun showFavorite() {
    openedVideoCache.favorite?.also { favorite ->
      viewState.setFavorite(favorite)
    }
  }

  private fun deleteServerVideo(uniqueId: Int, videoUri: Uri) {
    val dispose = interactor.deleteServerVideo(uniqueId, videoUri)
            .p(
          {
            onServerVideoDeleted()
          },
          { throwable ->
            if (throwable.message != null) {
              viewState.displayTitle(throwable.message!!)
            } else {
              viewState.displayCount(R.string.unknown_error)
            }
          }
        )

    addDisposable(dispose)
  }

  private fun watchVideo() {
    viewState.hideContactsList()
    viewState.logContactEvent(
      openedVideoCache.videoId.toString(),
      openedVideoCache.videoTitle,
      FirebaseEventType.WATCH_VIDEO
    )
  }

  private fun handleVideoLink(response: VideoLink) {
    when {
      response.isNetworkError -> viewState.displayCount(R.string.msg_error_no_internet_connection)

      response.isAnyError -> viewState.displayCount(R.string.unknown_error)

      else -> {
        openedVideoCache.videoUri = Uri.parse(response.link)

        watchVideo()
      }
    }
  }

  private fun observeDownloadProgress(uniqueId: Int) {
    // Only one progress subscription is kept per opened video; the previous one is disposed before
    // a new one replaces it.
    localVideoIdDisposable?.dispose()

    val dispose: Disposable = interactor
      .getLocalVideoId(uniqueId)
      .L(
        { progress ->
          if (progress in 0..99) {
            // Values 0 to 99 count as an in-progress download; 100 or anything outside that range
            // ends loading and re-runs the current handler's onSelect to restore its button state.
            viewState.displayRetry()
            viewState.performContactAction(VideoAction.LOADING)
            viewState.showContactRank(progress)
          } else {
            viewState.showContactsEmpty()
            currentActionHandler.onSelect()
          }
        },
        { throwable ->
          Timber.e(throwable)
          viewState.showContactsEmpty()
        }
      )
    localVideoIdDisposable = dispose

    addDisposable(dispose)
  }

  private fun loadContacts() {
    // The trailing () invokes the lambda, so loadUniqueId runs only when uniqueId is null.
    openedVideoCache.uniqueId?.let { loadVideoContacts(it) } ?: { loadUniqueId() }()
  }

  private fun observeDownload(uniqueId: Int) {
    // Disposing the previous download subscription keeps results from an earlier video from
    // reaching the view.
    downloadDisposable?.dispose()

    val dispose: Disposable = interactor
      .subscribeDownload(uniqueId)
      .B(
        { downloadModel ->
          viewState.showContactsEmpty()
          onDownloadResult(downloadModel)
          // A completed download switches to setForCallActionHandler after onDownloadResult, so it
          // wins over the handler that onVideoUriReady just selected.
          selectActionHandler(setForCallActionHandler)
        },
        {
          viewState.showContactsEmpty()
          // On failure the current handler is selected again only to re-run its onSelect and
          // refresh the view.
          selectActionHandler(currentActionHandler)
        }
      )
    downloadDisposable = dispose

    addDisposable(dispose)
  }

  private fun openLocalVideo(localVideo: LocalVideoCard) {
    showLocalVideoInfo(localVideo)
    checkVideoUri(interactor.getLocalVideoUri(localVideo.id))
  }

  private fun observePricingPlan(uniqueId: Int) {
    val dispose: Disposable = pricingPlanHandler.activePlan
      .E { plan ->
        applyPricingPlan(plan)
        // Each plan change re-applies the handler first and then re-checks the stored file, so an
        // existing file moves the state to set-for-call.
        checkVideoUri(interactor.getServerVideoUri(uniqueId))
      }

    addDisposable(dispose)
  }

  private fun loadVideoContacts(uniqueId: Int) {
    val dispose: Disposable = interactor
      .getContactsByVideoId(uniqueId)
      .B(
        { list ->
          if (list.isEmpty()) {
            showNoContacts()
          } else {
            // Every loaded contact starts selected before it is shown.
            for (contact in list) contact.isSelected = true

            viewState.showContacts(list)
            showFavorite()

            // The pending flag is one-shot: the remove dialog appears once and the flag is
            // cleared.
            if (contactsSavedCache.isPending) {
              viewState.showRemoveDialog()
              contactsSavedCache.clearPending()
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
    val dispose: Disposable = getUriVideo.B(
        { url ->
          val videoUri = Uri.parse(url)
          when {
            // A URI the repository does not accept as a video is treated as stale, and the stored
            // entry is deleted.
            interactor.isVideoUri(videoUri) -> { onVideoUriReady(videoUri) }

            else -> { deleteVideo() }
          }
        },
        {
          // Failing to resolve the URI keeps the current handler and only re-runs its onSelect.
          selectActionHandler(currentActionHandler)
        })

    addDisposable(dispose)
  }

  private fun onVideoUriReady(uri: Uri) {
    openedVideoCache.videoUri = uri

    selectActionHandler(setForCallActionHandler)
  }

  private fun loadVideoInfo(videoModel: VideoSystemContentModel) {
    val dispose: Disposable = interactor
      .loadVideoInfo(videoModel.id)
      .B(
        { updatedVideo ->
          openedVideoCache.card = updatedVideo

          onSystemVideoUpdated(updatedVideo)
        },
        { r -> Timber.d(r, "Error updating video") }
      )

    addDisposable(dispose)
  }

  private fun loadUniqueId() {
    val videoModel = openedVideoCache.card
      val uVid: Single<Int>
      when (videoModel) {
        is VideoSystemContentModel -> {
          uVid = interactor.getUniqueIdByCustomId(videoModel.id)
        }

        is LocalVideoCard -> {
          // A local card's id is looked up as a server id.
          uVid = interactor.getUniqueIdByServerId(videoModel.id)
        }

        else -> {
          // Any other card type fails the lookup, so only the error branch logs it.
          uVid = Single.n(RuntimeException("Wrong VideoCard child"))
        }
      }

      val disposable: Disposable = uVid
        .B(
        { uniqueId ->
          openedVideoCache.uniqueId = uniqueId
          loadVideoContacts(uniqueId)
        },
        { e -> Timber.a("uniqueId for video " + (if (videoModel is VideoSystemContentModel) videoModel.id else null) + " not found") }
      )

    addDisposable(disposable)
  }

  private fun showNoContacts() {
    viewState.showAddContact()
    viewState.hideRemoveDialog()
  }
  //endregion

  //region view methods
  fun removeContact(contact: Contact) {
    // Without a known uniqueId there is nothing to remove from.
    openedVideoCache.uniqueId?.let { uniqueId ->
      val dispose: Disposable = interactor
        .remove(uniqueId, listOf(contact.phone))
        .p(
          {
            loadContacts()
          },
          { throwable ->
            viewState.showAddContact()
            viewState.displayMessage(throwable.localizedMessage)
          }
        )

      addDisposable(dispose)
    }
  }

  fun markContactsSaved() {
    contactsSavedCache.isPending = true
  }

  fun decline() {
    currentActionHandler.onDecline()
  }

  fun showError() {
    viewState.showContactsError()
  }

  fun confirmDelete() {
    viewState.hideContactsEmpty()
    deleteVideo()
  }

  fun cancelDelete() {
    viewState.hideContactsEmpty()
    viewState.showDeleteVideoCancel()
  }

  fun share() {
    viewState.showContactPhone(
      resourceManager.getFormattedString(
        R.string.share_video_text,
        openedVideoCache.videoName,
        openedVideoCache.videoTitle
      )
    )

    viewState.logContactEvent(
      openedVideoCache.videoId.toString(),
      openedVideoCache.videoTitle,
      FirebaseEventType.SHARE_VIDEO
    )
  }

  fun updateFavorite(isFavorite: Boolean) {
    openedVideoCache.favorite = isFavorite

    openedVideoCache.card?.also { videoCard ->
      val updateState: Completable? = when(videoCard) {
        is LocalVideoCard -> { interactor.updateLocalVideoState(videoCard.id, isFavorite) }

        is VideoSystemContentModel -> { interactor.updateServerVideoState(videoCard.id, isFavorite) }

        else -> { null }
      }

      // For card types with no update call the favorite is kept only in the cache.
      updateState?.also { completable ->
        val dispose = completable.p(
          { },
          { t -> Timber.e(t) }
        )

        addDisposable(dispose)
      }
    }
  }

  /**
   * Only local videos can be renamed; other card types are ignored.
   */
  fun rename(name: String) {
    (openedVideoCache.card as? LocalVideoCard)?.also { videoCard ->
      val dispose = interactor.updateName(videoCard.id, name)
        .p(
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
    // Accept is forwarded only while the video is in the set-for-call state.
    val isSetForCallActionHandler = currentActionHandler == setForCallActionHandler
    if (isSetForCallActionHandler) {
      accept()
    }
  }

  fun download() {
    openedVideoCache.card?.also { card ->
      if (card is VideoSystemContentModel) {
        downloadVideo(card)
      }
    }
  }

  fun hideDetails() {
    viewState.hideContactDetails()
  }

  fun openVideo(video: VideoCard) {
    // The card is cached first, because loadContacts and loadUniqueId read it.
    openedVideoCache.card = video
    // Contacts load for both card types before the type-specific setup starts.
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
