/*
 * Child injector that fills PublicVideosContainerFragment using PublicVideosContainerModule on top
 * of the bindings the root graph offers.
 */
package app.di.components

import app.di.PublicVideosContainerModule
import dagger.Subcomponent
import talnetia.viewcallz.ui.fragments.publicvideos.PublicVideosContainerFragment

@Subcomponent(modules = [PublicVideosContainerModule::class])
interface PublicVideosContainerFragmentInjector {

    fun inject(publicVideosContainerFragment: PublicVideosContainerFragment)

}
