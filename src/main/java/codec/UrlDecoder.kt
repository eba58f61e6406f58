/*
 * Turns percent-encoded text from the server back into plain text.
 */
package codec

import java.net.URLDecoder
import javax.inject.Inject

/**
 * Decodes the URL-encoded file paths the server sends.
 */
class UrlDecoder @Inject constructor() {
    /**
     * Example: "a%20b+c" decodes to "a b c".
     */
    fun decode(encoded: String): String = URLDecoder.decode(encoded, "UTF-8")
}
