package app.di

import app.calls.ImageLoader
import app.storage.TokenProvider

/**
 * Builds the image loader with the token provider it needs for its requests.
 */
class GlideManagerModule {

    fun provideGlideManager(tokenProvider: TokenProvider): ImageLoader = ImageLoader(tokenProvider)

}
