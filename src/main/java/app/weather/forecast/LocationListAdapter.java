/*
 * Binds the manage-locations list, where each row shows a WeatherData item from the inherited
 * items list with its name, local time, current-location and notification markers, temperature and
 * weather icon. A full bind goes through LocationViewHolder.bindPosition, which fills the views,
 * attaches click listeners and then applies edit-mode visibility through updateVisibility. Partial
 * binds use string payloads so that one aspect (mode, notice icon, listeners or temperature) can
 * be refreshed without rebuilding the row. The notification city is found by comparing each
 * location id with AppConfig.getNotifyCityId.
 */
package app.weather.forecast;

import app.util.AppUtils;
import app.util2.AppConfig;
import app.util2.DisplaySettings;
import app.util2.ViewUtils;
import app.util2.WeatherFormat;
import app.weather.ListUtils;
import app.weather.WeatherDataUtils;
import app.weather.ui.DraggableAdapter;
import app.updates.WeatherData;
import app.weather.WeatherAnimations;
import model.DailyForecast;
import model.HourlyForecast;
import model.LocationInfo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.R;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherManageBase;
import com.fenvaro.weather.base.ui.activity.ManageListener;
import com.fenvaro.weather.databinding.LayoutManageLocationItemBinding;
import com.fenvaro.weather.ui.activity.ActivityWeatherManage;

import java.util.ArrayList;
import java.util.List;

public final class LocationListAdapter extends DraggableAdapter {
    /**
     * Created once from the activity in the constructor and reused for every row, so rows inflate
     * with the activity's context.
     */
    public final LayoutInflater layoutInflater;
    /** Set by the manage screen; the item buttons act on its activity. */
    public Callback callback;

    public static final class Callback implements ManageListener {
        public final ActivityWeatherManageBase activity;

        public Callback(ActivityWeatherManageBase activity) {
            this.activity = activity;
        }
    }

