/*
 * Binds the IntentLauncher interface to a new IntentLauncherImpl on every injection.
 */
package app.di

import app.intents.IntentLauncher
import app.intents.IntentLauncherImpl
import dagger.Module
import dagger.Provides

@Module
class ImplementationModule {
    @Provides
    fun provideDefaultImplementation(): IntentLauncher = IntentLauncherImpl()
}
