/*
 * Maps a numeric video id to a file on disk, and a source URL to the proxy server's URL.
 */
package proxy

import com.danikula.videocache.HttpProxyCacheServer
import talnetia.viewcallz.App
import java.io.File
import javax.inject.Inject

/**
 * The video cache, keyed by video id: a video counts as cached when its file, named by the id, is
 * in the cache directory the proxy server is built with (the app's cache dir); playback goes
 * through the proxy server.
 */
class VideoCacheProxy @Inject constructor(
    private val server: HttpProxyCacheServer,
    private val app: App
) {

    fun isCached(id: Int): Boolean = getCacheFile(id).exists()

    /**
     * The file name is the decimal id, so id 42 gives cacheDir/42; isCached only tests that this
     * file exists.
     */
    fun getCacheFile(id: Int): File = File(app.cacheDir, id.toString())

    fun getProxyUrl(id: Int, url: String): String = server.getProxyUrl(url)
}
