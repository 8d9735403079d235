package app.ui2;

import android.content.DialogInterface;

import com.fenvaro.weather.base.ui.activity.ActivityWeatherManageBase;

public final class ManageDialogDismissListener implements DialogInterface.OnDismissListener {
    public final ActivityWeatherManageBase activity;

    public ManageDialogDismissListener(ActivityWeatherManageBase activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogObject) {
        // Any dismissal without a confirm, such as back or an outside tap, falls through to
        // closing the app.
        if(activity.hasResult) return;

        // Without a result, move the task to the back and finish all activities shortly after
        try {
            activity.moveTaskToBack(true);
            // The finishing runs 80 ms later on the activity's handler, after the task is moved
            // back.
            activity.handler.postDelayed(new FinishAllActivitiesTask(), 80L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
