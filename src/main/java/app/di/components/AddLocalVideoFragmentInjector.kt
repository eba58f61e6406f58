package app.di.components

import app.di.AddLocalVideoModule
import dagger.Subcomponent
import talnetia.viewcallz.ui.fragments.addvideo.AddLocalVideoFragment

/**
 * AddLocalVideoFragment gets AddLocalVideoModule bindings on top of the root graph.
 */
@Subcomponent(modules = [AddLocalVideoModule::class])
interface AddLocalVideoFragmentInjector {

    fun inject(addLocalVideoFragment: AddLocalVideoFragment)

}
