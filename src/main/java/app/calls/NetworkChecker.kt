/*
 * Reports whether the device has any connected network.
 */
package app.calls

import android.content.Context
import android.net.ConnectivityManager
import talnetia.viewcallz.App

class NetworkChecker(app: App) {
    private val connectivityManager: ConnectivityManager =
        app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Returns true at the first connected network. It returns false when no network is listed or
     * when none has network info that reports a connection.
     */
    fun hasNetworkConnection(): Boolean {
        for (network in connectivityManager.allNetworks) {
            val networkInfo = connectivityManager.getNetworkInfo(network)
            if (networkInfo != null && networkInfo.isConnected) {
                return true
            }
        }
        return false
    }
}
