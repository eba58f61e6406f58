package app.category

import app.rx.RxSchedulers
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.SingleSubject
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * When scrolling asks for the next page: 18 items a page, starting at page 0, the next page
 * fetched once the position is within 5 items of the loaded end, never past the last page and
 * never while one is loading.
 */
class PagedVideoLoaderTest {

    private class Pages(private val total: Int, private val answer: () -> Single<List<Int>>? = { null }) :
        PagedVideoLoader<Int>(ScrollingState(), Immediate, 18, 0, 5) {
        val requested = mutableListOf<Int>()

        override fun fetchPage(pageSize: Int, page: Int): Single<List<Int>> {
            requested += page
            answer()?.let { return it }
            applyPageInfo(pageSize, page, total)
            return Single.just((page * pageSize until minOf(total, (page + 1) * pageSize)).toList())
        }
    }

    private object Immediate : RxSchedulers() {
        override fun io() = Schedulers.trampoline()
    }

    @Test
    fun theNextPageIsFetchedOnlyWithinTheThresholdOfTheLoadedEnd() {
        val pages = Pages(total = 40)
        pages.loadInitialPage().blockingGet()
        val shown = pages.observeResults().test()

        pages.maybeLoadNextPage(11)
        assertEquals(listOf(0), pages.requested)

        pages.maybeLoadNextPage(12)
        assertEquals(listOf(0, 1), pages.requested)
        shown.assertValue((18 until 36).toList())
    }

    @Test
    fun nothingIsFetchedPastTheLastPage() {
        val pages = Pages(total = 25)
        pages.loadInitialPage().blockingGet()
        pages.maybeLoadNextPage(17)

        pages.maybeLoadNextPage(40)

        assertEquals(listOf(0, 1), pages.requested)
    }

    @Test
    fun noSecondPageIsFetchedWhileOneIsLoading() {
        val pending = SingleSubject.create<List<Int>>()
        var first = true
        val pages = Pages(total = 100) { if (first) { first = false; null } else pending }
        pages.loadInitialPage().blockingGet()

        pages.maybeLoadNextPage(40)
        pages.maybeLoadNextPage(40)

        assertEquals(listOf(0, 1), pages.requested)
    }
}
