/*
 * Supplies ConnectedCallPresenter instances through CallModule2.provideConnectedCallPresenter. The
 * constructor takes the module and four providers. get() passes them to proxyProvide, which
 * resolves CallManager, CallDataSource, PhoneNumberFormatter and ResourceManager in that order and
 * gives them to provide. provide calls the module with the same order and throws
 * NullPointerException if it returns null. Nothing is cached, so each get() returns whatever a
 * fresh module call yields.
 */
package app.di;

import app.calling.CallDataSource;
import app.calls.CallManager;
import app.calls.PhoneNumberFormatter;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import talnetia.viewcallz.presenter.ConnectedCallPresenter;
import talnetia.viewcallz.system.ResourceManager;

public final class ConnectedCallPresenterFactory implements Factory<ConnectedCallPresenter> {
    private final CallModule2 module;
    private final Provider<CallManager> config;
    private final Provider<CallDataSource> session;
    /**
     * Supplies the PhoneNumberFormatter that the module receives as its third argument.
     */
    private final Provider<PhoneNumberFormatter> clock;
    private final Provider<ResourceManager> resourceManager;

    public ConnectedCallPresenterFactory(
            CallModule2 module, 
            Provider<CallManager> config, 
            Provider<CallDataSource> session, 
            Provider<PhoneNumberFormatter> clock, 
            Provider<ResourceManager> resourceManager) {
        this.module = module;
        this.config = config;
        this.session = session;
        this.clock = clock;
        this.resourceManager = resourceManager;
    }

    public static ConnectedCallPresenterFactory create(
        CallModule2 module, 
        Provider<CallManager> config, 
        Provider<CallDataSource> session, 
        Provider<PhoneNumberFormatter> clock, 
        Provider<ResourceManager> resourceManager) {
        return new ConnectedCallPresenterFactory(module, config, session, clock, resourceManager);
    }


    /**
     * If any provider throws, the later providers are not called and the module is never reached.
     */
    public static ConnectedCallPresenter proxyProvide(
            CallModule2 module, 
            Provider<CallManager> config, 
            Provider<CallDataSource> session, 
            Provider<PhoneNumberFormatter> clock, 
            Provider<ResourceManager> resourceManager) {
        return provide(
                module,
                config.get(),
                session.get(),
                clock.get(),
                resourceManager.get()
        );
    }


    /**
     * Public so that callers holding the four dependencies directly can build the presenter
     * without providers. The null check still applies.
     */
    public static ConnectedCallPresenter provide(
            CallModule2 module, 
            CallManager config, 
            CallDataSource session, 
            PhoneNumberFormatter clock, 
            ResourceManager resourceManager) {
        // checkNotNull passes a non-null presenter through unchanged.
        return Preconditions.checkNotNull(
                module.provideConnectedCallPresenter(
                        config,
                        session,
                        clock,
                        resourceManager
                ), 
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override public ConnectedCallPresenter get() {
        return proxyProvide(
                module,
                config,
                session,
                clock,
                resourceManager
        );
    }
}
