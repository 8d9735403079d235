package S6;

/**
 * Stand-in for the analytics SDK's component provider (not served): hands out one instance.
 */
public interface b_2<T> {
    T get();
}
