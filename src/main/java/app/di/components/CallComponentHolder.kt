/*
 * component() builds the injector on first use and then reuses it; after release(), the next call
 * builds a fresh one from the app component.
 */
package app.di.components

import ui.base.BaseActivity

/**
 * Hands out the call screen's injector from the app's graph and drops it once the screen is destroyed.
 */
class CallComponentHolder(private val activity: BaseActivity) {
    private var component: CallInjector? = null

    fun component(): CallInjector = component ?: activity.getAppComponent().callInjector().also { component = it }

    fun release() {
        component = null
    }
}
