/*
 * Share commands: copy text, share a file Uri, a description or a video link, show a preview,
 * cancel, finish and close. AddToEndSingleStrategy keeps the latest call of each command and
 * replays it on reattach.
 */
package app.mvp.view

import android.net.Uri

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface ShareView : MvpView {
    fun closeActivity()
    fun cancelShare()
    fun copyShareText(text: String)
    fun shareFile(uri: Uri)
    fun showSharePreview(text: String)
    fun finishShare()
    fun shareDescription(text: String)
    fun shareVideoLink(link: String)
}
