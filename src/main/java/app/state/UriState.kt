/*
 * Holds one optional Uri, read and written through photo-path accessors.
 */
package app.state

import android.net.Uri

class UriState {
    var uri: Uri? = null

    fun getNewPhotoPath(): Uri? = uri

    fun setNewPhotoPath(value: Uri?) { uri = value }
}
