package app.di

import dagger.Module

/**
 * Dagger module for the public videos container; the screen injects only what its base fragment
 * takes from the app graph.
 */
@Module
class PublicVideosContainerModule
