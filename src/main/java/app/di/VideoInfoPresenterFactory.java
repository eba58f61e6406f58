/*
 * Builds a SystemVideoInfoPresenter for Dagger from an OpenedVideoCache, a PricingPlanHandler, a
 * Tracker, a VideoRepository and a ResourceManager. get() and provideInstance read one value from
 * each provider, in that order, and pass them to VideoModule.provideSystemVideoInfoPresenter. Each
 * slot has its own type, so the compiler rejects a reordering; the field and parameter names don't
 * say what each slot holds.
 */
package app.di;

import app.state.OpenedVideoCache;
import app.state.Tracker;
import app.video.VideoRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import talnetia.utils.purchases.PricingPlanHandler;
import talnetia.viewcallz.presenter.SystemVideoInfoPresenter;
import talnetia.viewcallz.system.ResourceManager;

public final class VideoInfoPresenterFactory implements Factory<SystemVideoInfoPresenter> {
  private final VideoModule module;

  /**
   * Supplies the OpenedVideoCache, which the module receives as userCache.
   */
  private final Provider<OpenedVideoCache> userProvider;

  /**
   * Supplies the PricingPlanHandler, passed second.
   */
  private final Provider<PricingPlanHandler> pricingProvider;

  /**
   * Supplies the Tracker, which the module receives as videoInteractor.
   */
  private final Provider<Tracker> videoProvider;

  /**
   * Supplies the VideoRepository, which the module receives as videoAnalytics.
   */
  private final Provider<VideoRepository> analyticsProvider;

  /**
   * Supplies the ResourceManager, passed last.
   */
  private final Provider<ResourceManager> resourceProvider;

  public VideoInfoPresenterFactory(VideoModule module, Provider<OpenedVideoCache> userProvider,
      Provider<PricingPlanHandler> pricingProvider, Provider<Tracker> videoProvider,
      Provider<VideoRepository> analyticsProvider, Provider<ResourceManager> resourceProvider) {
    this.module = module;
    this.userProvider = userProvider;
    this.pricingProvider = pricingProvider;
    this.videoProvider = videoProvider;
    this.analyticsProvider = analyticsProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public SystemVideoInfoPresenter get() {
    // Each call reads all five providers afresh; if one throws, the ones after it are skipped and
    // the module is not called.
    return provideSystemVideoInfoPresenter(module, userProvider.get(), pricingProvider.get(), videoProvider.get(), analyticsProvider.get(), resourceProvider.get());
  }

  public static VideoInfoPresenterFactory create(VideoModule module,
      Provider<OpenedVideoCache> userProvider, Provider<PricingPlanHandler> pricingProvider,
      Provider<Tracker> videoProvider, Provider<VideoRepository> analyticsProvider,
      Provider<ResourceManager> resourceProvider) {
    return new VideoInfoPresenterFactory(module, userProvider, pricingProvider, videoProvider, analyticsProvider, resourceProvider);
  }

  public static SystemVideoInfoPresenter provideInstance(VideoModule module,
      Provider<OpenedVideoCache> userProvider, Provider<PricingPlanHandler> pricingProvider,
      Provider<Tracker> videoProvider, Provider<VideoRepository> analyticsProvider,
      Provider<ResourceManager> resourceProvider) {
    return provideSystemVideoInfoPresenter(module, userProvider.get(), pricingProvider.get(), videoProvider.get(), analyticsProvider.get(), resourceProvider.get());
  }

  public static SystemVideoInfoPresenter provideSystemVideoInfoPresenter(VideoModule instance,
      OpenedVideoCache userCache, PricingPlanHandler pricingPlanHandler, Tracker videoInteractor,
      VideoRepository videoAnalytics, ResourceManager resourceManager) {
    // A null presenter from the module ends in a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSystemVideoInfoPresenter(userCache, pricingPlanHandler, videoInteractor, videoAnalytics, resourceManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
