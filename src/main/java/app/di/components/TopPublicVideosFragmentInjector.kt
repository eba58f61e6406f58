/*
 * Child injector that fills TopPublicVideosFragment using TopVideosModule together with the
 * bindings of the root graph.
 */
package app.di.components

import app.di.TopVideosModule
import dagger.Subcomponent
import talnetia.viewcallz.ui.fragments.publicvideos.TopPublicVideosFragment

@Subcomponent(modules = [TopVideosModule::class])
interface TopPublicVideosFragmentInjector {

    fun inject(topPublicVideosFragment: TopPublicVideosFragment)

}
