/*
 * A PublishSubject passes each posted pair only to observers subscribed at that moment and replays
 * nothing. There is one instance per fragment subcomponent, so poster and observer must share that
 * scope.
 */
package app.events

import app.di.FragmentScope
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import talnetia.viewcallz.model.Contact

/**
 * Carries one contact whose selection changed, with its position in the loaded list.
 */
@FragmentScope
class ContactChangedEvent @Inject constructor() {

    private val events = PublishSubject.create<Pair<Contact, Int>>()

    fun post(change: Pair<Contact, Int>) {
        events.onNext(change)
    }

    fun getEvents(): Observable<Pair<Contact, Int>> = events
}
