/*
 * Manages a ContactListView for selecting contacts tied to the opened video, through the
 * ContactsPresenter2 interactor. On first attach it hides the list and gets a numeric id for the
 * video. It takes the id from the cache, or looks it up from the cached video card and caches the
 * result. It then loads that id's contacts and subscribes to per-contact changes and selection
 * changes, which keep the rows and the selected count current. Selection, search and save requests
 * are forwarded to the interactor, and the outcomes are reported as view messages.
 */
package talnetia.viewcallz.presenter

import app.contacts.ContactsPresenter2
import app.mvp.view.ContactListView
import logging.Logger
import moxy.InjectViewState
import talnetia.viewcallz.R
import talnetia.viewcallz.model.Contact
import talnetia.viewcallz.model.Contacts
import talnetia.viewcallz.model.LocalVideoCard
import talnetia.viewcallz.model.VideoSystemContentModel
import talnetia.viewcallz.ui.fragments.firebaseevent.FirebaseEventType
import io.reactivex.Single
import app.state.OpenedVideoCache
@InjectViewState
class ContactsPresenter(
        private val interactor: ContactsPresenter2,
        private val openedVideoCache: OpenedVideoCache
) : BasePresenter<ContactListView>() {

    private fun onSaveSuccess() {
        viewState.displayMessageRes(R.string.changes_saved)
        viewState.showPlanLoading()
    }

    private fun onSaveError(e: Throwable) {
        Logger.logError(e)
        viewState.displayMessageRes(R.string.unknown_error)
    }

    private fun loadSearchContacts() {
        val subscription = interactor.observeSearchResults()
                .subscribe(::onSearchContacts, ::onSearchError)
        addDisposable(subscription)
    }

    private fun onSearchContacts(contacts: List<Contact>) {
        // Search results fill the list through the same call used for the full contact list.
        viewState.showPlanContacts(contacts)
    }

    private fun onSearchError(e: Throwable) {
        viewState.displayMessageRes(R.string.unknown_error)
    }

    private fun showContacts(contacts: Contacts) {
        viewState.showPlanList()
        viewState.showPlanContacts(contacts.contacts)

        // The count comes from the loaded list's selected flags, and later counts arrive from
        // subscribeSelectedContacts. For example, 5 contacts with 2 selected show 2.
        val selected = contacts.contacts.filter { it.selected }

        updateSelectedCount(selected)

        // Both flags come from the Contacts object, not from the filtered list.
        viewState.setPlanAvailable(contacts.isAllSelected)
        viewState.setPlanActive(contacts.isIncomingSelected)
    }

    private fun updateSelectedCount(contacts: List<Contact>) {
        val selectedNumbersCount = contacts.size
        viewState.showPlanIndex(selectedNumbersCount)
    }

    private fun subscribeContactChanges() {
        val subscription = interactor.observeContactChanges()
                .subscribe(::onContactChanged, ::logContactChangesError)
        addDisposable(subscription)
    }

    private fun logContactChangesError(error: Throwable) {
        Logger.logError(error, "Error subscribeContactChanges")
    }

    private fun onContactChanged(change: Pair<Contact, Int>) {
        // The Int is passed first and the contact second.
        viewState.showPlanContact(change.second, change.first)
    }

    private fun subscribeSelectedContacts() {
        val subscription = interactor.observeSelectedContacts()
                .subscribe(::onSelectedContacts, ::logSelectedError)
        addDisposable(subscription)
    }

    private fun onSelectedContacts(selected: List<Contact>) {
        updateSelectedCount(selected)
    }

    private fun logSelectedError(error: Throwable) {
        Logger.logError(error, "Error subscribeSelectedContacts")
    }

    private fun loadContacts(videoId: Int) {
        val subscription = interactor.getContacts(videoId)
                .subscribe(::onContactsLoaded, ::onContactsError)
        addDisposable(subscription)
    }

    private fun onContactsLoaded(contacts: Contacts) {
        showContacts(contacts)
    }

    private fun onContactsError(error: Throwable) {
        Logger.logError(error, "Error retrieving accounts")
        viewState.displayMessageRes(R.string.unknown_error)
    }

    private fun loadInitialData() {
        viewState.hidePlanList()
        // A cached position is used directly. Otherwise loadVideoContacts resolves it. The
        // explicit Unit makes the let result non-null, so the elvis branch runs only when position
        // is null.
        openedVideoCache.position
                ?.let {
                    loadContacts(it)
                    Unit
                }
                ?: loadVideoContacts()

        // These streams are subscribed whichever path loads the contacts.
        subscribeContactChanges()
        subscribeSelectedContacts()
    }

    private fun loadVideoContacts() {
        val video = openedVideoCache.videoCard
        if (video != null) {
            // System videos resolve through getUniqueNumberById and local cards through
            // getUniqueNumber. Any other type becomes a failed Single, which onVideoError reports
            // like a lookup failure.
            val singleEvent = when (video) {
                is VideoSystemContentModel -> interactor.getUniqueNumberById(video.id)
                is LocalVideoCard -> interactor.getUniqueNumber(video.id)
                else -> Single.error(Exception("Wrong video type"))
            }
            val subscription = singleEvent.subscribe(::onVideoUniqueId, ::onVideoError)
            addDisposable(subscription)
        } else {
            // Without a cached card there is nothing to look up, so only the error is shown and no
            // contacts load.
            viewState.displayErrorCode(R.string.unknown_error)
        }
    }

    private fun onVideoUniqueId(uniqueId: Int) {
        // Caching the id before loading lets a later reload skip the lookup.
        openedVideoCache.position = uniqueId
        loadContacts(uniqueId)
    }

    private fun onVideoError(e: Throwable) {
        viewState.displayErrorCode(R.string.unknown_error)
        Logger.logError(e)
    }

    fun reload() {
        viewState.showPlanError()
        loadInitialData()
    }

    fun save() {
        // The SET_VIDEO_FOR_CALL event is logged only when the interactor reports saved changes,
        // but the save runs either way.
        if (interactor.hasSavedChanges()) {
            viewState.logPlanEvent(openedVideoCache.getVideoId().toString(), openedVideoCache.getVideoName(), FirebaseEventType.SET_VIDEO_FOR_CALL)
        }
        val subscription = interactor.saveChanges().subscribe(::onSaveSuccess, this::onSaveError)
        addDisposable(subscription)
    }

    fun openSearch() {
        viewState.hidePlanLoading()
        // Results then arrive from the interactor's search stream as onSearchTextChanged pushes
        // queries.
        loadSearchContacts()
    }

    fun onSearchTextChanged(s: CharSequence) {
        interactor.search(s.toString())
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The initial load runs once per presenter, on the first attach only.
        loadInitialData()
    }

    fun selectContact(contact: Contact) {
        // No handlers are passed, so the outcome is not reported here.
        val subscription = interactor.selectContact(contact, true).subscribe()
        addDisposable(subscription)
    }

    fun deselectContact(contact: Contact) {
        val subscription = interactor.selectContact(contact, false).subscribe()
        addDisposable(subscription)
    }

    fun setAllSelected(selected: Boolean) {
        interactor.selectAll(selected)
    }

    fun setIncomingSelected(selected: Boolean) {
        interactor.unselectAll(selected)
    }
}
