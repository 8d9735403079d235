package com.fenvaro.weather.base;

import kotlin.jvm.internal.Lambda;

/**
 * A Kotlin lambda of no parameters: has no constructor arguments and always builds the superclass
 * with arity 0.
 */
public final class BaseDefaultHolder extends Lambda<Object> {

    public BaseDefaultHolder() {
        super(0);
    }
}
