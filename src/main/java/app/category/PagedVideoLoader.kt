/*
 * Loads a list one page at a time and shares page counters with ScrollingState. Subclasses fetch
 * pages and report page info, scrolling calls maybeLoadNextPage, and pages loaded that way go out
 * through a replaying results stream. A loading stream guards against overlapping loads.
 */
package app.category

import kotlin.math.ceil
import logging.Logger
import io.reactivex.Observable
import io.reactivex.Single
import app.rx.RxSchedulers
import io.reactivex.subjects.BehaviorSubject
abstract class PagedVideoLoader<T>(
    private val scrollingState: ScrollingState,
    private val rxSchedulers: RxSchedulers,
    private val initialPageSize: Int,
    private val initialPage: Int,
    private val prefetchThreshold: Int
) {

    /**
     * Has no value until the first load, so value is null and counts as not loading.
     */
    private val loadingSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    private val resultsSubject: BehaviorSubject<List<T>> = BehaviorSubject.create()

    protected abstract fun fetchPage(pageSize: Int, page: Int): Single<List<T>>

    /**
     * Increments the page before fetching; a failed fetch is logged and the page is rolled
     * back so it is fetched again.
     */
    private fun loadNextPage() {
        scrollingState.currentPage++

        fetchPage(scrollingState.pageSize, scrollingState.currentPage)
            .subscribeOn(rxSchedulers.io())
            .doOnSubscribe { loadingSubject.onNext(true) }
            .doFinally { loadingSubject.onNext(false) }
            .subscribe(
                { resultsSubject.onNext(it) },
                {
                    Logger.error(it)
                    scrollingState.currentPage--
                }
            )
    }

    fun loadInitialPage(): Single<List<T>> {
        return fetchPage(initialPageSize, initialPage)
    }

    fun observeLoading(): Observable<Boolean> = loadingSubject
    fun observeResults(): Observable<List<T>> = resultsSubject

    // Starts the next page once the position comes within the threshold of the loaded items' end.
    fun maybeLoadNextPage(dy: Int) {
        // loadingSubject turns true during subscribe, on the calling thread, because doOnSubscribe
        // sits below subscribeOn; a second scroll event right after therefore sees true and skips.
        val isLoading = loadingSubject.value

        if (isLoading != true &&
            !scrollingState.isLastPage()
        ) {
            // dy is treated as an item position; with page size 18, current page 0 and threshold
            // 5, the bound is 18 - 5 = 13, so position 12 or beyond starts page 1.
            if (dy + 1 >=
                (scrollingState.pageSize *
                        (scrollingState.currentPage + 1)) -
                prefetchThreshold
            ) {
                loadNextPage()
            }
        }
    }

    protected fun applyPageInfo(pageSize: Int?, pageNumber: Int?, totalItems: Int?) {
        // Missing fields fall back to the constructor defaults, and missing totals count as zero
        // items.
        scrollingState.pageSize = pageSize ?: initialPageSize
        scrollingState.currentPage = pageNumber ?: initialPage
        scrollingState.totalItems = totalItems ?: 0
        // Rounds up so a partial last page counts; for example 40 items at 18 per page give 3
        // pages.
        scrollingState.totalPages =
            ceil(scrollingState.totalItems / scrollingState.pageSize.toDouble())
                .toInt()
    }
}
