/*
 * Binds ImageLoader, building a new one from the TokenProvider on each injection.
 */
package app.di

import app.calls.ImageLoader
import app.storage.TokenProvider
import dagger.Module
import dagger.Provides

@Module
class GlideManagerModule {

    @Provides
    fun provideGlideManager(tokenProvider: TokenProvider): ImageLoader = ImageLoader(tokenProvider)

}
