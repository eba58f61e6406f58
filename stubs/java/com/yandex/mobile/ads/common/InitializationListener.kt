// Stand-in for com.yandex.mobile.ads.common.InitializationListener (Yandex Mobile Ads SDK, not served).
package com.yandex.mobile.ads.common

fun interface InitializationListener {
    fun onInitializationCompleted()
}
