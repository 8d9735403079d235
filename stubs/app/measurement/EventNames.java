package app.measurement;

/** Stand-in for the analytics SDK's event name map (not served): no name is mapped. */
public final class EventNames {
    public static final String[] SOURCE_NAMES = new String[0];
    public static final String[] TARGET_NAMES = new String[0];

    private EventNames() {
    }
}
