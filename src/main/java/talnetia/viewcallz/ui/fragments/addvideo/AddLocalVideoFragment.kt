/*
 * Lets the user give a picked local video a title, choose whether it is public and save it, while
 * the presenter reports export progress back through ExportView. The video URI comes from the
 * navigation arguments and is handed to the presenter when the view is set up. The save button and
 * the Enter key both go through submitTitle. The host activity supplies two callbacks, captured in
 * onAttach, which the export-done and hide-export callbacks forward to.
 */
package talnetia.viewcallz.ui.fragments.addvideo

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.widget.RadioButton

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController

import talnetia.viewcallz.R.id as ResourceIds
import app.mvp.view.ExportView
import app.navigation.AddLocalVideoFragmentArgs
import app.ui.listeners.ItemPredicate
import app.ui.listeners.ToggleListener
import app.ui.navargs.BaseFragment

import javax.inject.Provider
import javax.inject.Inject

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import talnetia.viewcallz.R
import talnetia.viewcallz.presenter.addvideo.AddLocalVideoPresenter
import talnetia.viewcallz.ui.customviews.NavBarState

import ui.extensions.setBackStackData

class AddLocalVideoFragment : BaseFragment(), ExportView {

    @InjectPresenter
    lateinit var presenter: AddLocalVideoPresenter

    @Inject
    lateinit var presenterProvider: Provider<AddLocalVideoPresenter>

    /**
     * Set in onAttach only when the host activity implements ItemPredicate; otherwise the field
     * stays uninitialized and showExportDone throws.
     */
    lateinit var rewardedAdHandler: ItemPredicate

    lateinit var pricingPlansDialogHandler: ToggleListener

    override fun getLayoutId() = R.layout.fragment_add_local_video

    /**
     * The arguments are read and parsed on the first access of args. A fragment with no arguments
     * throws IllegalStateException.
     */
    private val navArgsLazy: NavArgsLazy<AddLocalVideoFragmentArgs> = NavArgsLazy(AddLocalVideoFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    private val args: AddLocalVideoFragmentArgs
        get() = navArgsLazy.value

    override fun setupView(bundle: Bundle?) {
        val videoPath: Uri = args.videoPath
        presenter.onVideoPicked(videoPath)
        requireView().findViewById<AppCompatImageView>(ResourceIds.backButton).setOnClickListener { findNavController().navigateUp() }
        requireView().findViewById<AppCompatButton>(ResourceIds.saveButton).setOnClickListener { submitTitle() }
        requireView().findViewById<AppCompatEditText>(ResourceIds.etTitleVideo).setOnKeyListener { _, keyCode, keyEvent ->
            onKeyPressed(keyEvent, keyCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injecting before super.onCreate sets presenterProvider before createPresenter needs it.
        getAppComponent().addLocalVideoInjector().also { it.inject(this) }
        super.onCreate(savedInstanceState)
    }

    override fun onAttach(context: Context) {
        if (context is ItemPredicate) {
            rewardedAdHandler = context
        }
        if (context is ToggleListener) {
            pricingPlansDialogHandler = context
        }
        super.onAttach(context)
    }

    @ProvidePresenter
    fun createPresenter(): AddLocalVideoPresenter = presenterProvider.get()

    // Enter in the title field saves the title and hides the keyboard
    private fun onKeyPressed(keyEvent: KeyEvent, keyCode: Int): Boolean {
        // Other keys return false, so the field handles them as normal typing.
        if (keyCode != KeyEvent.KEYCODE_ENTER) {
            return false
        }
        return handleEnterKey(keyEvent)
    }

    private fun handleEnterKey(keyEvent: KeyEvent): Boolean {
        // An Enter press delivers ACTION_DOWN and then ACTION_UP. Acting only on the down event
        // saves once, and the up event falls through with false.
        if (keyEvent.action != KeyEvent.ACTION_DOWN) {
            return false
        }
        submitTitle()
        keyboardHelper.get()
            .hideKeyboard(requireView().findViewById<AppCompatEditText>(ResourceIds.etTitleVideo))
        return true
    }

    private fun submitTitle() {
        // The radio button's checked state is sent as the public flag, and the title is sent
        // exactly as typed, even when it is empty.
        val isPublicChecked = requireView().findViewById<RadioButton>(ResourceIds.radioButton).isChecked
        val title = requireView().findViewById<AppCompatEditText>(ResourceIds.etTitleVideo).text.toString()
        presenter.onSaveClicked(title, isPublicChecked)
    }

    override fun showExportUri(path: Uri) {
        val imageLoader = glideManager
        val view = requireView()
        imageLoader.loadImage(view.findViewById<AppCompatImageView>(ResourceIds.ivPreviewVideo), path)
    }

    override fun showExportPath(text: String) {
        val view = requireView()
        view.findViewById<AppCompatButton>(ResourceIds.saveButton).text = text
    }

    override fun showExportStart() {
        findNavController().navigateUp()
    }

    override fun showExportDone() {
        // The presenter itself is passed to the host's ItemPredicate as the item to test.
        rewardedAdHandler.test(presenter)
    }

    override fun showExportFailed() {
        setBackStackData("select_tab", NavBarState.LIBRARY)
    }

    override fun hideExport() {
        // Requires the host to implement ToggleListener, because pricingPlansDialogHandler is
        // otherwise never set and this call would throw.
        pricingPlansDialogHandler.onToggled(true)
    }
}
