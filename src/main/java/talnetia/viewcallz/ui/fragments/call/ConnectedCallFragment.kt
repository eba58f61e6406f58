/*
 * In-call screen for a phone number passed as a navigation argument. setupView shows the number
 * through showPhotoError, which clears the dial field, formats the number, and either looks up the
 * contact or resets caller info depending on contacts permission. Photo, name, time and caller
 * text arrive from the presenter through the AvatarView methods and land in fixed views.
 * sharePhoto loads through a GlideRequestListener that reveals the image once it is ready. The
 * hold and speaker checkboxes and the hang-up icon forward to the presenter, and the dial field's
 * TextWatcher turns each added character into a DTMF tone by comparing the new text against
 * lastInput.
 */
package talnetia.viewcallz.ui.fragments.call

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.navigation.fragment.navArgs
import app.ui.navargs.BaseFragment
import callargs.ConnectedCallFragmentArgs
import javax.inject.Inject
import javax.inject.Provider
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import talnetia.viewcallz.R
import talnetia.viewcallz.presenter.ConnectedCallPresenter
import de.hdodenhof.circleimageview.CircleImageView
import app.mvp.view.AvatarView

class ConnectedCallFragment : BaseFragment(),
    AvatarView,
    TextWatcher {

    private val args: ConnectedCallFragmentArgs by navArgs()

    @Inject
    lateinit var presenterProvider: Provider<ConnectedCallPresenter>

    @ProvidePresenter
    fun createPresenter(): ConnectedCallPresenter {
        return presenterProvider.get()
    }

    @InjectPresenter
    lateinit var presenter: ConnectedCallPresenter

    /**
     * Holds the dial field's text after the previous change; onTextChanged compares lengths
     * against it, and it starts empty to match the empty field.
     */
    private var lastInput = ""

    override fun getLayoutId() = R.layout.fragment_connected_call

    override fun showPhotoUri(uri: Uri) {
        glideManager.loadImage(requireView().findViewById<CircleImageView>(R.id.ivUserFullScreen), uri)
    }

    override fun showPhotoBitmap(blurBitmap: Bitmap) {
        glideManager.loadBlurredBitmap(requireView().findViewById<CircleImageView>(R.id.ivUserFullScreen), blurBitmap)
    }

    override fun sharePhoto(uri: Uri) {
        glideManager.loadUriWithListener(
            requireView().findViewById<CircleImageView>(R.id.ivUserFullScreen),
            uri,
            listenerRequestGlide
        )
    }

    override fun showPhotoName(text: String) {
        requireView().findViewById<AppCompatTextView>(R.id.tvName).text = text
    }

    override fun showPhotoTitle(time: String) {
        requireView().findViewById<AppCompatTextView>(R.id.tvTime).text = time
    }

    override fun showPhotoLink(text: String) {
        requireView().findViewById<AppCompatTextView>(R.id.tvCallerInfo).text = text
    }

    override fun showPhotoError(phone: String) {
        // Once the watcher is attached, clearing the field also fires onTextChanged; the empty
        // input sends no tone and resets lastInput to empty.
        requireView().findViewById<EditText>(R.id.etKeyboard).setText("")
        presenter.showFormattedPhone(phone)
        if (permissionsHelper.hasContactsPermission(requireHostContext())) {
            presenter.loadContact(phone)
        } else {
            presenter.resetCallerInfo()
        }
    }

    override fun setupView(bundle: Bundle?) {

        val phone = args.phone

        // Runs before the watcher is attached at the end of setupView, so this first clear reaches
        // no TextWatcher callback.
        showPhotoError(phone)

        requireView().findViewById<AppCompatImageView>(R.id.ivHangUp).setOnClickListener {
            presenter.callBack()
        }

        requireView().findViewById<AppCompatCheckBox>(R.id.cbHold)
            .setOnCheckedChangeListener { _, checked -> presenter.setHold(checked) }
        requireView().findViewById<AppCompatCheckBox>(R.id.cbSpeaker)
            .setOnCheckedChangeListener { _, checked -> presenter.setSpeakerOn(checked) }
        requireView().findViewById<AppCompatImageView>(R.id.ivAdd).setOnClickListener {
            showSoftKeyboard()
        }
        requireView().findViewById<EditText>(R.id.etKeyboard)
            .addTextChangedListener(this)
    }

    override fun afterTextChanged(editable: Editable) {
    }

    override fun beforeTextChanged(
        emailText: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    // Only a newly typed character is sent as a tone.
    override fun onTextChanged(
        input: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
        // Example: going from "12" to "123" sends '3'; deleting back to "12" sends nothing;
        // pasting "34" onto "12" sends only '4'.
        if (input.isNotEmpty() && input.length > lastInput.length) {
            presenter.sendDtmfTone(input.last())
        }
        lastInput = input.toString()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        getAppComponent().callInjector().inject(this)
        super.onCreate(savedInstanceState)
    }

    /**
     * One listener per fragment, created on first use by sharePhoto and reused for every later
     * load.
     */
    private val glideListenerLazy: Lazy<GlideRequestListener> =
        lazy {
            GlideRequestListener(
                this
            )
        }
    private val listenerRequestGlide get() = glideListenerLazy.value

    private fun showSoftKeyboard() {
        // Does nothing when the fragment has no activity.
        activity?.let {
            // Focus is requested first so currentFocus is normally the dial field; the fallback
            // lookup covers the case where it is not.
            it.findViewById<EditText>(
                R.id.etKeyboard
            ).requestFocus()
            val imm =
                keyboardHelper.get()
            val view = it.currentFocus ?: it.findViewById<EditText>(
                R.id.etKeyboard
            )
            imm.showKeyboard(view)
        }
    }
}
