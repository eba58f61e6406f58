/*
 * Boolean test over a single RewardedAdListener item, true when it passes.
 */
package app.ui.listeners

interface ItemPredicate {
    fun test(item: RewardedAdListener): Boolean
}
