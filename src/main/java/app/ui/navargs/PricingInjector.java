/*
 * Static setters that store a PricingPlanHandler and a ResourceManager in a VideoListFragment; the
 * target type is VideoListFragment, whatever the class name suggests.
 */
package app.ui.navargs;

import talnetia.utils.purchases.PricingPlanHandler;
import talnetia.viewcallz.system.ResourceManager;

public final class PricingInjector {

    public static void injectPricingPlanHandler(
            VideoListFragment injectedTarget, PricingPlanHandler pricingPlanHandler) {
        injectedTarget.pricingPlanHandler = pricingPlanHandler;
    }

    public static void injectResourceManager(
            VideoListFragment injectedTarget, ResourceManager resourceManager) {
        injectedTarget.resourceManager = resourceManager;
    }
}
