/*
 * Runs CategoryVideosMapper, built from the shared fixtures, over a two-category response. It
 * checks the category order, the videos kept in each category, and the error fields copied from
 * the response. The first video list is parsed by Gson so that it can hold a null entry, which the
 * mapper must drop. A second test switches the locale qualifier to ru to see which of a category's
 * two names CategoryMapper picks.
 */
package app.mapper

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import talnetia.data.network.models.response.CategoryResponse
import talnetia.data.network.models.response.CategoryVideosResponse
import talnetia.data.network.models.response.VideoListResponse
import talnetia.data.network.models.response.VideosResponse

@RunWith(RobolectricTestRunner::class)
class CategoryVideosMapperTest {

    /**
     * Id 3 with an English name, a Russian name and a last int field; reused by both tests.
     */
    private val nature = CategoryResponse(3, "Nature", "Природа", 1)

    @Test
    @Config(qualifiers = "en")
    fun categoriesKeepOrderDropNullVideosAndCopyErrorFlags() {
        val response = VideosResponse(
            listOf(
                CategoryVideosResponse(nature, Gson().fromJson("""{"content":[{"id":1},null]}""", VideoListResponse::class.java)),
                CategoryVideosResponse(CategoryResponse(4, "Sport", "Спорт", 2), VideoListResponse())
            )
        ).apply {
            maintenanceError = true
            sessionExpired = true
            errorText = "down"
        }

        val categories = CategoryVideosMapper(categoryMapper(), videoContentMapper()).map(response)

        assertEquals(listOf("Nature", "Sport"), categories.list.map { it.name })
        assertEquals(listOf(1), categories.list[0].videos.map { it.id })
        assertTrue(categories.list[1].videos.isEmpty())
        assertTrue(categories.isMaintenanceError)
        assertTrue(categories.isSessionExpired)
        // The network flag was never set on the response, so it must stay false while the other
        // two flags and the text are copied.
        assertFalse(categories.isNetworkError)
        assertEquals("down", categories.errorText)
    }

    @Test
    @Config(qualifiers = "ru")
    fun russianLanguageTakesTheRussianName() {
        assertEquals("Природа", categoryMapper().map(nature).name)
        assertEquals("Природа", categoryMapper().toEmptyCategory(nature).name)
        // An explicit ru-RU tag passed to mapLocalized still yields the English name, unlike map
        // and toEmptyCategory, which follow the ru resource qualifier.
        assertEquals("Nature", categoryMapper().mapLocalized(nature, "ru-RU").name)
    }
}
