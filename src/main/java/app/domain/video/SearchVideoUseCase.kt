/*
 * Runs system and custom video searches through the search repository and reduces each response to
 * the distinct names that contain the query, ignoring case. Each search subscribes on the io
 * scheduler and delivers on the main thread. Both builders prefer an item's own name and fall back
 * to the author's name only when the item's name does not match.
 */
package app.domain.video

import app.rx.RxSchedulers
import app.search.SearchRepository
import app.search.model.SearchCustomResponseModel
import app.search.model.SearchResponseModel
import io.reactivex.Observable
import talnetia.viewcallz.model.StringSearchResult
import talnetia.viewcallz.model.StringSearchResults

class SearchVideoUseCase(
    private val repository: SearchRepository,
    private val rxSchedulers: RxSchedulers,
) {
    /**
     * The query is trimmed for the request and for matching, but the returned source is the
     * untrimmed string.
     */
    fun searchSystemVideos(searchSource: String): Observable<StringSearchResults> = repository.searchSystemVideos(searchSource.trim())
        .map { buildSystemResults(searchSource, it) }
        .subscribeOn(rxSchedulers.io())
        .observeOn(rxSchedulers.mainThread())

    fun searchCustomVideos(searchSource: String): Observable<StringSearchResults> = repository.searchCustomVideos(searchSource.trim())
        .map { buildCustomResults(searchSource, it) }
        .subscribeOn(rxSchedulers.io())
        .observeOn(rxSchedulers.mainThread())

    private fun buildSystemResults(
        searchSource: String,
        responseModel: SearchResponseModel
    ): StringSearchResults {
        // The set keeps one copy of equal results, for example an author name matched by several
        // items.
        val searchResults: MutableSet<StringSearchResult> = mutableSetOf()
        val matchSource = searchSource.trim()
        responseModel.content?.forEach {
            // Example: the query "cat" against the name "Concatenate" and the author "Cathy"
            // yields only "Concatenate". A blank query trims to empty, which every name contains.
            if (it.name?.contains(matchSource, true) == true) {
                searchResults.add(StringSearchResult(name = it.name))
            } else if (it.author?.name?.contains(matchSource, true) == true) {
                searchResults.add(StringSearchResult(name = it.author.name))
            }
        }
        // mutableSetOf keeps insertion order, so results follow the response order, and null
        // content gives an empty list.
        return StringSearchResults(query = searchSource, results = searchResults.toList())
    }

    private fun buildCustomResults(
        searchSource: String,
        responseModel: SearchCustomResponseModel
    ): StringSearchResults {
        val searchResults: MutableSet<StringSearchResult> = mutableSetOf()
        val matchSource = searchSource.trim()
        responseModel.content?.forEach {
            // Custom item names are read without a null check, unlike the system builder.
            if (it.name.contains(matchSource, true)) {
                searchResults.add(StringSearchResult(name = it.name))
            } else if (it.author?.name?.contains(matchSource, true) == true) {
                searchResults.add(StringSearchResult(name = it.author.name))
            }
        }
        return StringSearchResults(query = searchSource, results = searchResults.toList())
    }
}
