/*
 * Child injector that fills ProfileFragment using ProfileModule and the root graph.
 */
package app.di.components

import app.di.ProfileModule
import dagger.Subcomponent
import talnetia.viewcallz.ui.fragments.ProfileFragment

@Subcomponent(modules = [ProfileModule::class])
interface ProfileFragmentInjector {

    fun inject(profileFragment: ProfileFragment)

}
