package app.measurement;

/** Stand-in for a component of the analytics SDK's upload controller (not served). */
public class q0_2 {
    public final I2_2 controller;

    public q0_2(I2_2 controller) {
        this.controller = controller;
    }
}
