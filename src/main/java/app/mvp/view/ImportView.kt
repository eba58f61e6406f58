/*
 * Commands for importing a file: show the picker, the chosen path, name or Uri, and the done or
 * failed states.
 */
package app.mvp.view

import android.net.Uri

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = OneExecutionStateStrategy::class)
interface ImportView : MvpView {
    fun showImportPath(path: String)
    fun showImportName(name: String)
    fun showImportUri(uri: Uri)
    fun showImportDone()
    fun showImportFailed()
    fun showImportPicker()
    /**
     * The view gets the file Uri along with callbacks for the outcome. Both callbacks are
     * nullable, so either outcome may go unhandled.
     */
    fun importFile(fileUri: Uri, success: (() -> Unit)?, error: ((Throwable) -> Unit)?)
}
