package text;

import java.util.List;

/**
 * Small helpers for building strings and reading lists from the end.
 */
public final class JsBuilder {
    private JsBuilder() {
    }

    /** A builder holding the parts, in order. */
    public static StringBuilder start(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder;
    }

    public static StringBuilder begin(Object... parts) {
        return start(parts);
    }

    public static StringBuilder build(Object... parts) {
        return start(parts);
    }

    /** The n-th element counted from the end; 1 is the last. */
    public static Object elementFromEnd(int n, List<?> list) {
        return list.get(list.size() - n);
    }

    public static Object get(int n, List<?> list) {
        return elementFromEnd(n, list);
    }
}
