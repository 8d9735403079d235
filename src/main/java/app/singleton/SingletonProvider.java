/*
 * A javax.inject Provider whose get returns the static ProvidedObject.instance on every call;
 * SingletonHolder holds the one shared SingletonProvider.
 */
package app.singleton;

import javax.inject.Provider;

public final class SingletonProvider implements Provider {
    @Override
    public final Object get() {
        return ProvidedObject.instance;
    }

    public static final class SingletonHolder {
        public static final SingletonProvider instance = new SingletonProvider();
    }
}
