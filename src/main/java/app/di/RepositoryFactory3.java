/*
 * Turns a PhoneNumberFormatter into a CallRegistry by calling CallModule.provideWrapperCalls.
 * get() passes the formatter provider to provideWithProviders, which resolves it and hands the
 * value to provideInstance for the module call and the null check.
 */
package app.di;

import app.calls.CallRegistry;
import app.calls.PhoneNumberFormatter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for CallRegistry; each get() resolves a fresh formatter and asks the module
 * again.
 */
public final class RepositoryFactory3 implements Factory<CallRegistry> {
    private final CallModule module;

    /**
     * Supplies the PhoneNumberFormatter; AppPreferencesFactory is a Factory of this type and can
     * serve as this provider.
     */
    private final Provider<PhoneNumberFormatter> dataProvider;

    public RepositoryFactory3(CallModule module,
            Provider<PhoneNumberFormatter> dataProvider) {
        this.module = module;

        this.dataProvider = dataProvider;
    }

    public static RepositoryFactory3 create(CallModule module,
            Provider<PhoneNumberFormatter> dataProvider) {
        return new RepositoryFactory3(module, dataProvider);
    }

    public static CallRegistry provideWithProviders(CallModule module,
            Provider<PhoneNumberFormatter> dataProvider) {
        return provideInstance(module, dataProvider.get());
    }

    public static CallRegistry provideInstance(CallModule module,
            PhoneNumberFormatter dataStore) {
        // A null module result throws a NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideWrapperCalls(dataStore), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CallRegistry get() {
        return provideWithProviders(module, dataProvider);
    }
}
