package app.di.components

import app.di.AddVideoModule2
import dagger.Subcomponent
import talnetia.viewcallz.ui.fragments.addvideo.AddLocalVideoFragment

/**
 * AddLocalVideoFragment gets AddVideoModule2 bindings on top of the root graph.
 */
@Subcomponent(modules = [AddVideoModule2::class])
interface AddLocalVideoFragmentInjector {

    fun inject(addLocalVideoFragment: AddLocalVideoFragment)

}
