package app.di

import dagger.Module

/**
 * Bindings of the trimmer screen. VideoTrimmerFragment has no presenter and needs only what every
 * BaseFragment gets from the root graph, so this module adds nothing.
 */
@Module
class VideoTrimmerModule
