package app.measurement;

/** Stand-in for the analytics SDK's upload context (not served): the measurement service. */
public class v0_2 {
    public final F0_2 service;

    public v0_2(F0_2 service) {
        this.service = service;
    }
}
