package alertui;

import androidx.recyclerview.widget.RecyclerView;

import app.weather.notify.NotifyManager;

import ixsanix.lib.appwidget.notification.NotificationSettingFragment;

/**
 * The notification style list of the notification screen. A newly picked style redraws the
 * notification bar at once.
 */
public class NotificationFragment extends NotificationSettingFragment {

    @Override
    public void onNotifyNotificationChange() {
        NotifyManager.startPeriodicMainBar(requireContext().getApplicationContext());
    }

    @Override
    public RecyclerView.ItemAnimator getItemAnimators() {
        return null;
    }
}
