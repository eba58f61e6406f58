package app.di.components

import app.di.AppModule
import app.di.NotificationModule
import app.di.RepoModule
import dagger.BindsInstance
import dagger.Component
import talnetia.viewcallz.App
import talnetia.viewcallz.service.FirebaseMsgService

/**
 * Root Dagger graph with no scope annotations on it or on any provider shown here, so every
 * injection gets fresh instances of everything these modules provide.
 */
@Component(
    modules = [AppModule::class, NotificationModule::class, RepoModule::class]
)
/**
 * Each screen gets its own subcomponent factory method, and that subcomponent inherits every
 * binding from the three root modules.
 */
interface AppComponent {

    fun splashInjector(): SplashActivityInjector

    fun mainInjector(): MainActivityInjector

    fun systemVideosInjector(): SystemVideosFragmentInjector

    fun profileEditInjector(): ProfileEditFragmentInjector

    fun addPublicVideoInjector(): AddPublicVideoFragmentInjector

    fun addLocalVideoInjector(): AddLocalVideoFragmentInjector

    fun videoTrimmerInjector(): VideoTrimmerFragmentInjector

    fun callInjector(): CallInjector

    fun categoryInjector(): CategoryFragmentInjector

    fun libraryInjector(): LibraryFragmentInjector

    fun profileInjector(): ProfileFragmentInjector

    fun homeInjector(): HomeFragmentInjector

    fun searchInjector(): SearchInjector

    /**
     * A member injector instead of a subcomponent because the messaging service needs only root
     * bindings.
     */
    fun inject(firebaseMsgService: FirebaseMsgService)

    fun videoInjector(): VideoFragmentInjector

    fun settingsInjector(): SettingsFragmentInjector

    fun newestPublicVideosInjector(): NewestPublicVideosFragmentInjector

    fun topPublicVideosInjector(): TopPublicVideosFragmentInjector

    fun publicVideosContainerInjector(): PublicVideosContainerFragmentInjector

    @Component.Builder
    interface AppComponentBuilder {
        /**
         * The App instance is bound directly into the graph, which lets root providers take App as
         * a parameter.
         */
        @BindsInstance
        fun setApp(app: App): AppComponentBuilder
        fun build(): AppComponent
    }
}
