/*
 * Child injector that fills NewestPublicVideosFragment from NewestVideosModule together with every
 * binding of the root graph.
 */
package app.di.components

import app.di.NewestVideosModule
import dagger.Subcomponent
import talnetia.viewcallz.ui.fragments.publicvideos.NewestPublicVideosFragment

@Subcomponent(modules = [NewestVideosModule::class])
interface NewestPublicVideosFragmentInjector {

    fun inject(newestPublicVideosFragment: NewestPublicVideosFragment)

}
