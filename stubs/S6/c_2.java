package S6;

/**
 * Stand-in for the analytics SDK's lazy component provider (not served): hands out one instance.
 */
public interface c_2<T> {
    T get();
}
