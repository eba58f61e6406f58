/*
 * Child injector that gives HomeFragment the HomeModule bindings on top of the root graph.
 */
package app.di.components

import app.di.HomeModule
import dagger.Subcomponent
import talnetia.viewcallz.ui.fragments.HomeFragment

@Subcomponent(modules = [HomeModule::class])
interface HomeFragmentInjector {

    fun inject(homeFragment: HomeFragment)

}
