/*
 * Assembles a CallManager through CallModule.provideCallManager from a CallRegistry, a
 * CallAudioController, a CallNotificationBinder, a CallTimer and a CallStatusbarManager. The five
 * providers are stored at construction and resolved only inside proxyProvide, which get() calls
 * with the stored fields. provide takes the five values directly. Both paths wrap the module call
 * in Preconditions.checkNotNull, so a null CallManager raises NullPointerException with the fixed
 * message.
 */
package app.di;

import app.calling.CallTimer;
import app.calls.CallManager;
import app.calls.CallRegistry;
import app.calls.CallNotificationBinder;
import talnetia.viewcallz.managers.CallStatusbarManager;
import talnetia.viewcallz.managers.audio.CallAudioController;

public final class ProvidesCallSessionFactory implements dagger.internal.Factory<CallManager> {
  private final CallModule module;

  /**
   * Supplies the CallRegistry, the first argument, even though the field is named for an audio
   * handler.
   */
  private final javax.inject.Provider<CallRegistry> callAudioHandlerProvider;

  private final javax.inject.Provider<CallAudioController> audioRouteProvider;

  /**
   * Supplies the CallNotificationBinder passed third; the field name refers to call state but the
   * type is what the module receives.
   */
  private final javax.inject.Provider<CallNotificationBinder> callStateProvider;

  /**
   * Supplies the CallTimer passed fourth, despite the event-bus name.
   */
  private final javax.inject.Provider<CallTimer> callEventBusProvider;

  private final javax.inject.Provider<CallStatusbarManager> statusbarManagerProvider;

  public ProvidesCallSessionFactory(CallModule module,
      javax.inject.Provider<CallRegistry> callAudioHandlerProvider,
      javax.inject.Provider<CallAudioController> audioRouteProvider,
      javax.inject.Provider<CallNotificationBinder> callStateProvider,
      javax.inject.Provider<CallTimer> callEventBusProvider,
      javax.inject.Provider<CallStatusbarManager> statusbarManagerProvider) {
    this.module = module;
    this.callAudioHandlerProvider = callAudioHandlerProvider;
    this.audioRouteProvider = audioRouteProvider;
    this.callStateProvider = callStateProvider;
    this.callEventBusProvider = callEventBusProvider;
    this.statusbarManagerProvider = statusbarManagerProvider;
  }

  public static ProvidesCallSessionFactory create(CallModule module,
      javax.inject.Provider<CallRegistry> callAudioHandlerProvider,
      javax.inject.Provider<CallAudioController> audioRouteProvider,
      javax.inject.Provider<CallNotificationBinder> callStateProvider,
      javax.inject.Provider<CallTimer> callEventBusProvider,
      javax.inject.Provider<CallStatusbarManager> statusbarManagerProvider) {
    return new ProvidesCallSessionFactory(module, callAudioHandlerProvider, audioRouteProvider, callStateProvider, callEventBusProvider, statusbarManagerProvider);
  }

  /**
   * Providers are resolved left to right in the order listed. If one throws, none after it is
   * resolved and provideCallManager is not called.
   */
  public static CallManager proxyProvide(CallModule instance,
      javax.inject.Provider<CallRegistry> callAudioHandlerProvider,
      javax.inject.Provider<CallAudioController> audioRouteProvider,
      javax.inject.Provider<CallNotificationBinder> callStateProvider,
      javax.inject.Provider<CallTimer> callEventBusProvider,
      javax.inject.Provider<CallStatusbarManager> statusbarManagerProvider) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideCallManager(callAudioHandlerProvider.get(), audioRouteProvider.get(), callStateProvider.get(), callEventBusProvider.get(), statusbarManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * For callers holding all five values; the only extra step is the null check.
   */
  public static CallManager provide(CallModule instance, CallRegistry callAudioHandlerProvider,
      CallAudioController audioRouteProvider, CallNotificationBinder callStateProvider,
      CallTimer callEventBusProvider, CallStatusbarManager statusbarManagerProvider) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideCallManager(callAudioHandlerProvider, audioRouteProvider, callStateProvider, callEventBusProvider, statusbarManagerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * No caching: each call resolves all five providers and invokes provideCallManager again.
   */
  @Override
  public CallManager get() {
    return proxyProvide(module, callAudioHandlerProvider, audioRouteProvider, callStateProvider, callEventBusProvider, statusbarManagerProvider);
  }
}
