/*
 * Static setters that fill the injected fields of a PublicVideoInfoFragment: a contacts adapter, a
 * resource manager, a count formatter, a presenter provider and a pricing plan handler. Each
 * method only assigns its argument to one field and checks nothing.
 */
package talnetia.viewcallz.navigation;

import app.calls.CountFormatter;

import javax.inject.Provider;

import talnetia.utils.purchases.PricingPlanHandler;
import talnetia.viewcallz.presenter.videospublic.PublicVideoInfoPresenter;
import talnetia.viewcallz.system.ResourceManager;
import talnetia.viewcallz.ui.adapter.ContactsAdapter;
import talnetia.viewcallz.ui.fragments.publicvideos.PublicVideoInfoFragment;

public final class PublicVideoInfoInjector {
    public static void injectAdapter(PublicVideoInfoFragment target, ContactsAdapter value) {
        target.contactsAdapter = value;
    }

    public static void injectResourceManager(PublicVideoInfoFragment target, ResourceManager value) {
        target.resourceManager = value;
    }

    public static void injectDependency(PublicVideoInfoFragment target, CountFormatter value) {
        target.likesCountFormatter = value;
    }

    /**
     * A Provider is stored rather than a presenter, so the fragment can obtain the presenter from
     * it later.
     */
    public static void injectPresenter(PublicVideoInfoFragment target, Provider<PublicVideoInfoPresenter> value) {
        target.presenterProviderPublicVideo = value;
    }

    public static void injectPricingPlanHandler(PublicVideoInfoFragment target, PricingPlanHandler value) {
        target.pricingPlanHandler = value;
    }
}
