/*
 * Supplies a VideoRepository from seven inputs fetched from stored providers and passed in order
 * to VideoModule's provideVideoInfoInteractor. Several other factories implement the input types:
 * ProvidesPricingFactory for RemoveNumbersFromVideoUseCase in the first slot and
 * ProvidesVideoStoreFactory for RemoteDataSource in the fifth. The result can in turn feed the
 * fourth slot of ProvidesPublicVideoInfoPresenterFactory. get() runs provideWithProviders to
 * resolve all seven providers, then proxyProvide to call the module and reject null.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.contacts.RemoveNumbersFromVideoUseCase;
import app.video.ContactsForVideoUseCase;
import app.video.DownloadVideoUseCase;
import app.video.VideoRepository;
import app.mapper.VideoContentMapper;
import app.mapper.VideoLinkMapper;
import app.data.RemoteDataSource;
import app.rx.RxSchedulers;

/**
 * A {@link Factory} implementation for {@link VideoModule#provideVideoInfoInteractor(RemoveNumbersFromVideoUseCase, ContactsForVideoUseCase, VideoLinkMapper, VideoContentMapper, RemoteDataSource, DownloadVideoUseCase, RxSchedulers)}.
 */
public final class ProvidesVideoRepositoryFactory implements Factory<VideoRepository> {

	/**
	 * The provider fields follow the module method's parameter order. All seven types differ, so a
	 * swap between any two would not compile.
	 */
	private final VideoModule module;
	private final Provider<RemoveNumbersFromVideoUseCase> firstProvider;
	private final Provider<ContactsForVideoUseCase> secondProvider;
	private final Provider<VideoLinkMapper> thirdProvider;
	private final Provider<VideoContentMapper> fourthProvider;
	private final Provider<RemoteDataSource> fifthProvider;
	private final Provider<DownloadVideoUseCase> sixthProvider;
	private final Provider<RxSchedulers> seventhProvider;

	public ProvidesVideoRepositoryFactory(VideoModule module,
			Provider<RemoveNumbersFromVideoUseCase> firstProvider,
			Provider<ContactsForVideoUseCase> secondProvider,
			Provider<VideoLinkMapper> thirdProvider,
			Provider<VideoContentMapper> fourthProvider,
			Provider<RemoteDataSource> fifthProvider,
			Provider<DownloadVideoUseCase> sixthProvider,
			Provider<RxSchedulers> seventhProvider) {
		this.module = module;
		this.firstProvider = firstProvider;
		this.secondProvider = secondProvider;
		this.thirdProvider = thirdProvider;
		this.fourthProvider = fourthProvider;
		this.fifthProvider = fifthProvider;
		this.sixthProvider = sixthProvider;
		this.seventhProvider = seventhProvider;
	}

	/**
	 * Each call resolves all seven providers again and calls the module again. An uncached
	 * upstream factory, such as ProvidesVideoStoreFactory, therefore rebuilds its own inputs on
	 * every call.
	 */
	@Override
	public VideoRepository get() {
		return provideWithProviders(module, firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider);
	}

	public static ProvidesVideoRepositoryFactory create(VideoModule module,
			Provider<RemoveNumbersFromVideoUseCase> firstProvider,
			Provider<ContactsForVideoUseCase> secondProvider,
			Provider<VideoLinkMapper> thirdProvider,
			Provider<VideoContentMapper> fourthProvider,
			Provider<RemoteDataSource> fifthProvider,
			Provider<DownloadVideoUseCase> sixthProvider,
			Provider<RxSchedulers> seventhProvider) {
		// The providers are stored unchecked, so a null provider surfaces only as a
		// NullPointerException when get() reaches it.
		return new ProvidesVideoRepositoryFactory(module, firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider);
	}

	public static VideoRepository provideWithProviders(VideoModule module,
			Provider<RemoveNumbersFromVideoUseCase> firstProvider,
			Provider<ContactsForVideoUseCase> secondProvider,
			Provider<VideoLinkMapper> thirdProvider,
			Provider<VideoContentMapper> fourthProvider,
			Provider<RemoteDataSource> fifthProvider,
			Provider<DownloadVideoUseCase> sixthProvider,
			Provider<RxSchedulers> seventhProvider) {
		// The providers are queried left to right. For example, if the fifth one, for
		// RemoteDataSource, throws, the first four have already been resolved, while the sixth,
		// the seventh and the module method never run.
		return proxyProvide(module, firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get(), sixthProvider.get(), seventhProvider.get());
	}

	public static VideoRepository proxyProvide(VideoModule instance,
			RemoveNumbersFromVideoUseCase removeNumbersFromVideoUseCase,
			ContactsForVideoUseCase contactsForVideoUseCase,
			VideoLinkMapper videoLinkMapper,
			VideoContentMapper videoContentMapper,
			RemoteDataSource remoteDataSource,
			DownloadVideoUseCase downloadVideoUseCase,
			RxSchedulers rxSchedulers) {
		// A null repository from the module becomes a NullPointerException with this message, so
		// the presenter factory that consumes this type never receives null from here.
		return Preconditions
				.checkNotNull(
						instance.provideVideoInfoInteractor(removeNumbersFromVideoUseCase, contactsForVideoUseCase, videoLinkMapper, videoContentMapper, remoteDataSource, downloadVideoUseCase, rxSchedulers),
						"Cannot return null from a non-@Nullable @Provides method");
	}
}
