/*
 * Child injector that fills VideoTrimmerFragment using VideoTrimmerModule plus the root graph's
 * bindings.
 */
package app.di.components

import app.di.VideoTrimmerModule
import dagger.Subcomponent
import talnetia.viewcallz.ui.fragments.videotrimmer.VideoTrimmerFragment

@Subcomponent(modules = [VideoTrimmerModule::class])
interface VideoTrimmerFragmentInjector {

    fun inject(videoTrimmerFragment: VideoTrimmerFragment)

}
