/*
 * Maps an AuthorResponse that carries only a greeting and the blocked flag. AuthorMapper must fill
 * the missing id with -1 and the missing name with an empty string, while greeting, blocked and
 * the absent official site pass through as received.
 */
package app.mapper

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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
}
