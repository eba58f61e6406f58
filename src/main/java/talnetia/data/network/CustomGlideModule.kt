package talnetia.data.network

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import k2.g_2
import okhttp3.OkHttpClient
import t2.a_2
import java.io.InputStream
import java.util.concurrent.TimeUnit

/**
 * Glide module that loads images through OkHttp with a ten-second limit on both timeouts set.
 */
class CustomGlideModule : a_2() {
    /**
     * The builder is kept as a field and a client is built from it at registration.
     */
    private val clientBuilder = OkHttpClient.Builder()
        .e(10L, TimeUnit.SECONDS)
        .f(10L, TimeUnit.SECONDS)

    override fun a(context: Context, glide: Glide, registry: Registry) {
        // Routes g_2 model loads to InputStreams via the OkHttp URL loader.
        registry.r(
            g_2::class.java,
            InputStream::class.java,
            OkHttpUrlLoader.Factory(clientBuilder.build())
        )
    }
}
