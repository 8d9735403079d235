package app.measurement;

/** Stand-in for a component of the analytics SDK's upload controller (not served); B() marks it set up. */
public class v2_2 {
    public final I2_2 controller;
    public boolean initialized;

    public v2_2(I2_2 controller) {
        this.controller = controller;
    }

    public void B() {
        initialized = true;
        controller.T++;
    }
}
