package app.state

import android.net.Uri

class UriState {
    /**
     * Null means no uri is held.
     */
    var uri: Uri? = null
}
