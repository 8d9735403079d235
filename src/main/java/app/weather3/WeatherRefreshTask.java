/*
 * Runnable whose only effect is dismissing the current loading dialog through a static
 * LoadingDialog call.
 */
package app.weather3;

import app.radar.dialog.LoadingDialog;

public final class WeatherRefreshTask implements Runnable {
    @Override
    public final void run() {
        LoadingDialog.dismissCurrent();
    }
}
