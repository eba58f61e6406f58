// Stand-in for com.yandex.mobile.ads.common.AdRequest (Yandex Mobile Ads SDK, com.yandex.android:mobileads),
// which no reachable registry serves. The request carries nothing: the stand-in never asks an ad network.
package com.yandex.mobile.ads.common

class AdRequest private constructor() {

    class Builder {
        fun build(): AdRequest = AdRequest()
    }
}
