/*
 * Drives a video detail screen through a VideoActionView, keeping the opened video, its URI,
 * position and sound flag in a shared OpenedVideoCache. setVideo is the entry point. It stores the
 * card, loads contacts (first resolving a unique id when no position is cached), then branches on
 * the card type: local cards load a URI and check downloaded videos, while custom-content cards
 * also watch download events, local-id progress, pricing-plan changes, a content refresh and
 * author info. The primary button's behaviour lives in currentStrategy, one of four ActionStrategy
 * objects. setActionStrategy swaps it and calls onStart, and acceptAction and onDeclineClicked
 * route the user's answer to it.
 */
package talnetia.viewcallz.presenter.videospublic

import android.net.Uri
import app.state.OpenedVideoCache
import app.state.Tracker
import io.reactivex.disposables.Disposable
import app.video.VideoRepository
import app.ui.listeners.RewardedAdListener
import logging.Logger
import moxy.InjectViewState
import talnetia.data.models.DownloadModel
import talnetia.data.network.models.response.CustomVideosPageResponse
import talnetia.domain.interactors.info.VideoAction
import talnetia.utils.purchases.PricingPlanHandler
import talnetia.viewcallz.R
import talnetia.viewcallz.model.Contact
import talnetia.viewcallz.model.LocalVideoCard
import talnetia.viewcallz.model.VideoCard
import talnetia.viewcallz.model.VideoCustomContentModel
import talnetia.viewcallz.model.VideoLink
import talnetia.viewcallz.presenter.BasePresenter
import talnetia.viewcallz.system.ResourceManager
import talnetia.viewcallz.ui.dialog.userchoices.PricingPlan
import talnetia.viewcallz.ui.fragments.firebaseevent.FirebaseEventType
import io.reactivex.Single
import app.mvp.view.VideoActionView

/**
 * contactsSavedCache is a Tracker flag raised by onContactsSaved and consumed once in
 * onContactsLoaded.
 */
