/*
 * Child injector that gives SplashActivity the SplashModule bindings over the root graph.
 */
package app.di.components

import app.di.SplashModule
import dagger.Subcomponent
import talnetia.viewcallz.ui.activity.SplashActivity

@Subcomponent(modules = [SplashModule::class])
interface SplashActivityInjector {

    fun inject(splashActivity: SplashActivity)

}
