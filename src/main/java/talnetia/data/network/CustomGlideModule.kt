package talnetia.data.network

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import okhttp3.OkHttpClient
import com.bumptech.glide.module.AppGlideModule
import java.io.InputStream
import java.util.concurrent.TimeUnit

/**
 * Glide module that loads images through OkHttp with a ten-second limit on both timeouts set.
 */
class CustomGlideModule : AppGlideModule() {
    /**
     * The builder is kept as a field and a client is built from it at registration.
     */
    private val clientBuilder = OkHttpClient.Builder()
        .connectTimeout(10L, TimeUnit.SECONDS)
        .readTimeout(10L, TimeUnit.SECONDS)

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // Routes GlideUrl model loads to InputStreams via the OkHttp URL loader.
        registry.replace(
            GlideUrl::class.java,
            InputStream::class.java,
            OkHttpUrlLoader.Factory(clientBuilder.build())
        )
    }
}
