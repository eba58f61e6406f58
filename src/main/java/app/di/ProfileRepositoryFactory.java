/*
 * Creates a CategoryVideosSource from a RemoteDataSource, a CategoryVideosLoader and RxSchedulers
 * via CategoryModule.provideCategoryInteractor. get() hands the three providers to
 * provideWithProviders, which resolves them in order and calls provideInstance, where the module
 * call happens and a null result is rejected. The result can feed CategoryPresenterFactory, whose
 * second provider has this type; this class caches nothing.
 */
package app.di;

import app.category.CategoryVideosLoader;
import app.category.CategoryVideosSource;
import app.data.RemoteDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.rx.RxSchedulers;

public final class ProfileRepositoryFactory implements Factory<CategoryVideosSource> {
    private final CategoryModule module;

    /**
     * Supplies the RemoteDataSource, the module's first argument.
     */
    private final Provider<RemoteDataSource> apiProvider;

    /**
     * Supplies the CategoryVideosLoader, the second argument.
     */
    private final Provider<CategoryVideosLoader> cacheProvider;

    /**
     * Supplies the RxSchedulers, the third argument.
     */
    private final Provider<RxSchedulers> userProvider;

    public ProfileRepositoryFactory(CategoryModule module,
            Provider<RemoteDataSource> apiProvider,
            Provider<CategoryVideosLoader> cacheProvider,
            Provider<RxSchedulers> userProvider) {
        this.module = module;

        this.apiProvider = apiProvider;

        this.cacheProvider = cacheProvider;

        this.userProvider = userProvider;
    }

    public static ProfileRepositoryFactory create(CategoryModule module,
            Provider<RemoteDataSource> apiProvider,
            Provider<CategoryVideosLoader> cacheProvider,
            Provider<RxSchedulers> userProvider) {
        return new ProfileRepositoryFactory(module, apiProvider, cacheProvider, userProvider);
    }

    public static CategoryVideosSource provideWithProviders(CategoryModule module,
            Provider<RemoteDataSource> apiProvider,
            Provider<CategoryVideosLoader> cacheProvider,
            Provider<RxSchedulers> userProvider) {
        // Resolved left to right: data source, loader, schedulers.
        return provideInstance(module, apiProvider.get(), cacheProvider.get(), userProvider.get());
    }

    public static CategoryVideosSource provideInstance(CategoryModule module,
            RemoteDataSource api, CategoryVideosLoader cache,
            RxSchedulers user) {
        // Throws NullPointerException with this message on a null result.
        return Preconditions.checkNotNull(module.provideCategoryInteractor(api, cache, user), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CategoryVideosSource get() {
        return provideWithProviders(module, apiProvider, cacheProvider, userProvider);
    }
}
