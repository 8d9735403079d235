// Stand-in for Firebase components (not served): a type, optionally with a qualifier.
package i6;

public final class u_2 {
    public final Class<?> type;

    private u_2(Class<?> type) {
        this.type = type;
    }

    /** The type with no qualifier. */
    public static u_2 a(Class<?> type) {
        return new u_2(type);
    }
}
