/*
 * A singleton BehaviorSubject shared across the app: each emit replaces the kept text, and
 * subscribers that arrive before any emit receive nothing until the first submit.
 */
package app.events

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Carries the submitted search text from the search bar to the results screen. The last text is
 * kept, so a screen that subscribes after the submit still gets it.
 */
@Singleton
class SearchResultEvent @Inject constructor() {

    private val events = BehaviorSubject.create<String>()

    fun emit(searchText: String) {
        events.onNext(searchText)
    }

    fun getEvents(): Observable<String> = events
}
