package app.ui2;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.fenvaro.weather.base.ui.activity.ActivitySettingWindowBase;

import app.weather.ui.ActionRunnable;

public final class TempPushLongClickListener implements View.OnLongClickListener {
	public final ActivitySettingWindowBase target;

	public TempPushLongClickListener(ActivitySettingWindowBase activity) {
		target = activity;
	}

	@Override
	public final boolean onLongClick(View view) {
		ActivitySettingWindowBase activity = target;
		// This works only in test mode (set by the fourth title tap), where action 2 is posted on the calling thread's looper
		// after 5 s. Returning false leaves the long click unconsumed.
		if (activity.hasChanged) {
			new Handler().postDelayed(new ActionRunnable(2, activity), 5000L);
			Toast.makeText(activity, "After 5s show temp push without compare value", Toast.LENGTH_LONG).show();
		}
		return false;
	}
}
