/*
 * Pricing plans keyed by integer codes, with UNSELECTED as the fallback.
 */
package talnetia.viewcallz.ui.dialog.userchoices

enum class PricingPlan(val intValue: Int) {
  FREE(0),
  AD_FREE(1),
  PREMIUM(2),
  UNSELECTED(3);

  companion object {
    private val DEFAULT_PLAN: PricingPlan = PricingPlan.UNSELECTED
    fun getDefaultPlan(): PricingPlan {
      return DEFAULT_PLAN
    }

    /**
     * Maps 0, 1 and 2 to their plans; any other code, such as 3 or -1, falls back to UNSELECTED
     * through getDefaultPlan.
     */
    fun fromIntValue(intValue: Int): PricingPlan {
      return when (intValue) {
        0 -> FREE
        1 -> AD_FREE
        2 -> PREMIUM
        else -> getDefaultPlan()
      }
    }
  }
}
