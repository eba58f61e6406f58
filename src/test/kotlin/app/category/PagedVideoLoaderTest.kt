/*
 * Drives PagedVideoLoader through a subclass whose fetchPage logs each page number it is asked
 * for. Unless a test answer steps in, it serves integers from a list of total items. Immediate
 * moves io work onto the trampoline, so a load that has an answer finishes before the call
 * returns.
 */
package app.category

import app.rx.RxSchedulers
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.SingleSubject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.IOException

/**
 * Scrolling asks for the next page never while one is loading, and again for one that failed
 * (the threshold and the last page are shown through the Public tab).
 */
@RunWith(RobolectricTestRunner::class)
class PagedVideoLoaderTest {

    private class Pages(private val total: Int, private val answer: () -> Single<List<Int>>? = { null }) :
        PagedVideoLoader<Int>(ScrollingState(), Immediate, 18, 0, 5) {
        val requested = mutableListOf<Int>()

        override fun fetchPage(pageSize: Int, page: Int): Single<List<Int>> {
            requested += page
            // A non-null answer replaces the normal reply, which lets a test hold a page open or
            // make it fail.
            answer()?.let { return it }
            applyPageInfo(pageSize, page, total)
            return Single.just((page * pageSize until minOf(total, (page + 1) * pageSize)).toList())
        }
    }

    private object Immediate : RxSchedulers() {
        override fun io() = Schedulers.trampoline()
    }

    @Test
    fun noSecondPageIsFetchedWhileOneIsLoading() {
        val pending = SingleSubject.create<List<Int>>()
        var first = true
        // Page 0 is served normally; every later page waits on a subject that never emits, so page
        // 1 stays loading.
        val pages = Pages(total = 100) { if (first) { first = false; null } else pending }
        pages.loadInitialPage().blockingGet()

        pages.maybeLoadNextPage(40)
        pages.maybeLoadNextPage(40)

        assertEquals(listOf(0, 1), pages.requested)
    }

    @Test
    fun aPageThatFailedIsFetchedAgainOnTheNextScroll() {
        var calls = 0
        // The second fetch, for page 1, fails, and the next scroll asks for page 1 again.
        val pages = Pages(total = 100) { if (++calls == 2) Single.error(IOException("offline")) else null }
        pages.loadInitialPage().blockingGet()

        pages.maybeLoadNextPage(40)
        pages.maybeLoadNextPage(40)

        assertEquals(listOf(0, 1, 1), pages.requested)
    }
}
