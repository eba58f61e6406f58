/*
 * Supplies a MainPresenter by handing an UploadGate, a PricingPlanHandler, a ResourceManager and
 * RxSchedulers to MainModule.provideMainPresenter. get forwards the four providers to the static
 * proxy, which resolves them in that order and calls provideMainPresenter. A null presenter from
 * the module triggers a NullPointerException with the fixed message. If MediaPlayerFactory backs
 * the UploadGate provider, a MainPresenter request first resolves a RemoteDataSource, a
 * CheckFileSizeUseCase and RxSchedulers.
 */
package app.di;

import app.filesize.UploadGate;
import app.rx.RxSchedulers;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import talnetia.utils.purchases.PricingPlanHandler;
import talnetia.viewcallz.presenter.MainPresenter;
import talnetia.viewcallz.system.ResourceManager;

public final class MainPresenterFactory implements Factory<MainPresenter> {
  private final MainModule module;

  /**
   * Supplies the UploadGate, which reaches the module under the parameter name mediaPlayer.
   */
  private final Provider<UploadGate> playerProvider;

  /**
   * Supplies the PricingPlanHandler, passed second under the parameter name pricingPlanInteractor.
   */
  private final Provider<PricingPlanHandler> pricingPlanProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  /**
   * Supplies the RxSchedulers, passed last as rxSession.
   */
  private final Provider<RxSchedulers> sessionProvider;

  public MainPresenterFactory(MainModule module, Provider<UploadGate> playerProvider,
      Provider<PricingPlanHandler> pricingPlanProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<RxSchedulers> sessionProvider) {
    this.module = module;
    this.playerProvider = playerProvider;
    this.pricingPlanProvider = pricingPlanProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public MainPresenter get() {
    return proxyProvideMainPresenter(module, playerProvider, pricingPlanProvider, resourceManagerProvider, sessionProvider);
  }

  public static MainPresenterFactory create(MainModule module,
      Provider<UploadGate> playerProvider,
      Provider<PricingPlanHandler> pricingPlanProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<RxSchedulers> sessionProvider) {
    return new MainPresenterFactory(module, playerProvider, pricingPlanProvider, resourceManagerProvider, sessionProvider);
  }

  public static MainPresenter proxyProvideMainPresenter(MainModule instance,
      Provider<UploadGate> playerProvider,
      Provider<PricingPlanHandler> pricingPlanProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<RxSchedulers> sessionProvider) {
    // Each get resolves all four providers anew; nothing here keeps the presenter between calls.
    return provideMainPresenter(instance, playerProvider.get(), pricingPlanProvider.get(), resourceManagerProvider.get(), sessionProvider.get());
  }

  public static MainPresenter provideMainPresenter(MainModule instance, UploadGate mediaPlayer,
      PricingPlanHandler pricingPlanInteractor, ResourceManager resourceManager,
      RxSchedulers rxSession) {
    return Preconditions.checkNotNull(instance.provideMainPresenter(mediaPlayer, pricingPlanInteractor, resourceManager, rxSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
