package collections;

import java.util.Collection;

/** Collection helpers shared by the app's classes. */
public final class Transforms {
    private Transforms() {
    }

    /** The size of a collection, or the given default for any other iterable. */
    public static int sizeOrDefault(Iterable<?> items, int defaultSize) {
        return items instanceof Collection ? ((Collection<?>) items).size() : defaultSize;
    }
}
