/*
 * Shows a contact list for a video preview and passes user input to a Moxy presenter: row checks,
 * search text, buttons and the two checkboxes. The presenter answers through the view methods,
 * which update the adapter, the checkboxes, the search and button groups, and the back stack.
 * Injection in onCreate must run before the base onCreate, so presenterProvider is set before
 * providePresenter can be asked for the presenter.
 */
package talnetia.viewcallz.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.navargs.BaseFragment
import app.ui.navargs.ContactsFragmentArgs
import com.google.firebase.analytics.FirebaseAnalytics
import ui.extensions.setBackStackData
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.android.synthetic.main.fragment_contacts.*
import app.ui.listeners.EditTextWatcher
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import talnetia.viewcallz.R
import talnetia.viewcallz.model.Contact
import talnetia.viewcallz.presenter.ContactsPresenter
import talnetia.viewcallz.ui.adapter.ContactsAdapter
import talnetia.viewcallz.ui.fragments.firebaseevent.FirebaseEventType
import app.calls.PhoneNumberFormatter
import app.calls.WordFormatter
import app.mvp.view.ContactListView

class ContactsFragment : BaseFragment(), ContactListView {

    @Inject
    lateinit var presenterProvider: Provider<ContactsPresenter>

    @InjectPresenter
    lateinit var presenter: ContactsPresenter

    @Inject
    lateinit var contactsAdapter: ContactsAdapter

    @Inject
    lateinit var contactsRepository: PhoneNumberFormatter

    @Inject
    lateinit var videoInfo: WordFormatter

    /**
     * Holds the navigation arguments; setupView reads previewUrl from them to load the preview
     * image.
     */
    private val args: ContactsFragmentArgs by navArgs()

    /**
     * Every edit is forwarded, including the clear done in showPlanError.
     */
    private val searchWatcher = object : EditTextWatcher {
        override fun onTextChanged(
            charSequence: CharSequence,
            start: Int,
            before: Int,
            count: Int,
        ) {
            // Passes the raw text on unchanged, so an empty sequence reaches the presenter when
            // the field is cleared.
            presenter.onSearchTextChanged(charSequence)
        }
    }

    /**
     * Moxy calls this instead of constructing the presenter, so the instance comes from the
     * injected provider.
     */
    @ProvidePresenter
    fun providePresenter(): ContactsPresenter = presenterProvider.get()

    override fun onCreate(savedInstanceState: Bundle?) {
        // This must run before super.onCreate, because the lateinit fields would otherwise be
        // unset when the base class starts work.
        getAppComponent().videoInjector().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun setupView(savedInstanceState: Bundle?) {
        glideManager.loadImage(videoPreview, args.previewUrl)

        contactsRecycler.adapter = contactsAdapter
        // Maps each row toggle to a presenter call. The adapter keeps no selection logic; the
        // presenter decides and reports back through showPlanContact.
        contactsAdapter.onContactChecked = { contact: Contact, isChecked: Boolean ->
            when (isChecked) {
                true -> presenter.selectContact(contact)
                false -> presenter.deselectContact(contact)
            }
        }

        backBtn.setOnClickListener {
            findNavController().navigateUp()
        }

        setRingtoneBtn.setOnClickListener {
            presenter.save()
        }

        searchBtn.setOnClickListener {
            presenter.openSearch()
        }

        reloadBtn.setOnClickListener {
            presenter.reload()
        }

        searchEdt.apply {
            // The watcher is added once per setupView call. Clearing the field in showPlanError
            // also reaches it, so the presenter gets the empty query.
            addTextChangedListener(searchWatcher)
        }

        incomingCheckBox.apply {
            setOnCheckedChangeListener { _, isChecked ->
                presenter.setIncomingSelected(isChecked)
            }
        }

        allCheckBox.apply {
            setOnCheckedChangeListener { _, isChecked ->
                presenter.setAllSelected(isChecked)
            }
        }
    }

    // Tells the previous screen that the contacts were saved
    override fun showPlanLoading() {
        setBackStackData("contacts_saved", true)
    }

    override fun showPlanList() {
        // GONE removes the list from layout entirely, unlike the isInvisible calls below, which
        // keep its space.
        listGroup.visibility = View.VISIBLE
    }

    override fun hidePlanList() {
        listGroup.visibility = View.GONE
    }

    override fun showPlanIndex(number: Int) {
        // The count fills the format argument of set_ringtone_for, so number 3 shows that string
        // with 3 inserted.
        setRingtoneBtn.text =
            getString(R.string.set_ringtone_for, number)
    }

    override fun showPlanContacts(contacts: List<Contact>) {
        contactsAdapter.updateContacts(contacts)
    }

    override fun showPlanContact(
        position: Int,
        contact: Contact,
    ) {
        // Redraws one row from the contact's own selected flag. The position must index the list
        // last given to updateContacts.
        when {
            contact.selected -> contactsAdapter.selectItem(position)
            else -> contactsAdapter.deselectItem(position)
        }
    }

    override fun setPlanActive(isAnySelected: Boolean) {
        incomingCheckBox.apply {
            // Assigning isChecked fires the change listener, which calls
            // presenter.setIncomingSelected. The guard skips that call when the box already
            // matches, so a state pushed by the presenter is not sent back to it.
            if (isChecked != isAnySelected) isChecked = isAnySelected
        }
    }

    /**
     * Swaps the buttons for the search field. isInvisible keeps the buttons' space in the layout,
     * and focus is requested before the keyboard is shown for searchEdt.
     */
    override fun hidePlanLoading() {
        searchGroup.isVisible = true

        buttonsGroup.isInvisible = true

        searchEdt.requestFocus()
        keyboardHelper.get().showKeyboard(searchEdt)
    }

    /**
     * Reverses hidePlanLoading. The keyboard is hidden and the text cleared before focus is
     * dropped, so the search bar closes with an empty query.
     */
    override fun showPlanError() {
        searchGroup.isInvisible = true

        buttonsGroup.isVisible = true
        keyboardHelper.get().hideKeyboard(searchEdt)
        searchEdt.apply {
            text?.clear()
            clearFocus()
        }
    }

    override fun setPlanAvailable(isAllSelected: Boolean) {
        allCheckBox.apply {
            // Same guard as setPlanActive: without it, setting the box would call
            // presenter.setAllSelected with the value the presenter just sent.
            if (isChecked != isAllSelected) isChecked = isAllSelected
        }
    }

    override fun getLayoutId() = R.layout.fragment_contacts

    /**
     * Logs to Firebase Analytics under the event type's name, with the video id and name as bundle
     * parameters.
     */
    override fun logPlanEvent(videoId: String, videoName: String, eventType: FirebaseEventType) {
        FirebaseAnalytics.getInstance(requireContext())
            .logEvent(eventType.eventName(), bundleOf(
                "video_id" to videoId,
                "video_name" to videoName,
            ))
    }

    companion object
}
