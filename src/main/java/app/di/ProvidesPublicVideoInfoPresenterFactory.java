/*
 * Supplies a PublicVideoInfoPresenter from five inputs, an OpenedVideoCache, a PricingPlanHandler,
 * a Tracker, a VideoRepository and a ResourceManager. They are fetched from stored providers and
 * passed in that order to VideoModule's providePublicVideoInfoPresenter.
 * ProvidesVideoRepositoryFactory implements Factory<VideoRepository>, so it can fill the fourth
 * slot. get() runs provideWithProviders to resolve the providers, then proxyProvide to call the
 * module and reject null.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.video.VideoRepository;
import app.state.OpenedVideoCache;
import app.state.Tracker;
import talnetia.utils.purchases.PricingPlanHandler;
import talnetia.viewcallz.presenter.videospublic.PublicVideoInfoPresenter;
import talnetia.viewcallz.system.ResourceManager;

/**
 * A {@link Factory} implementation for {@link VideoModule#providePublicVideoInfoPresenter(OpenedVideoCache, PricingPlanHandler, Tracker, VideoRepository, ResourceManager)}.
 */
public final class ProvidesPublicVideoInfoPresenterFactory implements Factory<PublicVideoInfoPresenter> {

	/**
	 * The fields mirror the module method's parameter order. Each of the five types is distinct,
	 * so the compiler catches a misplaced provider.
	 */
	private final VideoModule module;
	private final Provider<OpenedVideoCache> firstProvider;
	private final Provider<PricingPlanHandler> secondProvider;
	private final Provider<Tracker> thirdProvider;
	private final Provider<VideoRepository> fourthProvider;
	private final Provider<ResourceManager> fifthProvider;

	public ProvidesPublicVideoInfoPresenterFactory(VideoModule module,
			Provider<OpenedVideoCache> firstProvider,
			Provider<PricingPlanHandler> secondProvider,
			Provider<Tracker> thirdProvider,
			Provider<VideoRepository> fourthProvider,
			Provider<ResourceManager> fifthProvider) {
		this.module = module;
		this.firstProvider = firstProvider;
		this.secondProvider = secondProvider;
		this.thirdProvider = thirdProvider;
		this.fourthProvider = fourthProvider;
		this.fifthProvider = fifthProvider;
	}

	/**
	 * Each call pulls all five dependencies again and calls the module again. Whether presenters
	 * are shared depends on the providers and the module, not on this class.
	 */
	@Override
	public PublicVideoInfoPresenter get() {
		return provideWithProviders(module, firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider);
	}

	public static ProvidesPublicVideoInfoPresenterFactory create(VideoModule module,
			Provider<OpenedVideoCache> firstProvider,
			Provider<PricingPlanHandler> secondProvider,
			Provider<Tracker> thirdProvider,
			Provider<VideoRepository> fourthProvider,
			Provider<ResourceManager> fifthProvider) {
		// The providers are stored as given, without checks. A null provider fails only when get()
		// later calls it.
		return new ProvidesPublicVideoInfoPresenterFactory(module, firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider);
	}

	public static PublicVideoInfoPresenter provideWithProviders(VideoModule module,
			Provider<OpenedVideoCache> firstProvider,
			Provider<PricingPlanHandler> secondProvider,
			Provider<Tracker> thirdProvider,
			Provider<VideoRepository> fourthProvider,
			Provider<ResourceManager> fifthProvider) {
		// The providers are resolved left to right, the cache first and the ResourceManager last.
		// If the Tracker provider throws, the repository and resource providers and the module
		// method are skipped.
		return proxyProvide(module, firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get());
	}

	public static PublicVideoInfoPresenter proxyProvide(VideoModule instance,
			OpenedVideoCache openedVideoCache,
			PricingPlanHandler pricingPlanHandler,
			Tracker mixpanelManager,
			VideoRepository videoInfoInteractor,
			ResourceManager resourceManager) {
		// The Tracker argument is passed on as mixpanelManager and the VideoRepository as
		// videoInfoInteractor, unchanged. A null presenter throws a NullPointerException with this
		// message.
		return Preconditions
				.checkNotNull(
						instance.providePublicVideoInfoPresenter(openedVideoCache, pricingPlanHandler, mixpanelManager, videoInfoInteractor, resourceManager),
						"Cannot return null from a non-@Nullable @Provides method");
	}
}
