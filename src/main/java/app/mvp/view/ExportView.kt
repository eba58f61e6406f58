/*
 * Commands that report an export: its start, the target path or Uri, completion or failure, hiding
 * the export state, and messages or error codes.
 */
package app.mvp.view

import android.net.Uri

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = OneExecutionStateStrategy::class)
interface ExportView : MvpView {
    fun displayMessageRes(messageResId: Int)
    fun displayErrorCode(code: Int)
    fun showExportStart()
    fun showExportPath(path: String)
    fun hideExport()
    fun showExportFailed()
    fun showExportDone()
    fun showExportUri(uri: Uri)
}
