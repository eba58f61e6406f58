package app.di;

import app.calls.CallManager2;
import app.calls.PhoneNumberFormatter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for CallManager2; each get() resolves a fresh formatter and asks the module
 * again.
 */
public final class RepositoryFactory3 implements Factory<CallManager2> {
    private final CallModule module;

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

    public static CallManager2 provideWithProviders(CallModule module,
            Provider<PhoneNumberFormatter> dataProvider) {
        return provideInstance(module, dataProvider.get());
    }

    public static CallManager2 provideInstance(CallModule module,
            PhoneNumberFormatter dataStore) {
        // A null from the module throws here rather than being injected.
        return Preconditions.checkNotNull(module.provideWrapperCalls(dataStore), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CallManager2 get() {
        return provideWithProviders(module, dataProvider);
    }
}
