/*
 * Binds billing as application-wide singletons: one BillingManagerImpl over the App, and one
 * PricingPlanHandler that combines it with stored preferences.
 */
package app.di

import talnetia.viewcallz.billing.BillingManager
import app.storage.AppPreferences
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import talnetia.utils.purchases.PricingPlanHandler
import talnetia.viewcallz.App
import talnetia.viewcallz.billing.BillingManagerImpl

@Module
class BillingModule {

    @Singleton
    @Provides
    fun provideBillingManager(app: App): BillingManager {
        return BillingManagerImpl(app)
    }

    /**
     * Because this is a singleton, every consumer, including the add-video presenter, shares this
     * handler and its billing manager.
     */
    @Singleton
    @Provides
    fun providePricingPlanHandler(
            billingManager: BillingManager,
            sharedPreference: AppPreferences
    ): PricingPlanHandler {
        return PricingPlanHandler(billingManager, sharedPreference)
    }
}
