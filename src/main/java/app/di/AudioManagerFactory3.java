/*
 * Yields a RingtoneController made by AppModule.provideAudioRecorderManager from the App and a
 * PermissionsHelper. get() goes through provideWithProviders, which resolves both providers, then
 * through provideInstance, which calls the module and rejects null. Each get() repeats the whole
 * chain, so any reuse of the controller depends on the providers and the module, not on this
 * class.
 */
package app.di;

import permissions.PermissionsHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import talnetia.viewcallz.App;
import talnetia.viewcallz.managers.audio.RingtoneController;

public final class AudioManagerFactory3 implements Factory<RingtoneController> {
    private final AppModule module;

    private final Provider<App> appProvider;

    /**
     * Supplies the PermissionsHelper that becomes the module's second argument.
     */
    private final Provider<PermissionsHelper> resourceManagerProvider;

    public AudioManagerFactory3(AppModule module, Provider<App> appProvider,
            Provider<PermissionsHelper> resourceManagerProvider) {
        this.module = module;

        this.appProvider = appProvider;

        this.resourceManagerProvider = resourceManagerProvider;
    }

    public static AudioManagerFactory3 create(AppModule module,
            Provider<App> appProvider,
            Provider<PermissionsHelper> resourceManagerProvider) {
        return new AudioManagerFactory3(module, appProvider, resourceManagerProvider);
    }

    public static RingtoneController provideWithProviders(AppModule module,
            Provider<App> appProvider,
            Provider<PermissionsHelper> resourceManagerProvider) {
        // The App is resolved before the PermissionsHelper, following Java's left-to-right
        // argument evaluation.
        return provideInstance(module, appProvider.get(), resourceManagerProvider.get());
    }

    public static RingtoneController provideInstance(AppModule module, App app,
            PermissionsHelper resourceManager) {
        // Throws NullPointerException with this message when the module returns null.
        return Preconditions.checkNotNull(module.provideAudioRecorderManager(app, resourceManager), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RingtoneController get() {
        return provideWithProviders(module, appProvider, resourceManagerProvider);
    }
}
