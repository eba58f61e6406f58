// Stand-in for com.yandex.mobile.ads.common.MobileAds (Yandex Mobile Ads SDK, not served). There is no
// SDK to start: initialize only reports completion, on the main thread as the SDK does.
package com.yandex.mobile.ads.common

import android.content.Context
import android.os.Handler
import android.os.Looper

object MobileAds {

    @JvmStatic
    fun initialize(context: Context, listener: InitializationListener) {
        Handler(Looper.getMainLooper()).post { listener.onInitializationCompleted() }
    }
}
