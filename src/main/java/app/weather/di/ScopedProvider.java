package app.weather.di;

/**
 * Provider type that DoubleCheck.fromProvider wraps for memoization.
 */
public interface ScopedProvider<T> extends O8.a_2<T> {}
