/*
 * Declares the key-value settings contract: launch and license flags, user data and auth token,
 * sort order and pricing plan.
 */
package app.storage

import talnetia.utils.SortType
import talnetia.viewcallz.ui.dialog.userchoices.PricingPlan

interface AppPreferences {
    fun isFirstLaunch(): Boolean
    fun markFirstLaunchDone()
    fun isLicenseAccepted(): Boolean
    fun acceptLicense()
    fun getUserData(): String?
    fun getAuthToken(): String?
    fun setUserData(token: String)
    fun clearCache()
    fun getSortType(): SortType
    fun setSortType(sortType: SortType)
    fun setPricingPlan(plan: PricingPlan)
    fun getPricingPlan(): PricingPlan
    fun shouldShowPricingPlans(): Boolean
    fun markPricingPlansShown()
    fun isFirstRun(): Boolean
    /**
     * In SharedPreferencesStore, this value is what getAuthToken returns.
     */
    fun setGoogleToken(token: String)
}
