/*
 * Base screen for the app's fragments. onCreateView inflates the layout that getLayoutId names,
 * then onViewCreated asks for window insets and hands over to the subclass's setupView. Messages
 * are shown as centred toasts, and snackbars are shown one at a time. On every resume the fragment
 * logs a screen view when the subclass gives a screen name. It also delivers any request code
 * stored through setPendingResultCode as a cancelled result.
 */
package app.ui.navargs

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import app.calls.ImageLoader
import app.intents.IntentLauncher
import app.mvp.view.ProgressView
import ui.base.BaseActivity
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import app.di.components.AppComponent
import dagger.Lazy
import keyboard.KeyboardHelper
import moxy.MvpAppCompatFragment
import permissions.PermissionsHelper
import talnetia.viewcallz.R
import javax.inject.Inject

abstract class BaseFragment : MvpAppCompatFragment(), ProgressView {

    /**
     * Keeps the last snackbar shown, so showSnackbar can dismiss it before making a new one; this
     * fragment leaves at most one on screen.
     */
    private var currentSnackbar: Snackbar? = null
    /**
     * -1 means nothing is pending. For example, setPendingResultCode(7) makes the next onResume
     * call onActivityResult(7, RESULT_CANCELED, empty Intent) and reset this to -1. Passing -1
     * itself is the same as storing nothing.
     */
    private var pendingResultCode: Int = -1

    /**
     * Wrapped in Lazy, so the launcher is only created on the first get().
     */
    @Inject lateinit var navigationMain: Lazy<IntentLauncher>
    @Inject lateinit var glideManager: ImageLoader
    @Inject
    lateinit var permissionsHelper: PermissionsHelper
    /**
     * Lazy as well, and resolved only in onDestroy, and only when the fragment still has a view.
     */
    @Inject
    lateinit var keyboardHelper: Lazy<KeyboardHelper>

    override fun displayMessageRes(messageResId: Int) {
        // The Int overload of makeText treats messageResId as a string resource id, so it must name
        // a real string resource.
        Toast.makeText(requireHostContext(), messageResId, Toast.LENGTH_SHORT).apply {
            setGravity(Gravity.CENTER, 0, 0)
            show()
        }
    }

    /**
     * Same as displayMessageRes but shown for the long duration; resourceCode also goes to the Int
     * overload, so it must name a string resource.
     */
    override fun displayErrorCode(resourceCode: Int) {

        Toast.makeText(requireHostContext(), resourceCode, Toast.LENGTH_LONG).apply {
            setGravity(Gravity.CENTER, 0, 0)
            show()
        }
    }

    override fun displayMessage(message: String) {
        Toast.makeText(requireHostContext(), message, Toast.LENGTH_LONG).apply {
            setGravity(Gravity.CENTER, 0, 0)
            show()
        }
    }

    /**
     * The progress and retry callbacks below are no-ops at this level; subclasses override them to
     * react.
     */
    override fun closeActivity() = Unit

    override fun concealProgress() = Unit

    override fun displayRetry() = Unit

    override fun displayTitle(message: String) {
        Toast.makeText(requireHostContext(), message, Toast.LENGTH_SHORT).apply {
            setGravity(Gravity.CENTER, 0, 0)
            show()
        }
    }

    /**
     * Uses the controller found from this fragment's own view; navigateUp reports whether there
     * was a destination to go back to.
     */
    protected fun canNavigateUp(): Boolean {

        return findNavController().navigateUp()
    }

    /**
     * Looks the controller up through the host activity by the main nav host id; requireActivity
     * throws if the fragment is not attached.
     */
    protected fun getNavController(): NavController = Navigation
        .findNavController(requireActivity(), R.id.mainNavHostFragment)

    fun getFragmentActivity(): FragmentActivity? = activity

    /**
     * The cast throws unless the host activity is a BaseActivity.
     */
    fun getAppComponent(): AppComponent = (activity as BaseActivity).getAppComponent()

    fun requireHostContext(): Context = requireContext()

    fun setPendingResultCode(resultCode: Int) {
        pendingResultCode = resultCode
    }

    /**
     * requireView throws if called before the view exists or after it is destroyed.
     */
    open fun showSnackbar(message: String) {
        currentSnackbar?.dismiss()
        currentSnackbar = Snackbar.make(requireView(), message, Snackbar.LENGTH_LONG)
        currentSnackbar?.show()
    }

    abstract fun getLayoutId(): Int

    open fun getScreenName(): String? = null

    abstract fun setupView(savedInstanceState: Bundle?)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onDestroy() {
        view?.let { rootView ->
            keyboardHelper.get().hideKeyboard(rootView)
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs only when the subclass returns a name; the screen class is the concrete fragment's
        // simple class name.
        getScreenName()?.let { screenName ->
            FirebaseAnalytics.getInstance(requireContext()).logEvent(
                FirebaseAnalytics.Event.SCREEN_VIEW,
                bundleOf(
                    FirebaseAnalytics.Param.SCREEN_NAME to screenName,
                    FirebaseAnalytics.Param.SCREEN_CLASS to javaClass.simpleName
                )
            )
        }
        // Delivers a deferred request code once the fragment is resumed
        pendingResultCode.takeIf { code -> code != -1 }?.let { code ->
            pendingResultCode = -1
            // The field is reset before the call. If onActivityResult stores a new code, that code
            // survives until the next resume.
            onActivityResult(code, Activity.RESULT_CANCELED, Intent())
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Asks for insets to be dispatched again so the freshly inflated view receives them.
        ViewCompat.requestApplyInsets(view)
        // Runs after the view exists, so subclasses may use requireView inside setupView.
        setupView(savedInstanceState)
    }
}
