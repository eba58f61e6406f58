/*
 * Turns an encoded file path into a full backend URL.
 */
package app.mapper

import app.network.backendUrl
import codec.UrlDecoder
import javax.inject.Inject

class FileUrlMapper @Inject constructor(private val decoder: UrlDecoder) {
    fun decodeFileUrl(encodedFileUrl: String): String {
        // Every "/api/" in the decoded path is removed, so /api/files/x becomes .../api/files/x
        // rather than .../api//api/files/x.
        return backendUrl("https://app.service.example/api/${decoder.decode(encodedFileUrl).replace("/api/", "")}")
    }
}
