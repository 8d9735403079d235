package app.measurement;

/** Stand-in for the analytics SDK's flags (not served): the trigger-URI lifetime, 0 = kept. */
public class E_2 {
    public static final D_2 v0 = new D_2(0L);
}
