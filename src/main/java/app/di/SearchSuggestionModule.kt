/*
 * Provides app.domain.video.SearchVideoUseCase, imported under the alias
 * SearchSuggestionsInteractor, built on the search repository and RxSchedulers. The alias only
 * renames, so the binding key is the original class.
 */
package app.di

import app.domain.video.SearchVideoUseCase as SearchSuggestionsInteractor
import dagger.Module
import dagger.Provides

@Module
class SearchSuggestionModule {

    @Provides
    fun provideSearchSuggestionsInteractor(
        searchRepository: app.search.SearchRepository,
        rxSchedulers: app.rx.RxSchedulers
    ): SearchSuggestionsInteractor {
        return SearchSuggestionsInteractor(
            searchRepository,
            rxSchedulers
        )
    }

}
