/*
 * Ends the current exposure at the captured timestamp through the exposure tracker of the
 * controller's host, then clears the controller's pendingTask.
 */
package app.measurement;

import java.util.Objects;

public final class SessionEndTask implements Runnable {

    public final long timestamp;

    public final SessionController controller;

    public SessionEndTask(SessionController controller, long timestamp) {
        Objects.requireNonNull(controller);
        this.timestamp = timestamp;
        this.controller = controller;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SessionController controller = this.controller;
        ExposureTracker exposureTracker = ((AppMeasurementContext) controller.host).exposureTracker;
        AppMeasurementContext.checkExposureTracker(exposureTracker);
        exposureTracker.endExposure(this.timestamp);
        // This is cleared only after endExposure returns, so if that call throws, pendingTask
        // keeps its value.
        controller.pendingTask = null;
    }
}
