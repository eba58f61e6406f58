package app.mapper

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import talnetia.data.db.entity.VideoEntity
import talnetia.data.network.models.response.AuthorResponse

@RunWith(RobolectricTestRunner::class)
class AuthorMapperTest {

    @Test
    fun missingIdAndNameGetDefaultsAndOtherFieldsStayAsReceived() {
        val author = AuthorMapper().map(AuthorResponse(greeting = "Hi", blocked = true))

        assertEquals(-1, author.id)
        assertEquals("", author.name)
        assertEquals("Hi", author.greeting)
        assertNull(author.officialSite)
        assertEquals(true, author.blocked)
    }

    @Test
    fun cachedRowGivesTheAuthorColumnsAndNeverBlocked() {
        val row = VideoEntity(
            42, "Sunset", null, 7, "Ann", "Hi", "img", "site", "insta", "fb", "vimeo", "twitter", "youtube", null, false, "SYSTEM"
        )

        val author = AuthorMapper().toAuthor(row)

        assertEquals(7, author.id)
        assertEquals("Ann", author.name)
        assertEquals("insta", author.instgramLink)
        assertEquals("youtube", author.youtubeLink)
        assertEquals(false, author.blocked)
    }
}
