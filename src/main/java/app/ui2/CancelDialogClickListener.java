/*
 * Dialog button handler that clears the manage activity's result flag and closes the dialog, so
 * the dismiss listener then sends the task back and finishes all activities.
 */
package app.ui2;

import android.content.DialogInterface;

import com.fenvaro.weather.base.ui.activity.ActivityWeatherManageBase;

public final class CancelDialogClickListener implements DialogInterface.OnClickListener {
    public final ActivityWeatherManageBase activity;

    public CancelDialogClickListener(ActivityWeatherManageBase activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogObject, int which) {
        this.activity.hasResult = false;
        dialogObject.dismiss();
    }
}
