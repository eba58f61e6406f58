/*
 * Runs the settings screen as the AuthView for SettingsPresenter: setupView routes taps and radio
 * changes to the presenter, and the presenter answers through the overridden view methods, which
 * update widgets, show dialogs or navigate. Turning on the main feature starts in hideSignIn with
 * the contacts check. It then goes either straight to presenter.showRegisteredEmail when
 * write-settings and overlay are both granted, or through permissionsDialog into a chain that
 * opens system settings and resumes in onActivityResult under codes 107 then 106. Results from
 * other screens come back through numeric request codes handled in onActivityResult and
 * onRequestPermissionsResult.
 */
package talnetia.viewcallz.ui.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.play.core.ktx.launchReview
import com.google.android.play.core.ktx.requestReview
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import app.ui.navargs.BaseFragment
import app.ui.navargs.HomeProfileDirections
import app.ui.dialogs.AboutUsDialog
import app.ui.dialogs.PopupDialog
import ui.extensions.toSpannedHtml
import talnetia.viewcallz.R.id as ResourceIds
import app.intents.IntentLauncher
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.launch
import app.ui.listeners.ToggleListener
import logging.Logger
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import talnetia.utils.permissions.PermissionStatus
import talnetia.viewcallz.R
import talnetia.viewcallz.presenter.SettingsPresenter
import talnetia.viewcallz.system.ResourceManager
import de.hdodenhof.circleimageview.CircleImageView
import app.signin.GoogleSignInManager
import app.mvp.view.AuthView

class SettingsFragment : BaseFragment(), AuthView {

    @Inject
    lateinit var googleAuthManager: GoogleSignInManager

    @Inject
    lateinit var resourceManager: ResourceManager

    @Inject
    lateinit var presenterProvider: Provider<SettingsPresenter>

    /**
     * Assigned in onAttach only when the host context implements ToggleListener; showSignOut reads
     * it, so that call needs such a host.
     */
    lateinit var pricingPlansDialogHandler: ToggleListener

    @InjectPresenter
    lateinit var presenter: SettingsPresenter

    /**
     * Built on first use in requestReview, by which point the fragment is attached and
     * requireContext succeeds.
     */
    private val reviewManager: ReviewManager by lazy { ReviewManagerFactory.create(requireContext()) }

    /**
     * Lazy, so the dialog is built once, on its first show, with a host context available;
     * showPasswordReset shows it and showOnboarding dismisses it.
     */
    private val selectVideoDialog: PopupDialog by lazy {
        PopupDialog(requireHostContext())
            .setMessage(getString(R.string.attention))
            .setSpannedMessage(getString(R.string.dialog_select_video_text).toSpannedHtml())
            .setPositiveButton(getString(R.string.select)) {
                presenter.resetOnboarding()
            }
            .setNegativeButton(getString(R.string.cancel)) {
                presenter.showOnboardingScreen()
            }
    }

    /**
     * Shown by proceedOrShowPermissionsDialog when either write-settings or overlay permission is
     * missing.
     */
    private val permissionsDialog: PopupDialog by lazy {
        PopupDialog(requireHostContext())
            .setMessage(getString(R.string.attention))
            .setSpannedMessage(getString(R.string.permissions_access).toSpannedHtml())
            .setPositiveButton(getString(R.string.open_settings)) {
                dismissPermissionsDialog()
                // Starts the chain write-settings, then overlay, then
                // presenter.showRegisteredEmail().
                checkWriteSettingsPermission()
            }
            .setNegativeButton(getString(R.string.cancel)) {
                dismissPermissionsDialog()
            }
    }

    private val aboutUsDialog: AboutUsDialog by lazy {
        AboutUsDialog(requireHostContext()) {
            dismissAboutUsDialog()
        }
    }

    /**
     * Kept as one field so setNotificationsEnabled can detach it and reattach the same instance.
     */
    private val checkedChangeListener =
        RadioGroup.OnCheckedChangeListener { group, checkedId ->
            onRadioChecked(group, checkedId)
        }

    private fun dismissPermissionsDialog() {
        permissionsDialog.dismiss()
    }

    private fun dismissAboutUsDialog() {
        aboutUsDialog.dismiss()
    }

    override fun getScreenName() = "Settings"

    override fun getLayoutId() = R.layout.fragment_settings

    @ProvidePresenter
    fun createPresenter(): SettingsPresenter = presenterProvider.get()

    /**
     * Both permissions must be present to skip the dialog; for example, overlay granted but
     * write-settings missing still shows permissionsDialog.
     */
    private fun proceedOrShowPermissionsDialog() {
        if (permissionsHelper.canDrawOverlays(requireHostContext()) &&
            permissionsHelper.canWriteSettings(requireHostContext())
        ) {
            presenter.showRegisteredEmail()
        } else {
            permissionsDialog.show()
        }
    }

    /**
     * Final step of the write-settings then overlay chain, reached from checkOverlayPermission or
     * from the 106 result.
     */
    private fun continueAfterPermissions() {
        presenter.showRegisteredEmail()
    }

