/*
 * Root Dagger component, built through AppComponentBuilder with the App instance and including the
 * app, notification and repository modules. It hands out one child injector per screen or feature,
 * and each child sees all root bindings plus its own modules. FirebaseMsgService is injected
 * directly from the root, and CallManager can be fetched from it without an injector.
 */
package app.di.components

import app.calls.CallManager
import app.di.AppModule
import app.di.NotificationModule
import app.di.RepoModule
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton
import talnetia.viewcallz.App
import talnetia.viewcallz.service.FirebaseMsgService

/**
 * Root Dagger graph. It is a singleton scope because RepoModule's modules hold the providers
 * marked @Singleton (database, DataManager, billing); everything else is new per injection.
 */
@Singleton
@Component(
    modules = [AppModule::class, NotificationModule::class, RepoModule::class]
)
interface AppComponent {

    /**
     * Each of these factory methods returns a new subcomponent on every call, so scoped bindings
     * inside one are not shared with another call.
     */
    fun splashInjector(): SplashActivityInjector

    fun mainInjector(): MainActivityInjector

    fun systemVideosInjector(): SystemVideosFragmentInjector

    fun categoryInjector(): CategoryFragmentInjector

    fun libraryInjector(): LibraryFragmentInjector

    fun homeInjector(): HomeFragmentInjector

    fun videoInjector(): VideoFragmentInjector

    fun videoTrimmerInjector(): VideoTrimmerFragmentInjector

    fun addLocalVideoInjector(): AddLocalVideoFragmentInjector

    fun addPublicVideoInjector(): AddPublicVideoFragmentInjector

    fun newestPublicVideosInjector(): NewestPublicVideosFragmentInjector

    fun topPublicVideosInjector(): TopPublicVideosFragmentInjector

    fun publicVideosContainerInjector(): PublicVideosContainerFragmentInjector

    fun searchInjector(): SearchInjector

    fun callInjector(): CallInjector

    fun settingsInjector(): SettingsFragmentInjector

    fun profileInjector(): ProfileFragmentInjector

    fun profileEditInjector(): ProfileEditFragmentInjector

    fun inject(firebaseMsgService: FirebaseMsgService)

    fun callManager(): CallManager

    /**
     * setApp must be called before build, since the generated builder rejects a missing bound
     * instance.
     */
    @Component.Builder
    interface AppComponentBuilder {
        @BindsInstance
        fun setApp(app: App): AppComponentBuilder
        fun build(): AppComponent
    }
}
