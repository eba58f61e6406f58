/*
 * Supplies AddLocalVideoPresenter instances to Dagger by delegating to
 * AddVideoModule2.provideAddLocalVideoPresenter. The constructor or create stores the module and
 * three providers. get() passes them to proxyProvide, which resolves each provider once per call.
 * The resulting EditInteractor, PricingPlanHandler and ResourceManager go to provide, which calls
 * the module and rejects a null result. No instance is cached here, so every get() runs the module
 * method again.
 */
package app.di;

import app.domain.edit.EditInteractor;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import talnetia.utils.purchases.PricingPlanHandler;
import talnetia.viewcallz.presenter.addvideo.AddLocalVideoPresenter;
import talnetia.viewcallz.system.ResourceManager;

public final class AddLocalVideoPresenterFactory implements Factory<AddLocalVideoPresenter> {
    private final AddVideoModule2 module;
    private final Provider<EditInteractor> presenterDeps;
    private final Provider<PricingPlanHandler> pricingPlanHandler;
    private final Provider<ResourceManager> resourceManager;
    public AddLocalVideoPresenterFactory(
            AddVideoModule2 module,     
            Provider<EditInteractor> presenterDeps, 
            Provider<PricingPlanHandler> pricingPlanHandler,     
            Provider<ResourceManager> resourceManager) {
        this.module = module;
        this.presenterDeps = presenterDeps;
        this.pricingPlanHandler = pricingPlanHandler;
        this.resourceManager = resourceManager;
    }
    public static AddLocalVideoPresenterFactory create(
            AddVideoModule2 module, 
            Provider<EditInteractor> presenterDeps, 
            Provider<PricingPlanHandler> pricingPlanHandler, 
            Provider<ResourceManager> resourceManager){
        return new AddLocalVideoPresenterFactory(module, presenterDeps, pricingPlanHandler, resourceManager);
    }
    /**
     * Resolves the three providers left to right, so a provider that throws stops the call before
     * the module is reached.
     */
    public static AddLocalVideoPresenter proxyProvide(
        AddVideoModule2 module,     
        Provider<EditInteractor> presenterDeps, 
        Provider<PricingPlanHandler> pricingPlanHandler,  
        Provider<ResourceManager> resourceManager){
        return provide(
                module,
                presenterDeps.get(),
                pricingPlanHandler.get(),
                resourceManager.get());
    }

    public static AddLocalVideoPresenter provide(
        AddVideoModule2 module,      
        EditInteractor presenterDeps,
        PricingPlanHandler handler,          
        ResourceManager manager
    ){
        // checkNotNull returns the module's result unchanged, or throws NullPointerException with
        // this message when the module returns null, so callers never receive null from this
        // method.
        return Preconditions.checkNotNull(
            module.provideAddLocalVideoPresenter(
                presenterDeps,
                handler,
                manager
            ),
            "Cannot return null from a non-@Nullable @Provides method");
    }
    @Override public AddLocalVideoPresenter get(){
        return proxyProvide(
            module,
            presenterDeps,
            pricingPlanHandler,
            resourceManager
        );
    }
}
