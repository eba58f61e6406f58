/*
 * Produces a CategoryPagesSource from a LoadCategoryPagesUseCase and RxSchedulers through
 * NewestVideosModule.provideNewestInteractor. get() passes both providers to provideWithProviders,
 * which resolves them and calls provideInstance for the module call and the null check.
 * NewestVideoPresenterFactory takes this result type, and no instance is cached here.
 */
package app.di;

import app.categorypages.CategoryPagesSource;
import app.categorypages.LoadCategoryPagesUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.rx.RxSchedulers;

public final class VideoRepositoryFactory implements Factory<CategoryPagesSource> {
    private final NewestVideosModule module;

    /**
     * Supplies the LoadCategoryPagesUseCase, the module's first argument.
     */
    private final Provider<LoadCategoryPagesUseCase> videoApiProvider;

    /**
     * Supplies the RxSchedulers, the second argument.
     */
    private final Provider<RxSchedulers> userProvider;

    public VideoRepositoryFactory(NewestVideosModule module,
            Provider<LoadCategoryPagesUseCase> videoApiProvider,
            Provider<RxSchedulers> userProvider) {
        this.module = module;

        this.videoApiProvider = videoApiProvider;

        this.userProvider = userProvider;
    }

    public static VideoRepositoryFactory create(NewestVideosModule module,
            Provider<LoadCategoryPagesUseCase> videoApiProvider,
            Provider<RxSchedulers> userProvider) {
        return new VideoRepositoryFactory(module, videoApiProvider, userProvider);
    }

    public static CategoryPagesSource provideWithProviders(NewestVideosModule module,
            Provider<LoadCategoryPagesUseCase> videoApiProvider,
            Provider<RxSchedulers> userProvider) {
        // The use case is resolved before the schedulers.
        return provideInstance(module, videoApiProvider.get(), userProvider.get());
    }

    public static CategoryPagesSource provideInstance(NewestVideosModule module,
            LoadCategoryPagesUseCase api, RxSchedulers user) {
        // Throws NullPointerException with this message on a null module result.
        return Preconditions.checkNotNull(module.provideNewestInteractor(api, user), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CategoryPagesSource get() {
        return provideWithProviders(module, videoApiProvider, userProvider);
    }
}
