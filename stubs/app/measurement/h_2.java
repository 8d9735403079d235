package app.measurement;

/** Stand-in for the analytics SDK's host state (not served): the context it runs in. */
public class h_2 {
    public Object F;
}
