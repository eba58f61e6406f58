/*
 * Builds a CallNotificationBinder through CallModule.provideCallNotificationManager from a
 * NotificationManagerWrapper, a ResourceManager, a CallRegistry and a PhoneNumberFormatter. get()
 * sends the stored module and four providers to getFromProviders, which resolves them in order and
 * calls provideWithValues. The module runs there and a null result is refused. Each get() repeats
 * the resolution and the module call.
 */
package app.di;

import app.calls.CallRegistry;
import app.calls.CallNotificationBinder;
import app.calls.NotificationManagerWrapper;
import app.calls.PhoneNumberFormatter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import talnetia.viewcallz.system.ResourceManager;
import javax.inject.Provider;

public final class ServiceCompositionFactory implements Factory<CallNotificationBinder> {
  private final CallModule module;

  /**
   * Supplies the NotificationManagerWrapper passed to the module as deviceNotificationManager.
   */
  private final Provider<NotificationManagerWrapper> queryProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  /**
   * Supplies the CallRegistry passed to the module as callManager.
   */
  private final Provider<CallRegistry> listenerProvider;

  /**
   * Supplies the PhoneNumberFormatter passed to the module as callInfoFormatter.
   */
  private final Provider<PhoneNumberFormatter> configProvider;

  public ServiceCompositionFactory(CallModule module,
      Provider<NotificationManagerWrapper> queryProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<CallRegistry> listenerProvider,
      Provider<PhoneNumberFormatter> configProvider) {
    this.module = module;
    this.queryProvider = queryProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.listenerProvider = listenerProvider;
    this.configProvider = configProvider;
  }

  @Override
  public CallNotificationBinder get() {
    return getFromProviders(module, queryProvider, resourceManagerProvider, listenerProvider, configProvider);
  }

  public static ServiceCompositionFactory create(CallModule module,
      Provider<NotificationManagerWrapper> queryProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<CallRegistry> listenerProvider,
      Provider<PhoneNumberFormatter> configProvider) {
    return new ServiceCompositionFactory(module, queryProvider, resourceManagerProvider, listenerProvider, configProvider);
  }

  /**
   * Proxies {@link CallModule#provideCallNotificationManager(NotificationManagerWrapper deviceNotificationManager, ResourceManager resourceManager, CallRegistry callManager, PhoneNumberFormatter callInfoFormatter)}.
   */
  public static CallNotificationBinder getFromProviders(CallModule instance,
      Provider<NotificationManagerWrapper> queryProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<CallRegistry> listenerProvider,
      Provider<PhoneNumberFormatter> configProvider) {
    // The order is notification wrapper, resource manager, call registry, formatter; a throwing
    // provider stops resolution of those after it and the module is not called.
    return provideWithValues(instance, queryProvider.get(), resourceManagerProvider.get(), listenerProvider.get(), configProvider.get());
  }

  /**
   * Proxies {@link CallModule#provideCallNotificationManager(NotificationManagerWrapper deviceNotificationManager, ResourceManager resourceManager, CallRegistry callManager, PhoneNumberFormatter callInfoFormatter)}.
   */
  public static CallNotificationBinder provideWithValues(CallModule instance,
      NotificationManagerWrapper deviceNotificationManager, ResourceManager resourceManager,
      CallRegistry callManager, PhoneNumberFormatter callInfoFormatter) {
    // A non-null binder is returned unchanged; a null one throws a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideCallNotificationManager(deviceNotificationManager, resourceManager, callManager, callInfoFormatter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
