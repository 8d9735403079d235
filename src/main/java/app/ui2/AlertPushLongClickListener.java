package app.ui2;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.fenvaro.weather.base.ui.activity.ActivitySettingWindowBase;

import app.task.AlertPushTask;

public final class AlertPushLongClickListener implements View.OnLongClickListener {
	public final ActivitySettingWindowBase target;

	public AlertPushLongClickListener(ActivitySettingWindowBase activity) {
		target = activity;
	}

	@Override
	public final boolean onLongClick(View view) {
		ActivitySettingWindowBase activity = target;
		// This works only in test mode (set by the fourth title tap), with the task posted 5 s later. Returning false leaves
		// the long click unconsumed, so normal click handling still follows.
		if (activity.hasChanged) {
			new Handler().postDelayed(new AlertPushTask(activity, 2), 5000L);
			Toast.makeText(activity, "After 5s show alert push notification or dialog", Toast.LENGTH_LONG).show();
		}
		return false;
	}
}
