package provider;

import javax.inject.Provider;

/**
 * The name the hand-written Java factories and injectors give to Dagger's {@link Provider}
 * (the Kotlin code imports {@code javax.inject.Provider as PresenterProvider}).
 */
public interface PresenterProvider<T> extends Provider<T> {
}
