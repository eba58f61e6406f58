/*
 * Supplies an IncomingCallPresenter built by CallModule2.provideIncomingCallPresenter from a
 * CallManager, a CallDataSource, a PhoneNumberFormatter and a ResourceManager. get hands the four
 * stored providers to the static proxy, which resolves each one and passes the results on to
 * provideIncomingCallPresenter in the same order. That method throws a NullPointerException with
 * the fixed message if the module returns null. Every get resolves all four dependencies again,
 * and nothing in this class caches the presenter.
 */
package app.di;

import app.calls.CallManager;
import app.calls.PhoneNumberFormatter;
import app.calling.CallDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import talnetia.viewcallz.presenter.IncomingCallPresenter;
import talnetia.viewcallz.system.ResourceManager;

public final class IncomingCallPresenterFactory implements Factory<IncomingCallPresenter> {
  private final CallModule2 module;

  private final Provider<CallManager> callProvider;

  /**
   * Supplies the CallDataSource, passed second under the parameter name stateCall.
   */
  private final Provider<CallDataSource> callStateProvider;

  /**
   * Supplies the PhoneNumberFormatter, passed third under the parameter name callRouter.
   */
  private final Provider<PhoneNumberFormatter> routerProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  public IncomingCallPresenterFactory(CallModule2 module, Provider<CallManager> callProvider,
      Provider<CallDataSource> callStateProvider,
      Provider<PhoneNumberFormatter> routerProvider,
      Provider<ResourceManager> resourceManagerProvider) {
    this.module = module;
    this.callProvider = callProvider;
    this.callStateProvider = callStateProvider;
    this.routerProvider = routerProvider;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public IncomingCallPresenter get() {
    return proxyProvideIncomingCallPresenter(module, callProvider, callStateProvider, routerProvider, resourceManagerProvider);
  }

  public static IncomingCallPresenterFactory create(CallModule2 module,
      Provider<CallManager> callProvider,
      Provider<CallDataSource> callStateProvider,
      Provider<PhoneNumberFormatter> routerProvider,
      Provider<ResourceManager> resourceManagerProvider) {
    return new IncomingCallPresenterFactory(module, callProvider, callStateProvider, routerProvider, resourceManagerProvider);
  }

  public static IncomingCallPresenter proxyProvideIncomingCallPresenter(CallModule2 instance,
      Provider<CallManager> callProvider,
      Provider<CallDataSource> callStateProvider,
      Provider<PhoneNumberFormatter> routerProvider,
      Provider<ResourceManager> resourceManagerProvider) {
    // Providers are queried left to right, call manager first and resource manager last; one that
    // throws leaves the rest unqueried.
    return provideIncomingCallPresenter(instance, callProvider.get(), callStateProvider.get(), routerProvider.get(), resourceManagerProvider.get());
  }

  public static IncomingCallPresenter provideIncomingCallPresenter(CallModule2 instance,
      CallManager calls, CallDataSource stateCall, PhoneNumberFormatter callRouter,
      ResourceManager resourceManager) {
    return Preconditions.checkNotNull(instance.provideIncomingCallPresenter(calls, stateCall, callRouter, resourceManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
