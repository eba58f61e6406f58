/*
 * Produces an AudioStreamController by passing the App from appProvider to
 * AppModule.provideAudioPlayerManager; get() delegates to getFromProviders, which resolves the App
 * and calls provideWithValues.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import talnetia.viewcallz.App;
import talnetia.viewcallz.managers.audio.AudioStreamController;
import javax.inject.Provider;

public final class AudioManagerFactory2 implements Factory<AudioStreamController> {
  private final AppModule module;

  private final Provider<App> appProvider;

  public AudioManagerFactory2(AppModule module, Provider<App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public AudioStreamController get() {
    return getFromProviders(module, appProvider);
  }

  public static AudioManagerFactory2 create(AppModule module,
      Provider<App> appProvider) {
    // Builds a fresh factory on each call; no instance is kept or shared.
    return new AudioManagerFactory2(module, appProvider);
  }

  /**
   * Proxies {@link AppModule#provideAudioPlayerManager(App app)}.
   */
  public static AudioStreamController getFromProviders(AppModule instance,
      Provider<App> appProvider) {
    return provideWithValues(instance, appProvider.get());
  }

  /**
   * Proxies {@link AppModule#provideAudioPlayerManager(App app)}.
   */
  public static AudioStreamController provideWithValues(AppModule instance, App app) {
    // Null results are rejected with a NullPointerException, so get() returns a non-null
    // controller or throws.
    return Preconditions.checkNotNull(instance.provideAudioPlayerManager(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
