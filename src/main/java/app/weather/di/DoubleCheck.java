/*
 * Wraps a ScopedProvider so its value is computed once and then cached. fromProvider builds the
 * wrapper with instance set to the UNINITIALIZED sentinel. get runs the factory at most once under
 * the object's lock and publishes the result through volatile fields.
 */
package app.weather.di;

import javax.inject.Provider;

public final class DoubleCheck<T> implements Provider<T> {

    /**
     * Compared by identity, so a factory result of null counts as a real value and is cached like
     * any other.
     */
    public static final Object UNINITIALIZED = new Object();

    public volatile ScopedProvider<T> factory;
    public volatile Object instance;


    public static Provider fromProvider(ScopedProvider provider) {
        if ((Object) provider instanceof DoubleCheck) {
            return provider;
        } else {
            DoubleCheck doubleCheck = new DoubleCheck();
            doubleCheck.instance = UNINITIALIZED;
            doubleCheck.factory = provider;
            return doubleCheck;
        }
    }

    /**
     * Returns an instance. Memoizes the result returned by the {@link ScopedProvider}.
     */
    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    // The lock is reentrant, so if the factory calls back into this get on the
                    // same thread, the factory runs again; the check below catches a nested call
                    // that stored a different object.
                    result = factory.get();
                    // A recursive call may already have stored a different instance
                    Object current = instance;
                    if (current != UNINITIALIZED && current != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: "
                                + current + " & " + result + ". This is likely due to a circular dependency.");
                    }
                    instance = result;
                    // Dropping the factory lets it be collected. Later calls return at the first
                    // check without taking the lock.
                    factory = null;
                }
            }
        }
        return (T) result;
    }

}
