/*
 * Child injector that gives MainActivity the MainModule bindings over the root graph.
 */
package app.di.components

import app.di.MainModule
import dagger.Subcomponent
import talnetia.viewcallz.ui.activity.MainActivity

@Subcomponent(modules = [MainModule::class])
interface MainActivityInjector {

    fun inject(mainActivity: MainActivity)

}
