package com.fenvaro.weather.base;

import Ba.g_2;

/**
 * Has no constructor arguments; always builds the superclass with 0.
 */
public final class BaseDefaultHolder extends g_2 {

    public BaseDefaultHolder() {
        super(0);
    }
}
