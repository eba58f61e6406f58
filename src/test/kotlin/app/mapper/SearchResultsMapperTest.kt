/*
 * Checks SearchResultsMapper on three paths: mapping a raw search page, turning a search model
 * into system search results for a query, and normalising typed search text. Video items go
 * through the shared VideoContentMapper fixture.
 */
package app.mapper

import app.search.model.SearchResponseModel
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import talnetia.data.network.models.response.VideoListResponse

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en")
class SearchResultsMapperTest {

    @Test
    fun nullItemsAreDroppedFromSearchPages() {
        // Gson is what can leave nulls in the list.
        val page = Gson().fromJson("""{"numberOfElements":3,"content":[{"id":1},null,{"id":2}]}""", VideoListResponse::class.java)

        val model = SearchResultsMapper(videoContentMapper()).map(page)

        assertEquals(listOf(1, 2), model.content!!.map { it.id })
        // The count is copied as given (3), not recounted from the two items left after the null
        // is dropped.
        assertEquals(3, model.numberOfElements)
    }

    @Test
    fun resultsCopyErrorFlagsAndMissingContentIsEmpty() {
        val model = SearchResponseModel().apply {
            networkError = true
            errorText = "offline"
        }

        // The model has no content at all, so the results list comes back empty rather than null,
        // while the query, the network flag and the text are carried over.
        val results = SearchResultsMapper(videoContentMapper()).toSystemSearchResults("cats", model)

        assertEquals("cats", results.query)
        assertTrue(results.results.isEmpty())
        assertTrue(results.isNetworkError)
        assertEquals("offline", results.errorText)
    }

    @Test
    fun searchTextIsLowerCasedAndTrimmed() {
        // Surrounding spaces are trimmed and capitals lowered: the padded mixed-case text gives
        // the plain lowercase phrase.
        assertEquals("funny cats", SearchResultsMapper(videoContentMapper()).toSearchModel("  Funny Cats ").value)
    }
}
