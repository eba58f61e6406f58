/*
 * Commands for an author screen: the author, name and like count, a single video, related videos,
 * messages by resource id, and hiding progress. Each command runs once without replay.
 */
package app.mvp.view

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

import talnetia.viewcallz.model.Author
import talnetia.viewcallz.model.VideoCard

@StateStrategyType(value = OneExecutionStateStrategy::class)
interface AuthorView : MvpView {
    fun displayMessageRes(messageResId: Int)
    fun concealProgress()
    fun showAuthor(author: Author)
    fun showAuthorName(name: String)
    fun showLikes(likes: Int)
    fun showVideo(video: VideoCard)
    fun showRelated(videos: List<VideoCard>)
}
