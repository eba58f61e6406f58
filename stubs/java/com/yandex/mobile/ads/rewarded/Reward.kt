// Stand-in for com.yandex.mobile.ads.rewarded.Reward (Yandex Mobile Ads SDK, not served).
package com.yandex.mobile.ads.rewarded

/**
 * Empty; the SDK's Reward declares getAmount() and getType().
 */
interface Reward
