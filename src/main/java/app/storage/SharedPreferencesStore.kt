/*
 * Implements AppPreferences on the default SharedPreferences. Getters read fixed keys with fixed
 * defaults, and setters write through one shared editor using asynchronous apply. A missing key
 * reads as true for first launch and as false for the other flags. String getters turn an empty or
 * missing stored value into null.
 */
package app.storage

import android.preference.PreferenceManager
import talnetia.utils.SortType
import talnetia.viewcallz.App
import talnetia.viewcallz.ui.dialog.userchoices.PricingPlan

class SharedPreferencesStore(app: App): AppPreferences {
    /**
     * The editor is created once and reused; each apply commits every change pending on it.
     */
    private val editor = PreferenceManager.getDefaultSharedPreferences(app).edit()
    private val preferences = PreferenceManager.getDefaultSharedPreferences(app)

    override fun isFirstLaunch() = preferences.getBoolean("first_launch", true)

    override fun markFirstLaunchDone() = editor.putBoolean("first_launch", false).apply()

    override fun isLicenseAccepted() = preferences.getBoolean("license_accept", false)

    override fun acceptLicense() = editor.putBoolean("license_accept", true).apply()

    override fun getUserData() : String? {
        val data = preferences.getString("data_user", "")
        return if (data.isNullOrEmpty()) null else data
    }

    override fun setUserData(token: String) = editor.putString("data_user", token).apply()

    /**
     * Sets the video_content_accept flag to true, which is the same key isFirstRun reads.
     */
    override fun clearCache() = editor.putBoolean("video_content_accept", true).apply()

    /**
     * A missing key falls back to the default sort's int value, which is then mapped back to a
     * SortType.
     */
    override fun getSortType() = SortType.fromIntValue(preferences.getInt("sort_order", SortType.getDefaultSort().intValue))

    override fun setSortType(sortType: SortType) = editor.putInt("sort_order", sortType.intValue).apply()

    override fun setPricingPlan(plan: PricingPlan) = editor.putInt("selected_pricing_plan", plan.intValue).apply()

    override fun getPricingPlan() = PricingPlan.fromIntValue(
        preferences.getInt(
            "selected_pricing_plan",
            PricingPlan.getDefaultPlan().intValue
        )
    )

    override fun shouldShowPricingPlans() = preferences.getBoolean("show_pricing_plans", false)

    override fun markPricingPlansShown() = editor.putBoolean("show_pricing_plans", true).apply()

    override fun getAuthToken(): String? {
        val data = preferences.getString("google_token", "")
        return if (data.isNullOrEmpty()) null else data
    }

    override fun setGoogleToken(token: String) = editor.putString("google_token", token).apply()

    override fun isFirstRun() = preferences.getBoolean("video_content_accept", false)

}
