/*
 * Creates the app-wide Dagger component once per process in onCreate, and exposes both the
 * component and the App object to the rest of the code.
 */
package talnetia.viewcallz

import android.app.Application
import app.di.components.AppComponent
import app.di.components.DaggerAppComponent

/**
 * The application: holds the one Dagger graph every screen and service injects from.
 */
class App : Application() {

    /**
     * Reading it before onCreate has run throws UninitializedPropertyAccessException.
     */
    private lateinit var daggerFabric: AppComponent

    override fun onCreate() {
        super.onCreate()
        // Set before the graph is built: AppModule reads App.instance when it is first asked.
        instance = this
        daggerFabric = DaggerAppComponent.builder()
            .setApp(this)
            .build()
    }

    fun getDaggerFabric(): AppComponent = daggerFabric

    companion object {
        lateinit var instance: App
            private set
    }
}
