package app.calls

import android.content.Context
import android.telecom.TelecomManager
import talnetia.viewcallz.App

/**
 * Exposes the package name of the default dialer app from TelecomManager.
 */
class TelecomHelper(context: App) {

    private val app = context

    private val telecomManager: TelecomManager =
        context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager

    fun getDefaultDialerPackage(): String = telecomManager.defaultDialerPackage
}
