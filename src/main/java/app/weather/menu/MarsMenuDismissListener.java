/*
 * When the popup menu closes, shows or hides the new-item dot on the main title according to the
 * stored Mars weather flag. The flag defaults to true until the Mars entry is opened.
 */
package app.weather.menu;

import app.util.AppUtils;

import app.util2.AppConfig;

import android.view.View;
import android.widget.PopupWindow;

/**
 * 火星天气菜单消失监听器
 */
public final class MarsMenuDismissListener implements PopupWindow.OnDismissListener {
    public final PopupMenuHolder holder;

    public MarsMenuDismissListener(PopupMenuHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onDismiss() {
        if (AppUtils.getBooleanPref(AppConfig.appContext, "has_mars_weather", true)) {
            holder.activityRef.get().binding.mainTitle.menuNewPoint.setVisibility(View.VISIBLE);
        } else {
            holder.activityRef.get().binding.mainTitle.menuNewPoint.setVisibility(View.GONE);
        }
    }
}
