/*
 * Child injector that fills SettingsFragment using SettingsModule together with the root graph.
 */
package app.di.components

import app.di.SettingsModule
import dagger.Subcomponent
import talnetia.viewcallz.ui.fragments.SettingsFragment

@Subcomponent(modules = [SettingsModule::class])
interface SettingsFragmentInjector {

    fun inject(settingsFragment: SettingsFragment)

}
