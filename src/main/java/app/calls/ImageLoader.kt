/*
 * Loads images into ImageViews with Glide. Authenticated URLs carry a bearer token in an
 * Authorization header, which is built through the private helper. Every load except the no-cache
 * variant uses DiskCacheStrategy.ALL.
 */
package app.calls

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import logging.Logger
import com.bumptech.glide.Glide
import app.storage.TokenProvider
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions

class ImageLoader(private val tokenProvider: TokenProvider) {

    /**
     * The token is read when the request is built, so each load uses the current token. The log
     * line omits the token value.
     */
    private fun buildAuthenticatedUrl(url: String): GlideUrl {
        val token = tokenProvider.getToken()
        Logger.log("load image with token")
        val headers = LazyHeaders.Builder()
            .addHeader("Authorization", "Bearer $token")
            .build()
        return GlideUrl(url, headers)
    }

    fun loadBlurredBitmap(imageView: ImageView, blurBitmap: Bitmap) {
        // The cast to Any makes Kotlin pick Glide's generic load overload instead of the one that
        // takes a Bitmap.
        Glide.with(imageView)
            .load(blurBitmap as Any)
            .apply(RequestOptions())
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(imageView)
    }

    fun loadResource(imageView: ImageView, resourceId: Int) {
        Glide.with(imageView)
            .load(resourceId as Any)
            .apply(RequestOptions())
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(imageView)
    }

    /**
     * The listener receives Glide's success or failure callbacks for this request.
     */
    fun loadUriWithListener(
        imageView: ImageView,
        uri: Uri,
        listener: RequestListener<Drawable>,
    ) {
        Glide.with(imageView)
            .load(uri)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .listener(listener)
            .into(imageView)
    }

    fun loadImage(imageView: ImageView, link: Any) {
        Glide.with(imageView)
            .load(link)
            .apply(RequestOptions())
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(imageView)
    }

    fun loadAuthenticatedUrl(imageUrl: String, imageView: ImageView) {
        Glide.with(imageView)
            .load(buildAuthenticatedUrl(imageUrl))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(imageView)
    }

    /**
     * Skips both the disk and the memory cache, so every call fetches the image again with a fresh
     * token.
     */
    fun loadAuthenticatedUrlNoCache(imageUrl: String, imageView: ImageView) {
        Glide.with(imageView)
            .load(buildAuthenticatedUrl(imageUrl))
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .into(imageView)
    }
}
