// Stand-in for com.yandex.mobile.ads.banner.AdSize (Yandex Mobile Ads SDK, not served).
package com.yandex.mobile.ads.banner

/**
 * No getWidth or getHeight here, unlike the SDK's AdSize.
 */
class AdSize private constructor(private val width: Int, private val height: Int) {

    companion object {
        @JvmStatic
        fun flexibleSize(width: Int, height: Int): AdSize = AdSize(width, height)
    }
}
