/*
 * Returns the scheme-specific part of the call handle, such as "+123" from "tel:+123". It returns
 * an empty string when the details or the handle are missing.
 */
package app.calls

import android.telecom.Call

val Call.extractNumber: String
    get() = this.details?.handle?.schemeSpecificPart?: ""
