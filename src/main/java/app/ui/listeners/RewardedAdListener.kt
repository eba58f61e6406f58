/*
 * Neither method has a default, so an implementer must handle both outcomes.
 */
package app.ui.listeners

/**
 * What a rewarded ad reports: onAdUnavailable with a message when no ad can be shown, onRewarded
 * once the reward is earned.
 */
interface RewardedAdListener {
    fun onAdUnavailable(message: String)
    fun onRewarded()
}
