/*
 * Builds a NewestVideoPresenter from a CategoryPagesSource through
 * NewestVideosModule.provideNewestVideoPresenter. get() resolves the source provider in
 * provideWithProviders and passes the value to provideInstance, which calls the module and rejects
 * null. No presenter is kept; each get() asks the module again.
 */
package app.di;

import app.categorypages.CategoryPagesSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import talnetia.viewcallz.presenter.videospublic.NewestVideoPresenter;

public final class NewestVideoPresenterFactory implements Factory<NewestVideoPresenter> {
    private final NewestVideosModule module;

    /**
     * Supplies the CategoryPagesSource; VideoRepositoryFactory is a Factory of this type and can
     * fill this role.
     */
    private final Provider<CategoryPagesSource> videoRepositoryProvider;

    public NewestVideoPresenterFactory(NewestVideosModule module,
            Provider<CategoryPagesSource> videoRepositoryProvider) {
        this.module = module;

        this.videoRepositoryProvider = videoRepositoryProvider;
    }

    public static NewestVideoPresenterFactory create(NewestVideosModule module,
            Provider<CategoryPagesSource> videoRepositoryProvider) {
        return new NewestVideoPresenterFactory(module, videoRepositoryProvider);
    }

    public static NewestVideoPresenter provideWithProviders(NewestVideosModule module,
            Provider<CategoryPagesSource> videoRepositoryProvider) {
        return provideInstance(module, videoRepositoryProvider.get());
    }

    public static NewestVideoPresenter provideInstance(NewestVideosModule module,
            CategoryPagesSource videoRepository) {
        // Throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(module.provideNewestVideoPresenter(videoRepository), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public NewestVideoPresenter get() {
        return provideWithProviders(module, videoRepositoryProvider);
    }
}
