/*
 * Contract for a synchronous upload permission check and a refresh hook.
 */
package app.filesize

interface UploadGate {
    fun isUploadAllowed(): Boolean
    fun refresh()
}