    public LocationListAdapter(@NonNull ActivityWeatherManage activityWeatherManage) {
        super();
        int displayWidth = activityWeatherManage.getResources().getDisplayMetrics().widthPixels;
        ViewUtils.dpToPx(20.0f);
        this.layoutInflater = LayoutInflater.from(activityWeatherManage);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout params.
        return new LocationViewHolder(this.layoutInflater.inflate(R.layout.layout_manage_location_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        LocationViewHolder viewHolder = (LocationViewHolder) holder;
        // Only the first payload is read. An empty list falls through to a full bind, and an
        // unknown payload leaves the row unchanged.
        if (!ListUtils.isEmpty(payloads)) {
            if ("SWITCH_MODE".equals(payloads.get(0))) {
                // Re-applies only the edit-mode or normal visibility set, e.g. after editMode
                // changes.
                viewHolder.updateVisibility(position);
                return;
            }
            if ("REFRESH_NOTICE".equals(payloads.get(0))) {
                // A position no longer in the list is ignored rather than read.
                if (position < this.items.size()) {
                    WeatherData weatherData = (WeatherData) this.items.get(position);
                    // In edit mode the remind button shows a pink alarm for the notification city
                    // and the plain alarm otherwise, with the notice icon hidden. Outside edit
                    // mode the button is hidden and the notice icon shows only for that city. The
                    // move, delete and temperature views are left as they were.
                    if (this.editMode) {
                        viewHolder.binding.btnRemind.setVisibility(View.VISIBLE);
                        if (weatherData.location.id == AppConfig.getNotifyCityId()) {
                            viewHolder.binding.btnRemind.setImageResource(R.drawable.ic_alarm_pink);
                        } else {
                            viewHolder.binding.btnRemind.setImageResource(R.drawable.ic_alarm);
                        }
                        viewHolder.binding.ivNotice.setVisibility(View.GONE);
                        return;
                    }
                    viewHolder.binding.btnRemind.setVisibility(View.GONE);
                    if (weatherData.location.id == AppConfig.getNotifyCityId()) {
                        viewHolder.binding.ivNotice.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        viewHolder.binding.ivNotice.setVisibility(View.GONE);
                        return;
                    }
                }
                return;
            }
            if ("REFRESH_MANAGE_LISTENER".equals(payloads.get(0))) {
                // Rebuilds the click listeners so they capture the item and position now at this
                // row.
                viewHolder.setListeners(position);
                return;
            }
            if ("REFRESH_TEMP".equals(payloads.get(0))) {
                // There is no size check on this path: an out-of-range position throws from
                // items.get and is caught and printed, as is any other failure.
                try {
                    List<DailyForecast> list = WeatherDataUtils.filterRecentEntries(((WeatherData) this.items.get(position)).getDailyData());
                    // With no recent daily entry the old text stays, unlike the full bind, which
                    // shows "--".
                    if (!ListUtils.isEmpty(list)) {
                        DailyForecast dailyForecastBean = list.get(0);
                        StringBuilder sb = new StringBuilder();
                        // Shows the first recent entry's high then low joined by "/", e.g. max 25
                        // and min 18 give formatTemp(25) + "/" + formatTemp(18).
                        sb.append(WeatherFormat.formatTemp(dailyForecastBean.maxTemp));
                        sb.append("/");
                        sb.append(WeatherFormat.formatTemp(dailyForecastBean.minTemp));
                        viewHolder.binding.tvDailyTemp.setText(sb.toString());
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            return;
        }
        onBindViewHolder(viewHolder, position);
    }

    public final class LocationViewHolder extends DraggableAdapter.DragViewHolder {
        public final LayoutManageLocationItemBinding binding;
        // Outer adapter, read by the click listeners.
        public final LocationListAdapter adapter = LocationListAdapter.this;

        public LocationViewHolder(View view) {
            super(view);
            this.binding = LayoutManageLocationItemBinding.bind(view);
        }

        @Override // app.weather.ui.DraggableAdapter.DragViewHolder
        public final void bindPosition(int position) {
            // A null item returns early, leaving a recycled row showing whatever it was last bound
            // to.
            WeatherData weatherData = (WeatherData) LocationListAdapter.this.items.get(position);
            if (weatherData == null) {
                return;
            }
            LocationInfo location = weatherData.location;
            this.binding.itemTvName.setText(location.name);
            this.binding.itemTime.setTimeZone(location.timeZone.getID());
            // The local clock is shown only when the show_manage_time_date preference is on; it is
            // off by default.
            this.binding.itemTime.setVisibility(AppUtils.getBooleanPref(AppConfig.appContext, "show_manage_time_date", false) ? View.VISIBLE : View.GONE);
            this.binding.ivLocation.setVisibility(location.isCurrentLocation ? View.VISIBLE : View.GONE);
            this.binding.ivNotice.setVisibility(AppConfig.getNotifyCityId() == location.id ? View.VISIBLE : View.GONE);
            // This preference picks the first recent daily high/low with its animated icon. When
            // it is off, which is the default, the first upcoming hourly temperature is shown
            // instead.
            if (AppUtils.getBooleanPref(AppConfig.appContext, "is_manage_show_daily_weather", false)) {
                List<DailyForecast> list = WeatherDataUtils.filterRecentEntries(weatherData.getDailyData());
                if (!ListUtils.isEmpty(list)) {
                    DailyForecast dailyForecastBean = list.get(0);
                    StringBuilder sb = new StringBuilder();
                    sb.append(WeatherFormat.formatTemp(dailyForecastBean.maxTemp));
                    sb.append("/");
                    sb.append(WeatherFormat.formatTemp(dailyForecastBean.minTemp));
                    this.binding.tvDailyTemp.setText(sb.toString());
                    String[] icon = WeatherAnimations.getAnimationAssets(dailyForecastBean.weatherCode);
                    WeatherAnimations.loadAnimationWithAssets(this.binding.itemWeatherIcon, icon[0], icon[1]);
                } else {
                    this.binding.tvDailyTemp.setText("--");
                    this.binding.itemWeatherIcon.setImageResource(R.drawable.ic_daily_error);
                }
            } else {
                List<HourlyForecast> list = WeatherDataUtils.filterUpcomingEntries(weatherData.getHourlyData());
                if (!ListUtils.isEmpty(list)) {
                    HourlyForecast hourlyForecastBean = list.get(0);
                    this.binding.tvDailyTemp.setText(WeatherFormat.formatTemp(hourlyForecastBean.temperature));
                    // The hourly path animates only when the icon pack setting is on and otherwise
                    // uses the entry's static iconRes; the daily path always animates.
                    if (DisplaySettings.useIconPack(itemView.getContext())) {
                        String[] icon = WeatherAnimations.getAnimationAssets(hourlyForecastBean.weatherCode);
                        WeatherAnimations.loadAnimationWithAssets(this.binding.itemWeatherIcon, icon[0], icon[1]);
                    } else {
                        this.binding.itemWeatherIcon.setImageResource(hourlyForecastBean.iconRes);
                    }
                } else {
                    // Missing data shows "--" and an error icon, so a recycled row does not keep
                    // another city's values.
                    this.binding.tvDailyTemp.setText("--");
                    this.binding.itemWeatherIcon.setImageResource(R.drawable.ic_daily_error);
                }
            }
            // Listeners and visibility come last, after the content, so edit mode can hide the
            // temperature and icon just set.
            setListeners(position);
            updateVisibility(position);
        }

        public final void setListeners(int position) {
            // Out-of-range positions are ignored, so a stale payload cannot read past the list.
            if (position >= LocationListAdapter.this.items.size()) {
                return;
            }
            WeatherData weatherData = (WeatherData) LocationListAdapter.this.items.get(position);
            if (weatherData == null) {
                return;
            }
            // Only the remind listener receives the position; the delete and switch listeners get
            // just the item.
            this.binding.btnRemind.setOnClickListener(new CityClickListener(this, weatherData, position));
            this.binding.btnDelete.setOnClickListener(new DeleteCityClickListener(this, weatherData));
            this.binding.viewContent.setOnClickListener(new SwitchClickListener(this, 0, weatherData));
        }

        public final void updateVisibility(int position) {
            if (position >= LocationListAdapter.this.items.size()) {
                return;
            }
            ArrayList itemList = LocationListAdapter.this.items;
            WeatherData cityData = (WeatherData) itemList.get(position);
            if (LocationListAdapter.this.editMode) {
                this.binding.btnMove.setVisibility(View.VISIBLE);
                // In edit mode the current-location row's move handle is dimmed to 40% opacity.
                this.binding.btnMove.setAlpha(cityData.location.isCurrentLocation ? 0.4f : 1.0f);
                // Delete is hidden on the current-location row and whenever one item or fewer
                // remains, so a list of one city offers no delete button.
                this.binding.btnDelete.setVisibility((cityData.location.isCurrentLocation || itemList.size() <= 1) ? View.GONE : View.VISIBLE);
                this.binding.btnRemind.setVisibility(View.VISIBLE);
                if (cityData.location.id == AppConfig.getNotifyCityId()) {
                    this.binding.btnRemind.setImageResource(R.drawable.ic_alarm_pink);
                } else {
                    this.binding.btnRemind.setImageResource(R.drawable.ic_alarm);
                }
                this.binding.ivNotice.setVisibility(View.GONE);
                // The temperature and weather icon are hidden while editing and restored when
                // editing ends.
                this.binding.tvDailyTemp.setVisibility(View.GONE);
                this.binding.itemWeatherIcon.setVisibility(View.GONE);
            } else {
                this.binding.btnMove.setVisibility(View.GONE);
                this.binding.btnDelete.setVisibility(View.GONE);
                this.binding.btnRemind.setVisibility(View.GONE);
                this.binding.tvDailyTemp.setVisibility(View.VISIBLE);
                this.binding.itemWeatherIcon.setVisibility(View.VISIBLE);
                if (cityData.location.id == AppConfig.getNotifyCityId()) {
                    this.binding.ivNotice.setVisibility(View.VISIBLE);
                } else {
                    this.binding.ivNotice.setVisibility(View.GONE);
                }
            }
        }
    }

    /** Marks the row at position as the notification city: its notice icon is refreshed. */
    public final void selectItem(int position) {
        // Only this row refreshes; the previous notification city's row keeps its notice icon
        // until that row is refreshed too.
        notifyItemChanged(position, "REFRESH_NOTICE");
    }

    /**
     * A linear scan that returns the first row whose location id matches, skipping null items. It
     * returns -1 when nothing matches; e.g. with ids [3, 7], id 7 gives 1.
     */
    public final int findPositionById(int id) {
        for (int i = 0; i < this.items.size(); i++) {
            WeatherData weatherData = (WeatherData) this.items.get(i);
            if (weatherData != null && weatherData.location.id == id) {
                return i;
            }
        }
        return -1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        // Null entries are counted too, since the items list is used as is.
        return this.items.size();
    }
}
