/*
 * Supplies a RemoteDataSource by fetching a DataManager and seven mapper or converter inputs from
 * providers and passing them in order to DataModule's provideMainRepository. This type is an input
 * to four other factories here: ProvidesPlaybackPresenterFactory, ProvidesPlayerFactory,
 * ProvidesRemoteVideoSourceFactory and ProvidesVideoRepositoryFactory. Any of them wired to this
 * factory rebuilds the data source on each of its own get() calls, because nothing here is cached.
 * get() runs provideWithProviders and then proxyProvide, which calls the module and rejects null.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.mapper.FileUrlMapper;
import app.mapper.LocalVideoCardMapper;
import app.mapper.SaveVideoRequestMapper;
import app.mapper.UserProfileMapper;
import app.mapper.VideoContentMapper;
import app.network.ApiErrorMapper;
import app.data.form.FormDataConverter;
import app.data.DataManager;
import app.data.RemoteDataSource;

/**
 * A {@link Factory} implementation for {@link DatabaseModule#provideMainRepository(DataManager, LocalVideoCardMapper, VideoContentMapper, UserProfileMapper, SaveVideoRequestMapper, FormDataConverter, ApiErrorMapper, FileUrlMapper)}.
 */
public final class ProvidesVideoStoreFactory implements Factory<RemoteDataSource> {

	/**
	 * The fields mirror provideMainRepository's parameter order. UserProfileMapper here is a
	 * different type from the UserProfileMapper2 used by the profile factories.
	 */
	private final DataModule module;
	private final Provider<DataManager> firstProvider;
	private final Provider<LocalVideoCardMapper> secondProvider;
	private final Provider<VideoContentMapper> thirdProvider;
	private final Provider<UserProfileMapper> fourthProvider;
	private final Provider<SaveVideoRequestMapper> fifthProvider;
	private final Provider<FormDataConverter> sixthProvider;
	private final Provider<ApiErrorMapper> seventhProvider;
	private final Provider<FileUrlMapper> eighthProvider;

	public ProvidesVideoStoreFactory(DataModule module,
			Provider<DataManager> firstProvider,
			Provider<LocalVideoCardMapper> secondProvider,
			Provider<VideoContentMapper> thirdProvider,
			Provider<UserProfileMapper> fourthProvider,
			Provider<SaveVideoRequestMapper> fifthProvider,
			Provider<FormDataConverter> sixthProvider,
			Provider<ApiErrorMapper> seventhProvider,
			Provider<FileUrlMapper> eighthProvider) {

		this.module = module;
		this.firstProvider = firstProvider;
		this.secondProvider = secondProvider;
		this.thirdProvider = thirdProvider;
		this.fourthProvider = fourthProvider;
		this.fifthProvider = fifthProvider;
		this.sixthProvider = sixthProvider;
		this.seventhProvider = seventhProvider;
		this.eighthProvider = eighthProvider;
	}

	/**
	 * One call costs eight provider lookups followed by exactly one module call. Ten get() calls
	 * therefore make eighty lookups and ten module calls, with no reuse inside this class.
	 */
	@Override
	public RemoteDataSource get() {
		return provideWithProviders(module, firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider, eighthProvider);
	}

	public static ProvidesVideoStoreFactory create(DataModule module,
			Provider<DataManager> firstProvider,
			Provider<LocalVideoCardMapper> secondProvider,
			Provider<VideoContentMapper> thirdProvider,
			Provider<UserProfileMapper> fourthProvider,
			Provider<SaveVideoRequestMapper> fifthProvider,
			Provider<FormDataConverter> sixthProvider,
			Provider<ApiErrorMapper> seventhProvider,
			Provider<FileUrlMapper> eighthProvider) {
		// Only stores the module and providers; no dependency is resolved until get().
		return new ProvidesVideoStoreFactory(module, firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider, eighthProvider);
	}

	public static RemoteDataSource provideWithProviders(DataModule module,
			Provider<DataManager> firstProvider,
			Provider<LocalVideoCardMapper> secondProvider,
			Provider<VideoContentMapper> thirdProvider,
			Provider<UserProfileMapper> fourthProvider,
			Provider<SaveVideoRequestMapper> fifthProvider,
			Provider<FormDataConverter> sixthProvider,
			Provider<ApiErrorMapper> seventhProvider,
			Provider<FileUrlMapper> eighthProvider) {
		// The providers are resolved left to right, from the DataManager to the FileUrlMapper. If
		// the sixth, for FormDataConverter, throws, the seventh, the eighth and the module method
		// are skipped.
		return proxyProvide(module, firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get(), sixthProvider.get(), seventhProvider.get(), eighthProvider.get());
	}

	public static RemoteDataSource proxyProvide(DataModule instance,
			DataManager dataManager,
			LocalVideoCardMapper localSavedVideosMapper,
			VideoContentMapper savedVideosMapper,
			UserProfileMapper userProfileMapper,
			SaveVideoRequestMapper saveVideoRequestMapper,
			FormDataConverter formDataConverter,
			ApiErrorMapper apiErrorMapper,
			FileUrlMapper videoInfoMapper) {
		// The VideoContentMapper argument is passed on as savedVideosMapper and the FileUrlMapper
		// as videoInfoMapper, unchanged. A null result raises a NullPointerException with this
		// message instead of reaching the four consuming factories.
		return Preconditions
				.checkNotNull(
						instance.provideMainRepository(dataManager, localSavedVideosMapper, savedVideosMapper, userProfileMapper, saveVideoRequestMapper, formDataConverter, apiErrorMapper, videoInfoMapper),
						"Cannot return null from a non-@Nullable @Provides method");
	}
}
