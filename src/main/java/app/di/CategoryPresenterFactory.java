/*
 * get() resolves the CategoryState and CategoryVideosSource providers through provideWithProviders
 * and hands both to provideInstance, which calls CategoryModule.provideCategoryPresenter and
 * rejects a null result. No instance is held here; each get() resolves both providers and calls
 * the module again.
 */
package app.di;

import app.category.CategoryVideosSource;
import app.state.CategoryState;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import talnetia.viewcallz.presenter.CategoryPresenter;

/**
 * Dagger factory for CategoryPresenter from CategoryModule, built from an CategoryState and
 * a CategoryVideosSource.
 */
public final class CategoryPresenterFactory implements Factory<CategoryPresenter> {
    private final CategoryModule module;

    private final Provider<CategoryState> categoryProvider;

    /**
     * Supplies the CategoryVideosSource, the module's second argument; ProfileRepositoryFactory is
     * a Factory of this type and so can fill this role.
     */
    private final Provider<CategoryVideosSource> resourceProvider;

    public CategoryPresenterFactory(CategoryModule module,
            Provider<CategoryState> categoryProvider,
            Provider<CategoryVideosSource> resourceProvider) {
        this.module = module;

        this.categoryProvider = categoryProvider;

        this.resourceProvider = resourceProvider;
    }

    public static CategoryPresenterFactory create(CategoryModule module,
            Provider<CategoryState> categoryProvider,
            Provider<CategoryVideosSource> resourceProvider) {
        return new CategoryPresenterFactory(module, categoryProvider, resourceProvider);
    }

    public static CategoryPresenter provideWithProviders(CategoryModule module,
            Provider<CategoryState> categoryProvider,
            Provider<CategoryVideosSource> resourceProvider) {
        // The state is resolved before the videos source, matching the module's parameter order.
        return provideInstance(module, categoryProvider.get(), resourceProvider.get());
    }

    public static CategoryPresenter provideInstance(CategoryModule module,
            CategoryState openedCategoryCache, CategoryVideosSource resourceManager) {
        // A null from the module becomes a NullPointerException carrying this message.
        return Preconditions.checkNotNull(module.provideCategoryPresenter(openedCategoryCache, resourceManager), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CategoryPresenter get() {
        return provideWithProviders(module, categoryProvider, resourceProvider);
    }
}
