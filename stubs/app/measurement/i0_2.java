package app.measurement;

/** Stand-in for a component of the analytics SDK's upload controller (not served). */
public class i0_2 {
    public final I2_2 controller;

    public i0_2(I2_2 controller) {
        this.controller = controller;
    }
}
