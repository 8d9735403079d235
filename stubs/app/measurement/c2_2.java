package app.measurement;

/**
 * Stand-in for the analytics SDK's service connection (not served): the bound service, if any,
 * and the consent settings it sends.
 */
public class c2_2 {
    public I_2 F;
    public final Object C;
    public final android.os.Bundle consent = new android.os.Bundle();

    public c2_2(Object measurement) {
        this.C = measurement;
    }

    public android.os.Bundle P(boolean withDefaults) {
        return consent;
    }

    /** Binds the measurement service; it is not served, so nothing is bound. */
    public void K(android.content.ComponentName service) {
    }

    /** Called once the settings were sent. */
    public void M() {
    }
}
