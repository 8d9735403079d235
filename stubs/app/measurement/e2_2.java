package app.measurement;

/** Stand-in for the analytics SDK's upload scheduler (not served): its last upload time. */
public class e2_2 {
    public final I2_2 controller;
    public final l0_2 J = new l0_2();
    public boolean initialized;

    public e2_2(I2_2 controller) {
        this.controller = controller;
    }

    public void B() {
        initialized = true;
        controller.T++;
    }
}
