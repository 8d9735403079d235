package app.measurement;

/** Stand-in for the analytics SDK's stored timestamp (not served): kept in memory. */
public class l0_2 {
    public long value;

    public long a() {
        return value;
    }

    public void b(long value) {
        this.value = value;
    }
}
