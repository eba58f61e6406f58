/*
 * Each post sends the whole selection as one list through a PublishSubject, so a presenter that
 * subscribes late misses earlier lists and waits for the next post.
 */
package app.events

import app.di.FragmentScope
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import talnetia.viewcallz.model.Contact

/**
 * Carries the currently selected contacts of the contacts screen to its presenter.
 */
@FragmentScope
class SelectedContactsEvent @Inject constructor() {

    private val events = PublishSubject.create<List<Contact>>()

    fun post(contacts: List<Contact>) {
        events.onNext(contacts)
    }

    fun getEvents(): Observable<List<Contact>> = events
}
