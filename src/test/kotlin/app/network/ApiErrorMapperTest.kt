/*
 * Feeds ApiErrorMapper.resolveResponse Retrofit error responses with chosen status codes and
 * checks which SearchResponseModel flags each one sets. A successful response must hand back its
 * body as the very same instance.
 */
package app.network

import app.search.model.SearchResponseModel
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class ApiErrorMapperTest {

    /**
     * The body is an empty JSON object, so every flag checked below comes from the status code
     * alone.
     */
    private fun resolveError(status: Int): SearchResponseModel =
        ApiErrorMapper().resolveResponse(Response.error(status, "{}".toResponseBody()), SearchResponseModel::class.java)

    @Test
    fun errorStatusBecomesTheMatchingFlagWithTheStatusMessage() {
        val maintenance = resolveError(503)
        assertTrue(maintenance.maintenanceError)
        // The text is the message Retrofit's Response.error puts on the raw response, not anything
        // from the body.
        assertEquals("Response.error()", maintenance.errorText)

        val unauthorized = resolveError(401)
        assertTrue(unauthorized.authError && unauthorized.authClean)

        val forbidden = resolveError(403)
        assertTrue(forbidden.error && forbidden.sessionExpired)

        assertTrue(resolveError(422).tokenError)
        // 418 matches none of the mapped codes, so no flag is set and isAnyError stays false.
        assertFalse(resolveError(418).isAnyError)
    }

    @Test
    fun aBodyIsReturnedUntouched() {
        val body = SearchResponseModel(number = 2)

        assertSame(body, ApiErrorMapper().resolveResponse(Response.success(body), SearchResponseModel::class.java))
    }
}
