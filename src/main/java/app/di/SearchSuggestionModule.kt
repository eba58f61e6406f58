package app.di

import app.search.SearchSuggestionsInteractor
import dagger.Provides

/**
 * Dagger module for search suggestions only.
 */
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
