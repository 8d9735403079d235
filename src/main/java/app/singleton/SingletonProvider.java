package app.singleton;

import app.inject.ObjectProvider;

/**
 * Holds one shared SingletonProvider in SingletonHolder; get() returns ProvidedObject.instance
 * instead.
 */
public final class SingletonProvider implements ObjectProvider {
    @Override
    public final Object get() {
        return ProvidedObject.instance;
    }

    public static final class SingletonHolder {
        public static final SingletonProvider instance = new SingletonProvider();
    }
}
