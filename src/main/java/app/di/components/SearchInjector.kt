/*
 * Gives both the global search container and the search results fragment the SearchModule
 * bindings, alongside those of the root graph.
 */
package app.di.components

import app.di.SearchModule
import dagger.Subcomponent
import talnetia.viewcallz.ui.fragments.SearchResultsFragment
import talnetia.viewcallz.ui.fragments.search.GlobalSearchResultContainerFragment

/**
 * Инжектор компонента поиска.
 */
@Subcomponent(modules = [SearchModule::class])
interface SearchInjector {

    fun inject(fragment: GlobalSearchResultContainerFragment)

    fun inject(fragment: SearchResultsFragment)
}
