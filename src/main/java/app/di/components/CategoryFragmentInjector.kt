/*
 * Child injector that fills CategoryFragment's fields from root bindings plus CategoryModule.
 */
package app.di.components

import app.di.CategoryModule
import dagger.Subcomponent
import talnetia.viewcallz.ui.fragments.CategoryFragment

@Subcomponent(modules = [CategoryModule::class])
interface CategoryFragmentInjector {

    fun inject(categoryFragment: CategoryFragment)

}
