/*
 * Dialog button handler that sets the manage activity's result flag before dismissing, so the
 * dismiss listener returns early and the app keeps running.
 */
package app.ui2;

import android.content.DialogInterface;

import com.fenvaro.weather.base.ui.activity.ActivityWeatherManageBase;

public final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    public final ActivityWeatherManageBase activity;

    public ConfirmDialogClickListener(ActivityWeatherManageBase activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogObject, int which) {
        this.activity.hasResult = true;
        dialogObject.dismiss();
    }
}
