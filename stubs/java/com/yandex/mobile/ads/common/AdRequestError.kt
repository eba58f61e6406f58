// Stand-in for com.yandex.mobile.ads.common.AdRequestError (Yandex Mobile Ads SDK, not served):
// what a failed load reports to its listener.
package com.yandex.mobile.ads.common

/**
 * No getCode or getDescription here, unlike the SDK.
 */
class AdRequestError(private val code: Int, private val description: String) {

    override fun toString(): String = "AdRequestError(code=$code, description=$description)"

    companion object {
        /** No ad to show: every load of the stand-in ends so unless a test asks otherwise. */
        internal const val CODE_NO_FILL = 4
    }
}
