/*
 * Marker subtype of the javax.inject Provider that adds no methods, used as DoubleCheck's input.
 */
package app.weather.di;

import javax.inject.Provider;

public interface ScopedProvider<T> extends Provider<T> {}
