/*
 * Watches the locating status and passes it to the guide controller's listener. The listener is
 * looked up again on every change.
 */
package onboarding;

import androidx.lifecycle.Observer;

import com.weather.lib_common_api.ui.guide.GuideLocationController;

/**
 * Shows the locating status on the guide: 1 locating, 3 found, 4 failed. A found or failed status
 * also drops the pending timeout.
 */
public final class RefreshStateCallback implements Observer<Integer> {
    public final GuideLocationController controller;

    public RefreshStateCallback(GuideLocationController controller) {
        this.controller = controller;
    }

    @Override
    public void onChanged(Integer status) {
        GuideLocationController.GuideLocationListener listener = controller.getListener();
        // With no listener attached, or no value yet, the change is dropped, not held for later.
        if (listener == null || status == null) {
            return;
        }
        if (status == 1) {
            listener.showLocating();
        } else if (status == 3 || status == 4) {
            // Removing the timeout first keeps it from firing after a result is shown. Status 2 or
            // any other value does nothing.
            controller.getHandler().removeCallbacks(controller.getTimeoutRunnable());
            if (status == 3) {
                listener.onLocationFound();
            } else {
                listener.showLocationFailed();
            }
        }
    }
}
