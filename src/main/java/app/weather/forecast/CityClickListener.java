/*
 * Handles clicks for two kinds of list rows, picked by which constructor built the listener. A
 * location row makes its city the notification city. It saves the new city id to preferences, asks
 * the location adapter to redraw every row with a "REFRESH_NOTICE" payload, notifies activity
 * listeners and restarts the periodic main notification bar. An hourly detail row opens the
 * forecast dialog, but only when its item is a link item.
 */
package app.weather.forecast;

import android.view.View;
import android.view.View.OnClickListener;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;
import app.util2.AppConfig;
import app.updates.WeatherData;
import app.weather.dialog.ForecastFragment;
import app.weather.notify.NotifyManager;
import app.weather.ui.HourlyDetailUnitAdapter;

import com.fenvaro.weather.base.ui.activity.ActivityWeatherManageBase;

import detail.HourlyDetailItem;
import detail.HourlyDetailLinkItem;
import listeners.ActivityListeners;

import java.lang.ref.WeakReference;

public final class CityClickListener implements OnClickListener {
    // 0: set the notification city, 1: open the detail dialog of a link item
    public final int mode;
    public final Object item;
    /**
     * The holder and item are stored as general types and cast back in onClick according to mode,
     * so each constructor must set a mode that matches the pair it stores.
     */
    public final RecyclerView.ViewHolder holder;

    public CityClickListener(LocationListAdapter.LocationViewHolder holder, WeatherData data, int i) {
        mode = 0;
        this.holder = holder;
        this.item = data;
    }

    @Override
    public void onClick( View v) {
        // With no callback attached to the adapter there is no activity to work with, so the click
        // is ignored.
        if (mode == 0) {
            LocationListAdapter.LocationViewHolder viewHolder = (LocationListAdapter.LocationViewHolder) holder;
            LocationListAdapter.Callback callback = viewHolder.adapter.callback;
            if (callback != null) {
                ActivityWeatherManageBase activity = callback.activity;

                WeatherData data = (WeatherData) item;

                int notifyCityId = AppConfig.getNotifyCityId();
                int cityId = data.location.id;
                // Tapping the city that is already the notification city does nothing, so repeat
                // taps cause no redraw and no notification restart.
                if (notifyCityId != cityId) {
                    AppUtils.saveIntPref(AppConfig.application, "setting_notify_city_id", cityId);

                    LocationListAdapter locationListAdapter = activity.adapter;
                    int itemCount = locationListAdapter.items.size();
                    // All rows are refreshed because both the old and the new notification city
                    // rows have to change, and the payload reaches the adapter's payload-aware
                    // binding.
                    locationListAdapter.notifyItemRangeChanged(0, itemCount, "REFRESH_NOTICE");

                    ActivityListeners.notifyListeners();
                    NotifyManager.startPeriodicMainBar(activity.getApplicationContext());
                }
            }
        } else {
            HourlyDetailUnitAdapter.HourlyDetailUnitHolder unitHolder = (HourlyDetailUnitAdapter.HourlyDetailUnitHolder) holder;
            HourlyDetailItem item = (HourlyDetailItem) this.item;
            // Detail items that are not link items ignore the click.
            if (item instanceof HourlyDetailLinkItem) {
                HourlyDetailUnitAdapter adapter = unitHolder.adapter;
                WeakReference activity = new WeakReference(adapter.activity);
                ForecastFragment.showDialog(activity, null, false);
            }
        }
    }

    public CityClickListener(HourlyDetailUnitAdapter.HourlyDetailUnitHolder holder, HourlyDetailItem item) {
        mode = 1;
        this.holder = holder;
        this.item = item;
    }

}
