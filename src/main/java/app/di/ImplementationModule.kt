package app.di

import app.intents.IntentLauncher
import app.intents.IntentLauncherImpl

/**
 * Binds IntentLauncher to its default implementation.
 */
class ImplementationModule {
    fun provideDefaultImplementation(): IntentLauncher = IntentLauncherImpl()
}
