// Stand-in for com.yandex.mobile.ads.common.ImpressionData (Yandex Mobile Ads SDK, not served).
package com.yandex.mobile.ads.common

/**
 * Empty; the SDK's ImpressionData declares getRawData().
 */
interface ImpressionData
