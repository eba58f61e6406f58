// Stand-in for com.yandex.mobile.ads.banner.BannerAdView (Yandex Mobile Ads SDK, not served). No ad network
// is asked, so the banner never gets an ad and stays an empty view.
package com.yandex.mobile.ads.banner

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.yandex.mobile.ads.common.AdRequest

class BannerAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    fun setAdUnitId(adUnitId: String) {
    }

    fun setAdSize(adSize: AdSize) {
    }

    /**
     * No listener is told; the SDK reports every load.
     */
    fun loadAd(adRequest: AdRequest) {
    }
}
