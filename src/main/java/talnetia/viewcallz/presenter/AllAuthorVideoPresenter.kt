/*
 * Shows the author and view count of the video card held in the shared opened-video cache, then
 * loads that author's other videos into the related list. This runs on every view attach and on
 * refresh. The card's concrete type decides which fields are read and which feed call is made:
 * custom-content cards load through loadAuthorPages, and other cards with an author load through
 * loadAuthorVideos. A card of neither known type shows an unknown-error message, and an empty
 * cache does nothing.
 */
package talnetia.viewcallz.presenter

import app.state.OpenedVideoCache
import app.feed.VideoFeed
import logging.Logger
import moxy.InjectViewState
import talnetia.viewcallz.R
import talnetia.viewcallz.model.VideoCard
import talnetia.viewcallz.model.VideoCustomContentModel
import talnetia.viewcallz.model.VideoSystemContentModel
import talnetia.viewcallz.system.ResourceManager
import app.mvp.view.AuthorView

@InjectViewState
class AllAuthorVideoPresenter(
    private val openedVideoCache: OpenedVideoCache,
    private val interactor: VideoFeed,
    private val resourceManager: ResourceManager
) : BasePresenter<AuthorView>() {

    override fun attachView(view: AuthorView) {
        super.attachView(view)
        updateCardInfo()
    }

    private fun showAuthorAndViews() {
        // The system card's viewsCount and the custom card's views both go to showLikes; a null
        // author or count is skipped without any message.
        when (val card = openedVideoCache.videoCard ?: return) {
            is VideoSystemContentModel -> {
                card.author?.let { viewState.showAuthor(it) }
                card.viewsCount?.let { viewState.showLikes(it) }
            }
            is VideoCustomContentModel -> {
                card.author?.let { viewState.showAuthor(it) }
                card.views?.let { viewState.showLikes(it) }
            }
            else -> {
                viewState.displayMessageRes(R.string.unknown_error)
            }
        }
    }

    private fun loadCardAuthorVideos() {
        when (val card = openedVideoCache.videoCard ?: return) {
            is VideoSystemContentModel -> {
                // Without an author no load starts; only the author id is passed on, and the card
                // type is checked again inside loadAuthorVideos to pick the feed call.
                card.author?.let { loadAuthorVideos(it.id) }
            }
            is VideoCustomContentModel -> {
                card.author?.let { loadAuthorVideos(it.id) }
            }
            else -> {
                viewState.displayMessageRes(R.string.unknown_error)
            }
        }
    }

    private fun loadAuthorVideos(authorId: Int){
        val card = openedVideoCache.videoCard ?: return

        if(card is VideoCustomContentModel) {
            // Results with null page or null content are dropped; on failure the error is logged
            // and the progress indicator is hidden.
            interactor.loadAuthorPages(authorId)
                .subscribe({ content -> content?.content?.let { viewState.showRelated(it) } }) { e ->
                    Logger.error(e)
                    viewState.concealProgress()
                }
        } else {
            interactor.loadAuthorVideos(authorId)
                .subscribe({ content -> content?.content?.let { viewState.showRelated(it) } }) { e ->
                    Logger.error(e)
                    viewState.concealProgress()
                }
        }
    }

    fun refresh() = updateCardInfo()

    private fun updateCardInfo() {
        showAuthorAndViews()
        loadCardAuthorVideos()
    }

    fun shareAuthor() {
        // The format argument is the author name taken from openedVideoCache, not from the card's
        // author object.
        viewState.showAuthorName(resourceManager.getFormattedString(R.string.share_author_text, openedVideoCache.getAuthorName()))
    }

    fun showCard(videoCard: VideoCard) =viewState.showVideo(videoCard)
}
