/*
 * Compares, normalizes and formats phone numbers for the country of the current network. Every
 * public method first tries E.164 formatting through formatPhoneUnified. If that fails, the raw
 * input is kept, so a number that cannot be parsed, or an unknown network country, still flows
 * through as typed.
 */
package app.calls

import android.content.Context
import android.telephony.PhoneNumberUtils
import android.telephony.TelephonyManager
import java.util.Locale
import talnetia.viewcallz.App

class PhoneNumberFormatter(app: App) {

    private val telephonyManager =
        app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

    private fun getNetworkCountryIso(): String? = telephonyManager.networkCountryIso

    /**
     * Two empty numbers count as equal. Otherwise PhoneNumberUtils.compare decides on the E.164
     * forms, or on the raw inputs when formatting failed.
     */
    fun isSameNumber(phone1: String, phone2: String): Boolean {
        return if (phone1.isEmpty() && phone2.isEmpty()) {
            true
        } else {
            PhoneNumberUtils.compare(
                formatPhoneUnified(phone1),
                formatPhoneUnified(phone2)
            )
        }
    }

    /**
     * Formats the number to E.164 for the network country, then keeps only its
     * dialable characters.
     *
     * @param phoneNumber number to be normalized as a String.
     * @return Normalized phone number String
     */
    fun toNormalizedNumber(phoneNumber: String): String {
        return PhoneNumberUtils.normalizeNumber(formatPhoneUnified(phoneNumber))
    }

    /**
     * When formatNumber returns null, the original input is shown as it is.
     */
    fun formatNumberForDisplay(phoneNumber:String): String {
        val phoneNumberFormatted = formatPhoneUnified(phoneNumber)
        return PhoneNumberUtils.formatNumber(
            phoneNumberFormatted,
            getNetworkCountryIso().orEmpty()
        )?:phoneNumber
    }

    /**
     * formatNumberToE164 returns null when the number cannot be parsed for the country, which is
     * upper-cased and is empty if telephony reports none. The input is then returned as it is.
     */
    private fun formatPhoneUnified(phone: String): String {
        return PhoneNumberUtils.formatNumberToE164(
            phone,
            getNetworkCountryIso().orEmpty().uppercase(Locale.getDefault())
        )?: phone
    }

}
