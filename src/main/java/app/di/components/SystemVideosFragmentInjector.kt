/*
 * Fills SystemVideosFragment from VideoModule2, imported here under the SystemVideosModule alias,
 * plus the root graph.
 */
package app.di.components

import app.di.VideoModule2 as SystemVideosModule
import dagger.Subcomponent
import talnetia.viewcallz.ui.fragments.systemvideos.SystemVideosFragment

@Subcomponent(modules = [SystemVideosModule::class])
interface SystemVideosFragmentInjector {

    fun inject(systemVideosFragmentInjector: SystemVideosFragment)

}
