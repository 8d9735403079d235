/*
 * Removes a city from the managed location list when its delete control is clicked. The work is
 * guarded by activity.isEditing, which is set before anything else, so further clicks are ignored
 * while it stays true. It tells launch listeners about the city, and clears the city's
 * "close_warning" setting. It then uses a copy of the adapter's items to decide the next
 * notification city and removes the city from WeatherRepository. Finally it saves the location,
 * restarts the notification bar, refreshes widgets, notifies listeners and posts a delayed
 * follow-up on the activity handler.
 */
package app.weather.forecast;

import android.view.View;
import android.view.View.OnClickListener;

import androidx.preference.PreferenceManager;

import app.util.AppUtils;
import app.util2.AppConfig;
import app.util2.SettingsProvider;
import app.ui.swatch.CardHelper;
import app.updates.WeatherData;
import app.updates.WeatherRepository;
import app.weather.notify.NotifyManager;
import app.weather.widget2.BaseWidget;
import app.ui2.MultiActionRunnable;
import chart.ChartUtils;

import com.fenvaro.weather.base.ApplicationWeatherBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherManageBase;

import listeners.ActivityListeners;
import listeners.LaunchListener;

import java.util.ArrayList;

public final class DeleteCityClickListener implements OnClickListener {
    public final LocationListAdapter.LocationViewHolder holder;
    public final WeatherData city;

    public DeleteCityClickListener(LocationListAdapter.LocationViewHolder holder, WeatherData city) {
        this.holder = holder;
        this.city = city;
    }

    @Override
    public void onClick( View v) {
        LocationListAdapter.LocationViewHolder viewHolder = this.holder;
        WeatherData item = this.city;

        LocationListAdapter adapter = viewHolder.adapter;
        LocationListAdapter.Callback callback = adapter.callback;
        // Without a callback there is no activity to act on, so the click does nothing.
        if (callback != null) {
            adapter.findPositionById(item.location.id);
            ActivityWeatherManageBase activity = callback.activity;
            WeatherData data = item;

            if (!activity.isEditing) {
                activity.isEditing = true;

                int id = data.location.id;

                for (LaunchListener listener : ActivityListeners.listeners) {
                    listener.onCityUpdated(id);
                }
                byte wasNotifyCity;
                // Checked before any preference is changed, since the notification id may be
                // rewritten further down.
                if (data.location.id == AppConfig.getNotifyCityId()) {
                    wasNotifyCity = 1;
                } else {
                    wasNotifyCity = 0;
                }

                int cityId = data.location.id;


                ApplicationWeatherBase application = AppConfig.application;
                // The key combines the city id with "close_warning" and is removed from both the
                // default SharedPreferences and the provider's cache map.
                String key = CardHelper.concatWithInt(cityId, "close_warning");
                SettingsProvider instance = SettingsProvider.Holder.instance;
                PreferenceManager.getDefaultSharedPreferences(application).edit().remove(key).apply();
                instance.cache.remove(key);

                // A copy is made so that removing the city here leaves the adapter's own list
                // untouched; only the first matching id is removed.
                ArrayList list = new ArrayList(activity.adapter.items);

                // If the adapter list was already empty, only the listener call and the preference
                // cleanup above take effect; the repository, widgets and notification are left
                // alone.
                if (!list.isEmpty()) {
                    for (int index = 0; index < list.size(); ++index) {
                        if (((WeatherData)list.get(index)).location.id == id) {
                            list.remove(index);
                            break;
                        }
                    }

                    // Emptiness is checked after the removal: deleting the only city leaves zero
                    // entries, so the notification id becomes -1 and notifications are turned off.
                    if (ChartUtils.isEmpty(list)) {
                        AppUtils.saveIntPref(AppConfig.application, "setting_notify_city_id", -1);
                        AppConfig.setNotifyEnabled(false);
                        ActivityListeners.notifyListeners();
                    } else {
                        // The removed city was the notification city: move it to the first remaining one
                        if (wasNotifyCity != 0) {

                            WeatherData data1 = (WeatherData)list.get(0);
                            if (data1 != null) {
                                int firstId = data1.location.id;
                                AppUtils.saveIntPref(AppConfig.application, "setting_notify_city_id", firstId);
                                ActivityListeners.notifyListeners();
                                activity.adapter.selectItem(0);
                            }
                        }
                        // With at least one city left, notifications are switched on again even
                        // when the deleted city was not the notification city.
                        AppConfig.setNotifyEnabled(true);
                    }

                    WeatherData existing = WeatherRepository.findCity(data.location.id);
                    if (existing != null) {
                        boolean removed;
                        // The removal holds the lock on the repository's cities list; the city is
                        // released and LoadResult(4) is posted only if the removal actually took
                        // place.
                        synchronized (WeatherRepository.cities) {
                            removed = WeatherRepository.cities.remove(existing);
                        }
                        if (removed) {
                            existing.release();
                            WeatherRepository.loadState.postValue(new WeatherRepository.LoadResult(4));
                        }
                    }
                    // The location is saved even when the city was not found in the repository.
                    WeatherRepository.saveLocation(data.location);

                    NotifyManager.startPeriodicMainBar(activity.getApplicationContext());

                    BaseWidget.refreshAll();

                    ActivityListeners.notifyListeners();
                    // A MultiActionRunnable with mode 2 runs on the activity's handler 500 ms
                    // later.
                    activity.handler.postDelayed(new MultiActionRunnable(2, activity), 500L);
                }
            }
        }
    }
}
