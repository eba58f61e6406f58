/*
 * Sets the network country on Robolectric's shadow TelephonyManager and checks what
 * PhoneNumberFormatter does with it. With "us", numbers become E.164 for comparison and are shown
 * in international form. With an empty country they stay as typed, reduced to digits when
 * normalized. A third test reads the number from a Call's handle.
 */
package app.calls

import android.net.Uri
import android.telecom.Call
import android.telephony.TelephonyManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.CallDetailsBuilder
import talnetia.viewcallz.App

@RunWith(RobolectricTestRunner::class)
class PhoneNumberFormatterTest {

    private fun formatterIn(networkCountryIso: String): PhoneNumberFormatter {
        val app = RuntimeEnvironment.getApplication() as App
        // The country is set before the formatter is built, so whatever the formatter reads from
        // TelephonyManager already sees it.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setNetworkCountryIso(networkCountryIso)
        return PhoneNumberFormatter(app)
    }

    @Test
    fun numbersAreUnifiedToE164OfTheNetworkCountry() {
        val formatter = formatterIn("us")

        assertEquals("+16505551234", formatter.toNormalizedNumber("(650) 555-1234"))
        assertEquals("+1 650-555-1234", formatter.formatNumberForDisplay("650 555 1234"))
        assertTrue(formatter.isSameNumber("(650) 555-1234", "+1 650 555 1234"))
        assertFalse(formatter.isSameNumber("(650) 555-1234", "(650) 555-9999"))
        // Two empty numbers count as the same number.
        assertTrue(formatter.isSameNumber("", ""))
    }

    @Test
    fun withoutNetworkCountryTheNumberIsKeptAsTyped() {
        val formatter = formatterIn("")

        assertEquals("6505551234", formatter.toNormalizedNumber("650-555-1234"))
        assertEquals("650-555-1234", formatter.formatNumberForDisplay("650-555-1234"))
    }

    @Test
    fun extractNumberReadsTheHandleAndFallsBackToEmpty() {
        val call = Shadow.newInstanceOf(Call::class.java)
        // A Call with no details gives an empty string rather than an exception.
        assertEquals("", call.extractNumber)

        shadowOf(call).setDetails(CallDetailsBuilder.newBuilder().setHandle(Uri.fromParts("tel", "+16505551234", null)).build())
        assertEquals("+16505551234", call.extractNumber)
    }
}
