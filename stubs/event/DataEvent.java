package event;

/**
 * Stand-in for an SDK's internal event (the SDK is not served): what happened, with its data.
 */
public class DataEvent {
    public final String name;
    public final Object data;

    public DataEvent(String name, Object data) {
        this.name = name;
        this.data = data;
    }
}
