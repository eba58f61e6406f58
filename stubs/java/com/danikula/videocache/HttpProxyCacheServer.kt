// Stand-in for com.danikula.videocache.HttpProxyCacheServer (com.danikula:videocache), which no reachable registry
// serves. It runs no local proxy and caches nothing: a URL is handed back as it is, so players read the origin.
package com.danikula.videocache

import android.content.Context
import java.io.File

class HttpProxyCacheServer private constructor() {

    /** With no cache, the URL to play is the original one. */
    fun getProxyUrl(url: String): String = url

    class Builder(context: Context) {

        /**
         * The directory and file limit are ignored, where the library caches within them.
         */
        fun cacheDirectory(file: File): Builder = this

        fun maxCacheFilesCount(count: Int): Builder = this

        fun build(): HttpProxyCacheServer = HttpProxyCacheServer()
    }
}
