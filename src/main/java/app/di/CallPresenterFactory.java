/*
 * Builds CallPresenter instances through CallModule2.provideCallPresenter from five dependencies,
 * each held as a Provider. get() forwards the stored providers to proxyProvide, which resolves
 * each with get() and passes the values to provide. provide invokes the module and turns a null
 * result into a NullPointerException. The module receives the arguments in the order session,
 * callConfig, resourceManager, appContext, clock, which is also the constructor order, so adding a
 * dependency means changing the constructor, create, proxyProvide, provide and get together.
 * Nothing is cached here, so each get() resolves the providers and calls the module again.
 */
package app.di;

import app.calling.CallDataSource;
import app.calls.CallManager;
import app.calls.PhoneNumberFormatter;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import talnetia.viewcallz.presenter.CallPresenter;
import talnetia.viewcallz.system.ResourceManager;
import provider.CallTaskCleaner;

public final class CallPresenterFactory implements Factory<CallPresenter> {
    private final CallModule2 module;
    private final Provider<CallDataSource> session;
    private final Provider<CallManager> callConfig;
    private final Provider<ResourceManager> resourceManager;
    /**
     * Provider of the CallTaskCleaner that the module receives as its fourth argument.
     */
    private final Provider<CallTaskCleaner> appContext;
    private final Provider<PhoneNumberFormatter> clock;

    public CallPresenterFactory(
            CallModule2 module,
            Provider<CallDataSource> session,
            Provider<CallManager> callConfig,
            Provider<ResourceManager> resourceManager,
            Provider<CallTaskCleaner> appContext,
            Provider<PhoneNumberFormatter> clock) {
        this.module = module;
        this.session = session;
        this.callConfig = callConfig;
        this.resourceManager = resourceManager;
        this.appContext = appContext;
        this.clock = clock;
    }

    public static CallPresenterFactory create(
        CallModule2 module,
        Provider<CallDataSource> session,
        Provider<CallManager> callConfig,
        Provider<ResourceManager> resourceManager,
        Provider<CallTaskCleaner> appContext,
        Provider<PhoneNumberFormatter> clock) {
        return new CallPresenterFactory(module, session, callConfig, resourceManager, appContext, clock);
    }


    /**
     * Each provider's get() runs in argument order, once per call. Whether that yields a new or a
     * shared object depends on the provider passed in.
     */
    public static CallPresenter proxyProvide(
        CallModule2 module,
        Provider<CallDataSource> session,
        Provider<CallManager> callConfig,
        Provider<ResourceManager> resourceManager,
        Provider<CallTaskCleaner> appContext,
        Provider<PhoneNumberFormatter> clock) {
        return provide(
                module,
                session.get(),
                callConfig.get(),
                resourceManager.get(),
                appContext.get(),
                clock.get());
    }


    public static CallPresenter provide(
            CallModule2 module,
            CallDataSource session,
            CallManager callConfig,
            ResourceManager resourceManager,
            CallTaskCleaner appContext,
            PhoneNumberFormatter clock) {
        // A null from the module fails here with the message below rather than reaching the
        // presenter's callers.
        return Preconditions.checkNotNull(
                module.provideCallPresenter(
                        session,
                        callConfig,
                        resourceManager,
                        appContext,
                        clock),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override public CallPresenter get() {
        return proxyProvide(
                module,
                session,
                callConfig,
                resourceManager,
                appContext,
                clock);
    }
}
