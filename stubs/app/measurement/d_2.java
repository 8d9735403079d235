package app.measurement;

/** Stand-in for a component of the analytics SDK's upload controller (not served); B() marks it set up. */
public class d_2 {
    public final I2_2 controller;
    public boolean initialized;

    public d_2(I2_2 controller) {
        this.controller = controller;
    }

    public void B() {
        initialized = true;
        controller.T++;
    }
}
