// Stand-in for com.yandex.mobile.ads.rewarded.RewardedAd (Yandex Mobile Ads SDK, com.yandex.android:mobileads),
// which no reachable registry serves. No ad network is asked: a load fails with "no fill" (posted to the main
// thread, as the SDK answers), so no ad is ever loaded, shown or rewarded, unless a test calls fillNextLoad.
package com.yandex.mobile.ads.rewarded

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestError

class RewardedAd(context: Context) {

    private val mainHandler = Handler(Looper.getMainLooper())
    private var listener: RewardedAdEventListener? = null
    private var earnsReward = false

    var isLoaded: Boolean = false
        private set

    fun setAdUnitId(adUnitId: String) {
    }

    fun setRewardedAdEventListener(listener: RewardedAdEventListener?) {
        this.listener = listener
    }

    fun loadAd(adRequest: AdRequest) {
        // Both flags are read and cleared at the call, so one fillNextLoad serves exactly one
        // loadAd, made by whichever RewardedAd calls it next.
        val fill = nextLoadFills
        val reward = nextLoadRewards
        nextLoadFills = false
        nextLoadRewards = false
        mainHandler.post {
            if (fill) {
                isLoaded = true
                earnsReward = reward
                listener?.onAdLoaded()
            } else {
                listener?.onAdFailedToLoad(AdRequestError(AdRequestError.CODE_NO_FILL, "Ad request completed successfully, but there are no ads available"))
            }
        }
    }

    /** Shows a loaded ad once; it then closes at once, having earned the reward only if the test's fill said so. */
    fun show() {
        if (!isLoaded) return
        isLoaded = false
        mainHandler.post {
            listener?.onAdShown()
            listener?.onImpression(null)
            if (earnsReward) {
                listener?.onRewarded(object : Reward {})
            }
            // onAdClicked, onLeftApplication and onReturnedToApplication are never called here.
            listener?.onAdDismissed()
        }
    }

    companion object {
        private var nextLoadFills = false
        private var nextLoadRewards = false

        /** Test hook: the next loadAd of any RewardedAd fills; with [rewarded] its show() earns the reward. */
        @JvmStatic
        fun fillNextLoad(rewarded: Boolean) {
            nextLoadFills = true
            nextLoadRewards = rewarded
        }
    }
}
