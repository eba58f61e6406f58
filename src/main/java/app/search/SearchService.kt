/*
 * Runs custom or system video searches through SearchRepository and converts the first result into
 * SearchResults with SearchResultsMapper. The search text is passed along to the mapper as well.
 */
package app.search

import io.reactivex.Single
import app.mapper.SearchResultsMapper
import app.search.model.SearchCustomResponseModel
import app.search.model.SearchResponseModel
import talnetia.viewcallz.model.SearchResults

class SearchService(
	private val repository: SearchRepository,
	private val searchMapper: SearchResultsMapper
)  {

	private fun mapCustomResults(searchText: String, model: SearchCustomResponseModel): SearchResults{
		return searchMapper.toCustomSearchResults(searchText, model)
	}

	private fun mapSystemResults(searchText: String, model: SearchResponseModel): SearchResults{
		return searchMapper.toSystemSearchResults(searchText, model)
	}

	/**
	 * Only the first emitted item is used. A stream that completes with no items fails with
	 * NoSuchElementException.
	 */
	fun searchCustomVideos(searchText: String): Single<SearchResults> {
		return repository.searchCustomVideos(searchText)
				.firstOrError()
				.map { mapCustomResults(searchText, it) }
	}

	fun searchSystemVideos(searchText: String): Single<SearchResults> {
		return repository.searchSystemVideos(searchText)
				.firstOrError()
				.map { mapSystemResults(searchText, it) }

	}
}
