/*
 * Static setters that store dependencies in a ContactsFragment: a ContactsAdapter, a Provider for
 * the presenter, a WordFormatter kept in the field videoInfo and a PhoneNumberFormatter kept in
 * the field contactsRepository.
 */
package app.ui.navargs;

import javax.inject.Provider;
import app.calls.PhoneNumberFormatter;
import app.calls.WordFormatter;

import talnetia.viewcallz.presenter.ContactsPresenter;
import talnetia.viewcallz.ui.adapter.ContactsAdapter;
import talnetia.viewcallz.ui.fragments.ContactsFragment;

public final class ContactsFragmentInjector {

    public static void injectAdapter(
            ContactsFragment injectedTarget, ContactsAdapter contactsAdapter) {
        injectedTarget.contactsAdapter = contactsAdapter;
    }

    /**
     * A Provider defers creating the presenter until the fragment calls get on it.
     */
    public static void injectPresenterLazy(
            ContactsFragment injectedTarget,
            Provider<ContactsPresenter> presenterProvider) {
        injectedTarget.presenterProvider = presenterProvider;
    }

    public static void injectVideoInfo(
            ContactsFragment injectedTarget, WordFormatter videoInfo) {
        injectedTarget.videoInfo = videoInfo;
    }

    public static void injectContactsRepository(
            ContactsFragment injectedTarget, PhoneNumberFormatter contactsRepository) {
        injectedTarget.contactsRepository = contactsRepository;
    }
}
