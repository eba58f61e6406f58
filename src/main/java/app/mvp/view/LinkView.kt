/*
 * Commands for a link screen: preview visibility, the link with its LinkType, its text, errors,
 * copying and sharing the URL, a copied notice and closing.
 */
package app.mvp.view

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

import talnetia.utils.LinkType

@StateStrategyType(value = OneExecutionStateStrategy::class)
interface LinkView : MvpView {

    fun displayMessageRes(messageResId: Int)
    fun concealProgress()
    fun showLinkPreview()
    fun hideLinkPreview()
    fun showLinkError()
    fun showLink(link: String, type: LinkType)
    fun showLinkType(linkType: LinkType)
    fun showLinkText(text: String)
    fun close()
    fun shareLink(url: String)
    fun showCopied()
    fun copyLink(url: String)
}
