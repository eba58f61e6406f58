/*
 * Supplies a CategoryVideosLoader by fetching a RemoteDataSource, a VideoContentMapper, an
 * OpenCategoryIdCache, a ScrollingState and RxSchedulers from five stored providers. It passes
 * them in that order to CategoryModule's provideLoadCategoryPagesUseCase and rejects a null
 * result. ProvidesCartFactory implements Factory<ScrollingState>, and ProvidesVideoStoreFactory
 * implements Factory<RemoteDataSource>, so each can serve as one of the inputs here. get() runs
 * provideWithProviders and then proxyProvide, and it caches nothing.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.category.CategoryVideosLoader;
import app.category.ScrollingState;
import app.state.OpenCategoryIdCache;
import app.mapper.VideoContentMapper;
import app.data.RemoteDataSource;
import app.rx.RxSchedulers;

public final class ProvidesPlaybackPresenterFactory implements Factory<CategoryVideosLoader> {

	/**
	 * The provider fields follow proxyProvide's parameter order. All five types differ, so a
	 * swapped argument would not compile.
	 */
	private final CategoryModule module;
	private final Provider<RemoteDataSource> firstProvider;
	private final Provider<VideoContentMapper> secondProvider;
	private final Provider<OpenCategoryIdCache> thirdProvider;
	private final Provider<ScrollingState> fourthProvider;
	private final Provider<RxSchedulers> fifthProvider;

	public ProvidesPlaybackPresenterFactory(CategoryModule module,
			Provider<RemoteDataSource> firstProvider,
			Provider<VideoContentMapper> secondProvider,
			Provider<OpenCategoryIdCache> thirdProvider,
			Provider<ScrollingState> fourthProvider,
			Provider<RxSchedulers> fifthProvider) {
		this.module = module;
		this.firstProvider = firstProvider;
		this.secondProvider = secondProvider;
		this.thirdProvider = thirdProvider;
		this.fourthProvider = fourthProvider;
		this.fifthProvider = fifthProvider;
	}

	/**
	 * Each call resolves all five providers again and calls the module again, so any sharing of
	 * the loader is up to the providers and the module.
	 */
	@Override
	public CategoryVideosLoader get() {
		return provideWithProviders(module, firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider);
	}

	/**
	 * The last two parameters carry the ScrollingState and RxSchedulers providers, even though
	 * their names differ from the field names.
	 */
	public static ProvidesPlaybackPresenterFactory create(CategoryModule module,
			Provider<RemoteDataSource> firstProvider,
			Provider<VideoContentMapper> secondProvider,
			Provider<OpenCategoryIdCache> thirdProvider, 
			Provider<ScrollingState> fourth, 
			Provider<RxSchedulers> fifth) {
		return new ProvidesPlaybackPresenterFactory(module, firstProvider, secondProvider, thirdProvider, fourth, fifth);
	}

	public static CategoryVideosLoader provideWithProviders(CategoryModule module,
			Provider<RemoteDataSource> firstProvider,
			Provider<VideoContentMapper> secondProvider,
			Provider<OpenCategoryIdCache> thirdProvider,
			Provider<ScrollingState> fourthProvider,
			Provider<RxSchedulers> fifthProvider) {
		// The providers are queried left to right, from the RemoteDataSource to the RxSchedulers.
		// If the third one throws, the fourth, the fifth and the module method are never reached.
		return proxyProvide(module, firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get());
	}

	public static CategoryVideosLoader proxyProvide(CategoryModule instance,
			RemoteDataSource remoteDataSource,
			VideoContentMapper videoContentMapper,
			OpenCategoryIdCache openCategoryIdCache,
			ScrollingState scrollingState,
			RxSchedulers rxSchedulers) {
		// A null loader from the module turns into a NullPointerException with this message, so
		// get() never returns null.
		return Preconditions
				.checkNotNull(
						instance.provideLoadCategoryPagesUseCase(remoteDataSource, videoContentMapper, openCategoryIdCache, scrollingState, rxSchedulers),
						"Cannot return null from a non-@Nullable @Provides method");
	}
}
