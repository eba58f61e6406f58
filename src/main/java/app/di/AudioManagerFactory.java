/*
 * Dagger factory that builds a CallAudioController through CallModule.provideCallAudioManager. On
 * each get() the ringtone, audio stream and contact-checker providers are resolved at once. The
 * NotificationManager provider is only wrapped in a Lazy, so the manager is fetched later, if at
 * all, when the controller first calls get() on it. Nothing here caches the returned controller.
 */
package app.di;

import android.app.NotificationManager;
import app.calling.ContactChecker;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import talnetia.viewcallz.managers.audio.AudioStreamController;
import talnetia.viewcallz.managers.audio.CallAudioController;
import talnetia.viewcallz.managers.audio.RingtoneController;

public final class AudioManagerFactory implements Factory<CallAudioController> {
  private final CallModule module;

  private final Provider<RingtoneController> firstProvider;

  private final Provider<AudioStreamController> secondProvider;

  private final Provider<ContactChecker> thirdProvider;

  /**
   * Not resolved by this factory; it is handed to DoubleCheck.lazy, so the controller decides when
   * the NotificationManager is created.
   */
  private final Provider<NotificationManager> notificationProvider;

  public AudioManagerFactory(CallModule module,
      Provider<RingtoneController> firstProvider,
      Provider<AudioStreamController> secondProvider,
      Provider<ContactChecker> thirdProvider,
      Provider<NotificationManager> notificationProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.notificationProvider = notificationProvider;
  }

  public static AudioManagerFactory create(CallModule module,
      Provider<RingtoneController> firstProvider,
      Provider<AudioStreamController> secondProvider,
      Provider<ContactChecker> thirdProvider,
      Provider<NotificationManager> notificationProvider) {
    return new AudioManagerFactory(module, firstProvider, secondProvider, thirdProvider, notificationProvider);
  }

  public static CallAudioController resolveProviders(
      CallModule module,
      Provider<RingtoneController> firstProvider,
      Provider<AudioStreamController> secondProvider,
      Provider<ContactChecker> thirdProvider,
      Provider<NotificationManager> notificationProvider) {
    // DoubleCheck.lazy makes a fresh Lazy on every call which, once read, keeps the first
    // NotificationManager it got and returns it on later reads; separate get() calls on this
    // factory therefore do not share that Lazy.
    return provideAudioManager(module, firstProvider.get(), secondProvider.get(), thirdProvider.get(), DoubleCheck.lazy(notificationProvider));
  }

  public static CallAudioController provideAudioManager(
      CallModule instance,
      RingtoneController ringtoneController,
      AudioStreamController audioStreamController,
      ContactChecker contactChecker,
      Lazy<NotificationManager> notificationManager) {
    // A null controller from the module ends in a NullPointerException with this message instead
    // of being injected.
    return Preconditions.checkNotNull(instance.provideCallAudioManager(ringtoneController, audioStreamController, contactChecker, notificationManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CallAudioController get() {
    return resolveProviders(module, firstProvider, secondProvider, thirdProvider, notificationProvider);
  }
}
