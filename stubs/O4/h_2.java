package O4;

/** Stand-in for Play services' preconditions (not served): refuses a null reference. */
public final class h_2 {
    private h_2() {
    }

    public static <T> T h(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
