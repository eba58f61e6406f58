/*
 * Child injector that fills ProfileEditFragment using ProfileEditModule together with the root
 * graph's bindings.
 */
package app.di.components

import app.di.ProfileEditModule
import dagger.Subcomponent
import talnetia.viewcallz.ui.fragments.ProfileEditFragment

@Subcomponent(modules = [ProfileEditModule::class])
interface ProfileEditFragmentInjector {

    fun inject(profileEditFragment: ProfileEditFragment)

}
