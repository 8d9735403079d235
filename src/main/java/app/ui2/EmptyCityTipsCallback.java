/*
 * Callback for the empty-city tips view. When a result arrives, it closes the current loading
 * dialog and, on success, navigates back.
 */
package app.ui2;

import com.fenvaro.weather.base.ui.activity.ActivityWeatherManageBase;
import com.fenvaro.weather.view.widget.empty_city.EmptyCityTipsView;

import app.radar.dialog.LoadingDialog;

public final class EmptyCityTipsCallback implements EmptyCityTipsView.EmptyCityClickListener {
    public final ActivityWeatherManageBase activity;

    public EmptyCityTipsCallback(ActivityWeatherManageBase activity) {
        this.activity = activity;
    }

    public void onResult(boolean success) {
        // A destroyed activity is skipped so that no dialog or navigation call reaches it.
        boolean called = this.activity.isDestroyed();
        if(called) return;
        LoadingDialog.dismissCurrent();
        if(success) this.activity.onBackPressed();
    }
}
