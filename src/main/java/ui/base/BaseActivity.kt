/*
 * Base for Moxy screens that shows ProgressView messages as centered toasts and reaches the app's
 * Dagger component through the App class; subclasses provide layoutId, and the lateinit
 * permissionsHelper throws if read before it is injected.
 */
package ui.base

import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.widget.Toast
import androidx.navigation.Navigation
import app.mvp.view.ProgressView
import app.di.components.AppComponent
import moxy.MvpAppCompatActivity
import permissions.PermissionsHelper
import talnetia.viewcallz.App
import talnetia.viewcallz.R
import javax.inject.Inject

/**
 * Base screen that inflates the layout from layoutId and handles toolbar Home and Up
 * navigation.
 */
abstract class BaseActivity : MvpAppCompatActivity(), ProgressView {
    @Inject
    lateinit var permissionsHelper: PermissionsHelper

    abstract val layoutId: Int

    override fun closeActivity() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // layoutId is read here, so an override must not depend on state set after super.onCreate
        // returns.
        setContentView(layoutId)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSupportNavigateUp(): Boolean {
        // The nav controller handles Up first; the default runs only when it cannot navigate up,
        // and the layout must contain mainNavHostFragment or the lookup throws.
        return Navigation.findNavController(this, R.id.mainNavHostFragment).navigateUp() || super.onSupportNavigateUp()
    }

    /**
     * Both getters cast to App, so they fail if the application is any other class.
     */
    fun getAppComponentFromContext(): AppComponent = (applicationContext as App).getDaggerFabric()
    fun getAppComponent(): AppComponent = (application as App).getDaggerFabric()

    override fun displayErrorCode(errorCode: Int) {
        // errorCode goes to the resource-id overload of makeText, so it must be a string resource
        // id.
        val toast = Toast.makeText(this, errorCode, Toast.LENGTH_LONG)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    override fun displayMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).apply {
            setGravity(Gravity.CENTER, 0, 0)
            show()
        }
    }

    override fun displayTitle(title: String) {
        Toast.makeText(this, title, Toast.LENGTH_SHORT).apply {
            setGravity(Gravity.CENTER, 0, 0)
            show()
        }
    }

    override fun displayMessageRes(messageResId: Int) {
        // Like displayErrorCode, messageResId is used as a string resource id.
        Toast.makeText(this, messageResId, Toast.LENGTH_SHORT).apply {
            setGravity(Gravity.CENTER, 0, 0)
            show()
        }
    }

    /**
     * Hiding progress and showing retry do nothing here unless a subclass overrides them.
     */
    override fun concealProgress() = Unit

    override fun displayRetry() = Unit
}
