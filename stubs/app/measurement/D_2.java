package app.measurement;

/** Stand-in for the analytics SDK's remote flag (not served): its default value. */
public class D_2 {
    public final Object defaultValue;

    public D_2(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    public Object a(Object override) {
        return override != null ? override : defaultValue;
    }

    public Object get(Object override) {
        return a(override);
    }
}
