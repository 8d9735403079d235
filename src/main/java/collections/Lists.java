package collections;

import java.util.Arrays;
import java.util.List;

/**
 * List helpers shared by the app's classes.
 */
public final class Lists {
    private Lists() {
    }

    /** A fixed-size list backed by the given items, in their order. */
    public static <T> List<T> listOf(T[] items) {
        return Arrays.asList(items);
    }
}
