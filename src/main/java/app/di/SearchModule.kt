/*
 * Dagger module for search. SearchService combines app.search.SearchRepository with
 * SearchResultsMapper, and SearchGatewayImpl adds RxSchedulers. Both presenters take that gateway:
 * the container presenter also takes a NetworkChecker, and the results presenter takes a
 * SearchResultEvent. Nothing is scoped, so the two presenters hold separate gateways and services.
 */
package app.di

import app.calls.NetworkChecker
import app.calls.CountFormatter
import app.calls.ImageLoader
import app.events.SearchResultEvent
import app.grid.GridLayoutProvider
import app.grid.ListConfigurator
import app.mapper.SearchResultsMapper
import search.SearchGateway
import search.SearchGatewayImpl
import app.search.SearchService
import dagger.Module
import dagger.Provides
import talnetia.viewcallz.presenter.SearchResultsPresenter
import talnetia.viewcallz.presenter.search.GlobalSearchResultContainerPresenter

@Module
class SearchModule {

    @Provides
    fun provideGlobalSearchPresenter(
        searchInteractor: SearchGateway,
        networkManager: NetworkChecker
    ): GlobalSearchResultContainerPresenter {
        return GlobalSearchResultContainerPresenter(
            searchInteractor,
            networkManager
        )
    }

    @Provides
    fun provideSearchInteractor(searchVideoUseCase: SearchService, rxSchedulers: app.rx.RxSchedulers): SearchGateway {
        return SearchGatewayImpl(
            searchVideoUseCase,
            rxSchedulers
        )
    }

    @Provides
    fun provideSearchResultsPresenter(
        searchInteractor: SearchGateway,
        searchResultEvent: SearchResultEvent
    ): SearchResultsPresenter {
        return SearchResultsPresenter(
            searchInteractor,
            searchResultEvent
        )
    }

    @Provides
    fun provideSearchVideoUseCase(
        searchRepository: app.search.SearchRepository,
        searchMapper: SearchResultsMapper
    ): SearchService {
        // SearchResultsMapper also reaches SearchRepositoryImpl through DataModule, so both the
        // repository and this service depend on that mapper type.
        return SearchService(
            searchRepository,
            searchMapper
        )
    }

    /**
     * This repeats the ListConfigurator binding from LibraryModule and NewestVideosModule, so
     * SearchModule must be installed in a component without either of them.
     */
    @Provides
    fun provideLikesCountFormatter(
        glideManager: ImageLoader,
        likesCountFormatter: CountFormatter
    ): ListConfigurator {
        return GridLayoutProvider(
            glideManager,
            likesCountFormatter
        )
    }

}
