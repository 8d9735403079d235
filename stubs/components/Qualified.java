// Stand-in for Firebase components (not served): a type, optionally with a qualifier annotation.
package components;

public final class Qualified<T> {
    public final Class<?> qualifier;
    public final Class<T> type;

    public Qualified(Class<?> qualifier, Class<T> type) {
        this.qualifier = qualifier;
        this.type = type;
    }

    /** The type with no qualifier. */
    public static <T> Qualified<T> of(Class<T> type) {
        return new Qualified<>(null, type);
    }
}