    /**
     * Highlights the layout of the checked option and clears the other; any other id, such as -1
     * from a cleared group, leaves both backgrounds unchanged.
     */
    private fun updateSelectionBackground(checkedId: Int) {
        when (checkedId) {
            R.id.defaultBtn -> {
                requireView().findViewById<LinearLayout>(ResourceIds.defaultItemLayout)
                    .setBackgroundResource(R.drawable.bg_selected_item)
                requireView().findViewById<LinearLayout>(ResourceIds.videoItemLayout).background = null
            }

            R.id.videoBtn -> {
                requireView().findViewById<LinearLayout>(ResourceIds.videoItemLayout)
                    .setBackgroundResource(R.drawable.bg_selected_item)
                requireView().findViewById<LinearLayout>(ResourceIds.defaultItemLayout).background = null
            }
        }
    }

    /**
     * The listener is removed while checking so the programmatic check does not call
     * onRadioChecked and echo back to the presenter as a user toggle; for example, enabled=true
     * checks videoBtn and highlights videoItemLayout only.
     */
    override fun setNotificationsEnabled(enabled: Boolean) {
        val radioGroup = requireView().findViewById<RadioGroup>(ResourceIds.modeRadioGroup)
        radioGroup.setOnCheckedChangeListener(null)

        val checkedId = if (enabled) R.id.videoBtn else R.id.defaultBtn
        radioGroup.check(checkedId)

        updateSelectionBackground(checkedId)
        radioGroup.setOnCheckedChangeListener(checkedChangeListener)
    }

    /**
     * onActivityResult handles code 104 as the default-dialer result.
     */
    override fun showRegistered(packageName: String) {
        permissionsHelper.requestDefaultDialer(this, packageName)
    }