@InjectViewState
class PublicVideoInfoPresenter(
    private val pricingPlanHandler: PricingPlanHandler,
    private val interactor: VideoRepository,
    private val openedVideoCache: OpenedVideoCache,
    private val contactsSavedCache: Tracker,
    private val resourceManager: ResourceManager
) :
    BasePresenter<VideoActionView>() {

    /**
     * Set to true only in onAuthorResponse and never reset here. Together with isMyVideo it makes
     * onPlayClicked call deleteVideo instead of deleteVideoFromStorage.
     */
    private var isSameAuthor: Boolean = false
    /**
     * Copied from the card in loadCustomVideo, so it stays false for local cards.
     */
    private var isMyVideo: Boolean = false
    /**
     * Kept in a field, besides addDisposable, so that observeLocalVideoId can dispose the previous
     * stream before replacing it.
     */
    private var localVideoSubscription: Disposable? = null
    /**
     * Kept in a field so that subscribeDownload can dispose the previous download observer before
     * starting another.
     */
    private var downloadSubscription: Disposable? = null

    /**
     * Chosen for the AD_FREE and PREMIUM plans. Accept only hides the download-started state, and
     * decline fetches a stream link for custom cards.
     */
    private val downloadStrategy: ActionStrategy = object : ActionStrategy() {
        override fun onStart() {
            viewState.performAction(VideoAction.DOWNLOAD)
            viewState.setLiked(false)
        }

        override fun onAccept() {
            hideDownloadState()
        }

        override fun onDecline() {
            fetchCustomVideoLink()
        }
    }

    /**
     * Chosen for the FREE plan. Both answers show the search params with a rewarded-ad listener.
     * Each listener does the same work whether the ad was rewarded or unavailable, so a missing ad
     * never blocks the action.
     */
    private val downloadForAdStrategy: ActionStrategy = object : ActionStrategy() {
        override fun onStart() {
            viewState.performAction(VideoAction.DOWNLOAD_FOR_AD)
            viewState.setLiked(false)
        }

        override fun onAccept() {
            viewState.showSearchParams(downloadListener)
        }

        override fun onDecline() {
            viewState.showSearchParams(linkListener)
        }
    }

    /**
     * Chosen for the UNSELECTED plan. Both answers open the contact picker, and onStart matches
     * downloadStrategy's.
     */
    private val unselectedStrategy = object : ActionStrategy() {
        override fun onStart() {
            viewState.performAction(VideoAction.DOWNLOAD)
            viewState.setLiked(false)
        }

        override fun onAccept() {
            viewState.showContactPicker()
        }

        override fun onDecline() {
            viewState.showContactPicker()
        }
    }

    /**
     * This is the only strategy that sets SET_FOR_CALL and liked=true. onAccept checks the plan
     * when the user answers: a paid plan hides the delete dialog at once, and any other plan goes
     * through a rewarded ad first.
     */
    private val setForCallStrategy = object : ActionStrategy() {
        override fun onStart() {
            viewState.performAction(VideoAction.SET_FOR_CALL)
            viewState.setLiked(true)
        }

        override fun onAccept() {
            if (pricingPlanHandler.isPaidPlan()) {
                viewState.hideDeleteDialog()
            } else {
                viewState.showSearchParams(dialogListener)
            }
        }

        override fun onDecline() {
            showWatchState()
        }
    }

    /**
     * Assigned without calling onStart, so the action button is configured only once
     * setActionStrategy runs or a handler calls currentStrategy.onStart.
     */
    private var currentStrategy: ActionStrategy = downloadStrategy

    /**
     * The strategies above read these listeners only inside their methods, which run after
     * construction, so declaring the listeners later does not leave them null when used.
     */
    private val downloadListener = object : RewardedAdListener {

        override fun onAdUnavailable(message: String) {
            Logger.info(message)
            hideDownloadState()
        }

        override fun onRewarded() {
            hideDownloadState()
        }
    }

    private val linkListener = object : RewardedAdListener {

        override fun onAdUnavailable(message: String) {
            Logger.info(message)
            fetchCustomVideoLink()
        }

        override fun onRewarded() {
            fetchCustomVideoLink()
        }
    }

    private val dialogListener = object : RewardedAdListener {

        override fun onAdUnavailable(message: String) {
            Logger.info(message)
            viewState.hideDeleteDialog()
        }

        override fun onRewarded() {
            viewState.hideDeleteDialog()
        }
    }

    private fun showPricingAndSubscribed() {
        viewState.showPricing()
        viewState.showSubscribed()
    }

    private fun logLikeError(error: Throwable) {
        Logger.error(error)
    }

    /**
     * Each resume while setForCallStrategy is current repeats its onAccept. On a non-paid plan
     * this shows the rewarded-ad params again.
     */
    fun onResume() {
        if (currentStrategy == setForCallStrategy) {
            acceptAction()
        }
    }

    fun onDeleteClicked() {
        viewState.showDeleteDialog()
    }

    /**
     * The raised flag makes the next non-empty contacts load hide the subscribe button once.
     */
    fun onContactsSaved() {
        contactsSavedCache.enable()
    }

    /**
     * Both flags must be true for deleteVideo. Otherwise deleteVideoFromStorage runs, which acts
     * only when a position and a video URI are cached.
     */
    fun onPlayClicked() {
        viewState.showFavorite()
        if (isSameAuthor && isMyVideo) {
            deleteVideo()
        } else {
            deleteVideoFromStorage()
        }
    }

    fun onTagsClicked() {
        viewState.showFavorite()
        viewState.showTags()
    }

    fun onDownloadStartedClicked() {
        viewState.showDownloadStarted()
    }

    fun onDeclineClicked() {
        currentStrategy.onDecline()
    }

    /**
     * The cached sound flag is updated before persisting and regardless of its outcome. Cards of
     * neither subtype give null, so nothing is persisted for them. Success needs no further view
     * update.
     */
    fun onLikeChanged(liked: Boolean) {
        openedVideoCache.setSoundOn(liked)
        val card = openedVideoCache.videoCard
        val completable = when (card) {
            is LocalVideoCard -> interactor.updateLocalVideoState(card.id, liked)
            is VideoCustomContentModel -> interactor.updateServerVideoState(card.id, liked)
            else -> null
        }
        completable?.let {
            addDisposable(
                completable.subscribe(
                    ::onLikeUpdated,
                    ::logLikeError
                )
            )
        }
    }

    /**
     * Only local cards can be renamed. For any other card the call is ignored.
     */
    fun onNameChanged(name: String) {
        val card = openedVideoCache.videoCard
        if (card is LocalVideoCard) {
            addDisposable(
                interactor.updateName(card.id, name)
                    .subscribe(::onNameUpdated, ::logNameError)
            )
        }
    }

    /**
     * The share text fills the format string with the author and video names. The SHARE_VIDEO
     * event then logs the video id as a string.
     */
    fun onShareClicked() {
        viewState.showThumbnailUrl(
            resourceManager.getFormattedString(
                R.string.share_video_text,
                openedVideoCache.getAuthorName(),
                openedVideoCache.getVideoName()
            )
        )
        viewState.logEvent2(
            openedVideoCache.getVideoId().toString(),
            openedVideoCache.getVideoName(),
            FirebaseEventType.SHARE_VIDEO
        )
    }

    /**
     * Only custom-content cards can be downloaded, and other cards are ignored.
     */
    fun onDownloadClicked() {
        val card = openedVideoCache.videoCard
        if (card is VideoCustomContentModel) {
            downloadCustomVideo(card)
        }
    }

    fun onPrimaryAction() {
        acceptAction()
    }

    /**
     * The card must be stored before anything else, because loadVideoContacts and every loader
     * read it back from the cache. Cards of other subtypes only get their contacts loaded.
     */
    fun setVideo(video: VideoCard) {
        openedVideoCache.videoCard = video
        loadVideoContacts()
        when (video) {
            is LocalVideoCard -> showLocalVideo(video)
            is VideoCustomContentModel -> loadCustomVideo(video)
        }
    }

    /**
     * Nothing happens while no position is cached. Success reloads the contacts. An error shows
     * the pricing state and the localized message, or an empty string when there is none.
     */
    fun removeContact(contact: Contact) {
        openedVideoCache.position
            ?.let {
                addDisposable(
                    interactor.removeNumbersFromVideo(it, listOf(contact.phone))
                        .subscribe(
                            ::onContactRemovedSuccess,
                            ::onContactRemoveError
                        )
                )
            }
    }

    /**
     * Also reached through onPrimaryAction and onResume.
     */
    fun acceptAction() {
        currentStrategy.onAccept()
    }

    private fun onContactRemoveError(error: Throwable) {
        viewState.showPricing()
        viewState.displayMessage(error.localizedMessage ?: "")
    }

    private fun onContactRemovedSuccess() {
        loadVideoContacts()
    }

    private fun logNameError(error: Throwable) {
        Logger.error(error)
    }

    private fun showWatchState() {
        viewState.hideContacts()
        viewState.logEvent2(
            openedVideoCache.getVideoId().toString(),
            openedVideoCache.getVideoName(),
            FirebaseEventType.WATCH_VIDEO
        )
    }

    private fun hideDownloadState() {
        viewState.hideDownloadStarted()
    }

    private fun logProgressError(error: Throwable) {
        Logger.error(error)
        viewState.showChannel()
    }

    private fun logDownloadedVideosError(error: Throwable) {
        Logger.error(error)
    }

    /**
     * Success closes the screen only after the view's animation. An error just conceals the
     * progress.
     */
    private fun deleteVideo() {
        openedVideoCache.videoCard?.let { card ->
            val subscription =
                interactor.deleteVideo(card)
                    .subscribe(::onDeleteFromServerCompleted, ::onDeleteFromServerError)
            addDisposable(subscription)
        }
    }

    private fun onDeleteCompleted() {
        viewState.close()
    }

    private fun onDeleteFromServerError(error: Throwable) {
        viewState.concealProgress()
    }

    private fun onDeleteFromServerCompleted() {
        viewState.runAfterAnimation {
            viewState.close()
        }
    }

    private fun logUriError(error: Throwable) {
        Logger.error(error)
    }

    /**
     * An accepted URI is cached and switches to setForCallStrategy. Any other value falls through
     * to deleteVideoFromStorage, which uses the previously cached URI and does nothing if none
     * exists.
     */
    private fun onVideoUriLoaded(uriValue: String) {
        val uri = Uri.parse(uriValue)
        if (interactor.isVideoUri(uri)) {
            applyLocalVideoUri(uri)
        } else {
            deleteVideoFromStorage()
        }
    }

    private fun applyLocalVideoUri(uri: Uri) {
        openedVideoCache.apply {
            videoUri = uri
        }
        setActionStrategy(setForCallStrategy)
    }

    private fun onLikeUpdated() {
    }

    private fun onContactsLoadError(error: Throwable) {
        Logger.error(error)
        showPricingAndSubscribed()
    }

    private fun onNameUpdated() {
    }

    /**
     * An empty list shows the pricing and subscribed views. Otherwise apply mutates each contact
     * and returns it, so map yields the same instances, all marked selected.
     */
    private fun onContactsLoaded(models: List<Contact>) {
        if (models.isEmpty()) {
            showPricingAndSubscribed()
        } else {
            val result = models.map {
                it.apply { selected = true }
            }
            viewState.showContacts(result)
            showSubscribedState()
            if (contactsSavedCache.enabled) {
                viewState.hideSubscribeButton()
                contactsSavedCache.enabled = false
            }
        }
    }

    /**
     * The sound flag is nullable. Until onLikeChanged stores a value, setSubscribed is not called.
     */
    private fun showSubscribedState() {
        openedVideoCache.getSoundOn()?.let {
            viewState.setSubscribed(it)
        }
    }

    private fun deleteServerVideo(id: Int, uri: Uri) {
        addDisposable(
            interactor.deleteServerVideo(id, uri)
                .subscribe(
                    ::onServerVideoDeleted,
                    ::onServerDeleteError
                )
        )
    }

    /**
     * A cached position is used directly. Without one, loadUniqueId resolves and caches it, and
     * then loads the contacts.
     */
    private fun loadVideoContacts() {
        val id = openedVideoCache.position
        if (id != null) {
            loadContactsForVideo(id)
        } else {
            loadUniqueId()
        }
    }

    /**
     * The current plan is read from the subject and reapplied, so the action button matches the
     * plan again. The !! throws if the subject holds no value yet.
     */
    private fun onServerVideoDeleted() {
        loadVideoContacts()
        applyPricingPlan(pricingPlanHandler.getPlanSubject().value!!)
    }

    /**
     * The error message is shown as a title. When the message is null, the unknown_error resource
     * is shown instead.
     */
    private fun onServerDeleteError(error: Throwable) {
        error.message?.let {
            viewState.displayTitle(it)
        } ?: viewState.displayMessageRes(R.string.unknown_error)
    }

    private fun subscribeVideoUri(uriSingle: Single<String>) {
        val subscription = uriSingle.subscribe(::onVideoUriLoaded, ::logUriError)
        addDisposable(subscription)
    }

    /**
     * This is called from both loadCustomVideo and downloadCustomVideo, so a download click
     * restarts observation for that id without leaving two observers.
     */
    private fun subscribeDownload(id: Int) {
        downloadSubscription?.dispose()
        downloadSubscription = interactor.observeDownload(id)
            .subscribe(
                ::onDownloadFinished,
                ::onDownloadError
            )
        addDisposable(downloadSubscription!!)
    }

    /**
     * The set-for-call strategy is applied only when the model reports no error. On success,
     * handleDownloadModel applies it a second time.
     */
    private fun onDownloadFinished(model: DownloadModel) {
        viewState.showChannel()
        handleDownloadModel(model)
        if (!model.isNetworkError() && !model.isAnyError()) {
            setActionStrategy(setForCallStrategy)
        }
    }

    /**
     * A network error only conceals the progress, and any other error shows unknown_error. Success
     * caches the downloaded URI, switches to setForCallStrategy and shows the watch state.
     */
    private fun handleDownloadModel(model: DownloadModel) {
        when {
            model.isNetworkError() -> viewState.concealProgress()

            model.isAnyError() -> viewState.displayMessageRes(R.string.unknown_error)

            else -> {
                val uri = Uri.parse(model.uriDownloadVideo)
                openedVideoCache.apply {
                    videoUri = uri
                }
                setActionStrategy(setForCallStrategy)
                showWatchState()
            }
        }
    }

    /**
     * Download events for this id are observed before the request starts. doOnSubscribe puts the
     * view into LOADING at 0 before the download runs.
     */
    private fun downloadCustomVideo(card: VideoCustomContentModel) {
        subscribeDownload(card.id)
        addDisposable(
            interactor.downloadCustomVideo(card)
                .doOnSubscribe {
                    onDownloadStarted()
                }
                .subscribe(::onCustomDownloadCompleted, ::onDownloadError)
        )
    }

    /**
     * Re-running the current strategy's onStart replaces the LOADING action with that strategy's
     * own button state.
     */
    private fun onCustomDownloadCompleted() {
        currentStrategy.onStart()
        viewState.logEvent2(
            openedVideoCache.getVideoId().toString(),
            openedVideoCache.getVideoName(),
            FirebaseEventType.DOWNLOAD_VIDEO
        )
    }

    /**
     * Re-setting the same strategy keeps it but re-runs onStart, which takes the button out of
     * LOADING.
     */
    private fun onDownloadError(error: Throwable) {
        viewState.showChannel()
        setActionStrategy(currentStrategy)
    }

    private fun observeLocalVideoId(id: Int) {
        localVideoSubscription?.dispose()
        localVideoSubscription = interactor.getLocalVideoId(id)
            .subscribe(::onDownloadProgress, ::logProgressError).also {
                addDisposable(it)
            }
    }

    /**
     * Percentages from 0 to 99 keep the loading UI; for example, 42 shows LOADING with 42. Any
     * other value, such as 100, ends loading and restores the strategy's button.
     */
    private fun onDownloadProgress(percent: Int) {
        if (percent in 0..99) {
            viewState.displayRetry()
            viewState.performAction(VideoAction.LOADING)
            viewState.showDuration(percent)
        } else {
            viewState.showChannel()
            currentStrategy.onStart()
        }
    }

    /**
     * Deletion needs both a cached position and a cached URI. Custom cards go through
     * deleteServerVideo and local cards through deleteLocalVideo, and other cards are ignored.
     */
    private fun deleteVideoFromStorage() {
        val uniqueId = openedVideoCache.position
        if (uniqueId != null) {
            val id = uniqueId.toInt()
            val card = openedVideoCache.videoCard
            val uri = openedVideoCache.videoUri
            if (uri != null) {
                when (card) {
                    is VideoCustomContentModel -> deleteServerVideo(id, uri)
                    is LocalVideoCard -> deleteLocalVideo(id, uri)
                }
            }
        }
    }

    private fun deleteLocalVideo(id: Int, uri: Uri) {
        interactor.deleteLocalVideo(id, uri)
            .subscribe(
                ::onDeleteCompleted,
                ::onDeleteError
            ).also {
                addDisposable(it)
            }
    }

    private fun onDeleteError(error: Throwable) {
        error.message?.let {
            viewState.displayTitle(it)
        } ?: viewState.displayMessageRes(R.string.unknown_error)
    }

    /**
     * The refreshed card replaces the cached one and is shown again, which also requests its
     * server URI a second time.
     */
    private fun loadCustomVideoUpdate(card: VideoCustomContentModel) {
        addDisposable(interactor.getCustomVideoContent(card.id)
            .subscribe(::onCustomVideoUpdated, ::logUpdateError)
        )
    }

    private fun logUpdateError(error: Throwable) {
        Logger.logError(error, "Error updating video")
    }

    private fun onCustomVideoUpdated(card: VideoCustomContentModel) {
        openedVideoCache.videoCard = card
        showCustomVideo(card)
    }

    /**
     * The passed card is shown at once, and the refreshed content redraws it later. isMyVideo is
     * set only after all the streams are started.
     */
    private fun loadCustomVideo(card: VideoCustomContentModel) {
        showCustomVideo(card)
        subscribeDownload(card.id)
        observeLocalVideoId(card.id)
        observePricingPlan(card.id)
        loadCustomVideoUpdate(card)
        loadAuthorInfo()
        isMyVideo = card.isMyVideo
    }

    /**
     * Runs only when the cache holds an author. The author's id is compared with the author of the
     * first video in the user's uploads, so an empty or null response changes nothing.
     */
    private fun loadAuthorInfo() {
        val author = openedVideoCache.getAuthor()
        if (author != null) {
            val id = author.id
            addDisposable(
                interactor.getMyUploadedVideos()
                    .subscribe(
                        { response ->
                            onAuthorResponse(id, response)
                        },
                        ::onAuthorLoadError
                    )
            )
        }
    }

    private fun onAuthorResponse(
        id: Int,
        response: CustomVideosPageResponse?
    ) {
        val authorId = response?.videos?.getOrNull(0)?.author?.id

        authorId?.let {
            if (it == id) {
                isSameAuthor = true
                viewState.setLiked(like = true)
            }
        }
    }

    private fun onAuthorLoadError(error: Throwable) {
    }

    /**
     * On every plan emission the plan's strategy is applied and the downloaded videos are checked
     * again. A video that is already downloaded therefore ends on setForCallStrategy even after a
     * plan change.
     */
    private fun observePricingPlan(id: Int) {
        addDisposable(
            pricingPlanHandler.getPlanSubject().subscribe {
                onPlanChanged(id, it)
            }
        )
    }

    private fun onPlanChanged(id: Int, pricingPlan: PricingPlan) {
        applyPricingPlan(pricingPlan)
        checkDownloadedVideo(id)
    }

    /**
     * A FREE plan, for example, yields downloadForAdStrategy, and its onStart sets
     * DOWNLOAD_FOR_AD.
     */
    private fun applyPricingPlan(pricingPlan: PricingPlan) {
        val strategy = when (pricingPlan) {
            PricingPlan.FREE -> downloadForAdStrategy
            PricingPlan.AD_FREE -> downloadStrategy
            PricingPlan.PREMIUM -> downloadStrategy
            PricingPlan.UNSELECTED -> unselectedStrategy
        }
        setActionStrategy(strategy)
    }

    private fun checkDownloadedVideo(id: Int) {
        val subscription = interactor.getDownloadedVideos().subscribe(
            { videos ->
                onDownloadedVideosLoaded(id, videos)
            },
            ::logDownloadedVideosError
        )
        addDisposable(subscription)
    }

    /**
     * Only VideoCustomContentModel entries are compared, so the id has to match one of those
     * cards.
     */
    private fun onDownloadedVideosLoaded(id: Int, videos: List<VideoCard>) {
        if (videos.any { (it is VideoCustomContentModel) && (it.id == id) }) {
            setActionStrategy(setForCallStrategy)
        }
    }

    /**
     * The field is assigned before onStart, so anything running inside onStart already sees the
     * new strategy.
     */
    private fun setActionStrategy(strategy: ActionStrategy) {
        currentStrategy = strategy
        strategy.onStart()
    }

    private fun onDownloadStarted() {
        viewState.performAction(VideoAction.LOADING)
        viewState.showDuration(0)
    }

    /**
     * Only custom-content cards have a stream to fetch.
     */
    private fun fetchCustomVideoLink() {
        val card = openedVideoCache.videoCard
        if (card is VideoCustomContentModel) {
            val subscription = interactor.getCustomVideoStream(card.id).subscribe(
                ::onVideoLinkLoaded,
                ::logLinkError
            )
            addDisposable(subscription)
        }
    }

    private fun logLinkError(error: Throwable) {
        Logger.error(error)
    }

    /**
     * Success caches the link as the video URI and shows the watch state, but it leaves the
     * current strategy unchanged.
     */
    private fun onVideoLinkLoaded(model: VideoLink) {
        when {
            model.isNetworkError() -> viewState.displayMessageRes(R.string.msg_error_no_internet_connection)
            model.isAnyError() -> viewState.displayMessageRes(R.string.unknown_error)

            else -> {
                val uri = Uri.parse(model.link)
                openedVideoCache.apply {
                    videoUri = uri
                }
                showWatchState()
            }
        }
    }

    /**
     * Custom cards use getUniqueIdByCustomId and local cards use getUniqueIdByServerId. A null or
     * other card becomes an error Single, so it reaches the same error path.
     */
    private fun loadUniqueId() {
        val card = openedVideoCache.videoCard
        val single = when (card) {
            is VideoCustomContentModel -> interactor.getUniqueIdByCustomId(card.id)
            is LocalVideoCard -> interactor.getUniqueIdByServerId(card.id)
            else -> Single.error<Int>(RuntimeException("Wrong VideoCard child"))
        }
        addDisposable(single.subscribe(::onUniqueIdLoaded, { error ->
            onUniqueIdError(card, error)
        }))
    }

    /**
     * Only a warning is logged, and the id in the text is null for any card other than custom
     * content.
     */
    private fun onUniqueIdError(card: VideoCard?, error: Throwable) {
        val messageId = "uniqueId for video ${(card as? VideoCustomContentModel)?.id} not found"
        Logger.warn(messageId)
    }

    /**
     * Caching the position lets later loadVideoContacts calls skip this lookup.
     */
    private fun onUniqueIdLoaded(uniqueId: Int) {
        openedVideoCache.position = uniqueId
        loadContactsForVideo(uniqueId)

    }

    private fun loadContactsForVideo(id: Int) {
        val subscription = interactor.getContactsForVideo(id).subscribe(
            ::onContactsLoaded,
            ::onContactsLoadError
        )
        addDisposable(subscription)
    }

    /**
     * Local cards also check the downloaded videos using their own id.
     */
    private fun showLocalVideo(model: LocalVideoCard) {
        showLocalCard(model)
        subscribeVideoUri(interactor.getLocalVideoUri(model.id))
        checkDownloadedVideo(model.id)
    }

    private fun showCustomVideo(model: VideoCustomContentModel) {
        showCustomVideoDetails(model)
        subscribeVideoUri(interactor.getServerVideoUri(model.id))
    }

    /**
     * Optional fields reach the view only when they are non-null. The view count is narrowed with
     * toInt.
     */
    private fun showCustomVideoDetails(
        model: VideoCustomContentModel
    ) {
        viewState.showDescription(model.name)
        model.previewImageUrl?.let {
            viewState.showToast(it)
        }
        model.author?.let {
            viewState.showAuthorInfo(it)
        }
        model.views?.let {
            viewState.showViews(it.toInt())
        }
    }

    private fun showLocalCard(model: LocalVideoCard) {
        viewState.showDescription(model.name)
        model.previewPath?.let { viewState.showCategory(it) }
        viewState.showShareSheet()
    }

    // onStart sets up the action button; onAccept and onDecline handle the user's answer.
    private abstract class ActionStrategy {

        abstract fun onAccept()
        abstract fun onDecline()
        abstract fun onStart()
    }
}