    /**
     * Listeners call the private handlers below, and most of those only forward to the presenter.
     */
    override fun setupView(savedInstanceState: Bundle?) {
        requireView().findViewById<AppCompatImageView>(ResourceIds.backBtn).setOnClickListener {
            navigateBack(it)
        }
        requireView().findViewById<LinearLayout>(ResourceIds.profileLayout).setOnClickListener {
            onProfileClick(it)
        }
        requireView().findViewById<Button>(ResourceIds.signInBtn).setOnClickListener {
            onSignInClick(it)
        }
        requireView().findViewById<Button>(ResourceIds.openPermissionsBtn).setOnClickListener {
            onOpenPermissionsClick(it)
        }
        requireView().findViewById<RadioGroup>(ResourceIds.modeRadioGroup)
            .setOnCheckedChangeListener(checkedChangeListener)

        requireView().findViewById<LinearLayout>(ResourceIds.secondaryItemLayout).setOnClickListener {
            onSecondaryItemClick(it)
        }
        requireView().findViewById<AppCompatTextView>(ResourceIds.helpTv).setOnClickListener {
            onHelpClick(it)
        }
        requireView().findViewById<LinearLayout>(ResourceIds.rateAppLayout).setOnClickListener {
            requestReview(it)
        }

        // The HTML string becomes spanned text, and LinkMovementMethod makes its links respond to
        // taps.
        val tvTerms = requireView().findViewById<TextView>(ResourceIds.termsTv)
        tvTerms.text = getString(R.string.terms_of_use).toSpannedHtml()
        tvTerms.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // default dialer request
            104 -> {
                if (resultCode == Activity.RESULT_OK) {
                    displayMessage(getString(R.string.ok))
                } else {
                    displayMessage(getString(R.string.app_should_be_default_dialer))
                }
                // Runs for both outcomes so the toggle matches the dialer state after the user
                // answers.
                presenter.updateNotificationsToggle()
            }

            // overlay permission request
            106 -> {
                // Checks the permission directly instead of using resultCode.
                if (permissionsHelper.canDrawOverlays(requireHostContext())) {
                    continueAfterPermissions()
                } else {
                    displayMessage(getString(R.string.app_should_be_able_appear_on_top))
                }
            }

            // write settings permission request
            107 -> {
                // Write-settings is confirmed first, then the chain moves on to the overlay check.
                if (permissionsHelper.canWriteSettings(requireHostContext())) {
                    checkOverlayPermission()
                } else {
                    displayMessage(getString(R.string.app_should_be_able_to_write_settings))
                }
            }

            // Google sign-in result
            201 -> {
                // The sign-in outcome is handed to the presenter unread; data may be null if the
                // sign-in screen returned nothing.
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                presenter.onGoogleSignIn(task)
            }
        }
    }

    /**
     * First link of the chain: a missing permission opens system settings and the chain resumes at
     * code 107; a granted one moves straight to the overlay check.
     */
    private fun checkWriteSettingsPermission() {
        val hasWriteSettings = permissionsHelper.canWriteSettings(requireHostContext())
        if (!hasWriteSettings) {
            requestWriteSettingsPermission()
        } else if (hasWriteSettings) {
            checkOverlayPermission()
        }
    }

    /**
     * A missing overlay permission opens system settings and the chain resumes at code 106;
     * otherwise it finishes at continueAfterPermissions.
     */
    private fun checkOverlayPermission() {
        val canDrawOverlays = permissionsHelper.canDrawOverlays(requireHostContext())
        if (!canDrawOverlays) {
            requestOverlayPermission()
        } else {
            continueAfterPermissions()
        }
    }

    /**
     * When contacts access is missing, the request result arrives in onRequestPermissionsResult
     * under code 100 and rejoins at proceedOrShowPermissionsDialog.
     */
    private fun checkContactsPermission() {
        val isContactsGranted = permissionsHelper.hasContactsPermission(requireHostContext())

        if (isContactsGranted) {
            proceedOrShowPermissionsDialog()
        } else {
            permissionsHelper.requestContactsPermission(this)
        }
    }

    private fun requestWriteSettingsPermission() {
        // The code is set before opening settings so it matches the 107 branch in
        // onActivityResult; if there is no activity, nothing opens.
        setPendingResultCode(107)
        getFragmentActivity()?.let { permissionsHelper.openWriteSettings(it) }
    }

    private fun requestOverlayPermission() {
        // Same pattern as the write-settings request, matched by the 106 branch.
        setPendingResultCode(106)
        getFragmentActivity()?.let { permissionsHelper.openOverlaySettings(it) }
    }

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach so presenterProvider, used by createPresenter, is
        // set before the base class runs.
        getAppComponent().settingsInjector().inject(this)
        if (context is ToggleListener) {
            pricingPlansDialogHandler = context
        }
        super.onAttach(context)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // read contacts permission request
        if (requestCode == 100) {
            getFragmentActivity()?.apply {
                // Only GRANTED continues the flow; every other status shows the read-contacts
                // message.
                when (permissionsHelper.getPermissionStatus(this, permissions, grantResults)) {
                    PermissionStatus.GRANTED -> proceedOrShowPermissionsDialog()
                    else -> displayMessage(getString(R.string.accept_read_contacts))
                }
            }
        }
    }

    private fun onHelpClick(view: View) {
        presenter.showSignInScreen()
    }

    private fun onOpenPermissionsClick(view: View) {
        presenter.hideSignInScreen()
    }

    override fun showGuest() {
        findNavController().navigate(HomeProfileDirections.toProfileAction())
    }

    override fun hideSignIn() {
        // Entry point of the permission flow: contacts, then write-settings and overlay.
        checkContactsPermission()
    }

    private fun onRadioChecked(radioGroup: RadioGroup?, radioButtonId: Int) {
        updateSelectionBackground(radioButtonId)
        // The boolean sent is true only for videoBtn, the same mapping setNotificationsEnabled
        // uses in reverse.
        presenter.onNotificationsToggled(radioButtonId == R.id.videoBtn)
    }

    private fun onSecondaryItemClick(view: View) {
        presenter.showSignOutPrompt()
    }

    private fun navigateBack(view: View) {
        findNavController().navigateUp()
    }

    override fun showPasswordError(plan: String) {
        requireView().findViewById<AppCompatTextView>(ResourceIds.planTv).text = plan
    }

    override fun showPasswordReset() {
        selectVideoDialog.show()
    }

    override fun showEmailError(text: String) {
        requireView().findViewById<AppCompatTextView>(ResourceIds.infoTv).text = text
    }

    override fun showOnboarding() {
        selectVideoDialog.dismiss()
    }

    /**
     * A null photoUrl gives the default avatar and a null email falls back to the profile string;
     * the logged-in group is shown and the sign-in button hidden, the reverse of showSignInFailed.
     */
    override fun showCredentials(photoUrl: String?, email: String?) {
        if (photoUrl != null) {
            glideManager.loadImage(
                requireView().findViewById<CircleImageView>(ResourceIds.avatarCircleIv),
                photoUrl
            )
        } else {
            requireView().findViewById<CircleImageView>(ResourceIds.avatarCircleIv)
                .setImageResource(R.drawable.ic_avatar_default)
        }
        requireView().findViewById<Group>(ResourceIds.loggedInViews).visibility = View.VISIBLE
        requireView().findViewById<Button>(ResourceIds.signInBtn).visibility = View.GONE
        requireView().findViewById<TextView>(ResourceIds.profileNameTv).text =
            email ?: resourceManager.getString(R.string.profile)
    }

    override fun showSignInFailed() {
        requireView().findViewById<Group>(ResourceIds.loggedInViews).visibility = View.GONE
        requireView().findViewById<Button>(ResourceIds.signInBtn).visibility = View.VISIBLE
    }

    override fun showSignIn() {
        aboutUsDialog.show()
    }

    private fun onProfileClick(view: View) {
        presenter.onGuestClicked()
    }

    private fun onSignInClick(view: View) {
        googleAuthManager.startSignIn(this)
    }

    override fun hideOnboarding() {
        findNavController().navigate(HomeProfileDirections.toHomeAction())
    }

    override fun showSignOut() {
        pricingPlansDialogHandler.onToggled(true)
    }

    private fun requestReview(view: View) {
        // Launched in the view's lifecycle scope, so the work is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val reviewInfo = reviewManager.requestReview()
                reviewManager.launchReview(requireActivity(), reviewInfo)
            } catch (ex: Exception) {
                (navigationMain.get() as IntentLauncher).openMarketPage(requireHostContext())
                Logger.error(ex)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
