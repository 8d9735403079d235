/*
 * Binds a horizontal strip of hourly entries. items can mix ForecastSnapshot entries and plain
 * HourlyForecast entries. A snapshot of type 1 is a sunrise, type 2 a sunset, and any other type
 * wraps an optional HourlyForecast. submitItems must run before any bind, because it creates the
 * three date formats with the location's time zone. Hourly rows open the hour detail screen
 * through OpenHourDetailListener, or call listener instead when one is set. Sunrise and sunset
 * rows open the sun dialog.
 */
package app.weather.forecast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.R;
import com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceDetailBase;
import com.fenvaro.weather.databinding.LayoutMainHolderHeaderHourItemBinding;
import com.fenvaro.weather.ui.activity.ActivityDatasourceSwitch;

import app.weather.WeatherAnimations;

import app.util2.BitmapTinter;
import app.util2.DisplaySettings;
import app.util2.WeatherFormat;
import app.weather.WeatherDataUtils;

import model.HourlyForecast;
import model.LocationInfo;

import app.snapshot.ForecastSnapshot;

import chart.ChartUtils;

import dates.DateFormats;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class HourlyAdapter extends RecyclerView.Adapter {
    public ActivitySwitchDatasourceDetailBase.RefreshCallback listener;
    public final Context context;
    public final ArrayList items;
    /**
     * -1 means holders keep the width from their layout; only the Context constructor computes a
     * width.
     */
    public int itemWidth = -1;
    public SimpleDateFormat hourFormat;
    public SimpleDateFormat dayFormat;
    /** The sunrise and sunset entries show their time to the minute; the hours show whole hours. */
    public SimpleDateFormat timeFormat;

    public HourlyAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList();
        // The cast applies to the difference and the division by 6 is integer. At 1080px and
        // density 3: 1080 - 60 - 150 = 870, and 870/6 gives 145px, so six items fill the screen
        // less 70dp.
        itemWidth = (int) (ChartUtils.getScreenWidth(context) - ChartUtils.dpToPx(20f) - ChartUtils.dpToPx(50f)) / 6;
    }

    /**
     * The activity serves as the context. Setting listener makes rows call onRefresh, use static
     * icons, and keep layout widths.
     */
    public HourlyAdapter(ActivityDatasourceSwitch listener, ActivitySwitchDatasourceDetailBase.RefreshCallback refreshCallback) {
        this.context = listener;
        this.listener = refreshCallback;
        this.items = new ArrayList();
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void submitItems(LocationInfo location, ArrayList<?> items) {
        hourFormat = DateFormats.createHourFormat();
        dayFormat = DateFormats.createDayFormat();
        // All three formats use the location's zone, so shown times are local to the location, not
        // the device.
        hourFormat.setTimeZone(location.timeZone);
        dayFormat.setTimeZone(location.timeZone);
        timeFormat = DateFormats.createTimeFormat();
        timeFormat.setTimeZone(location.timeZone);

        // Replaces the whole list; notifyDataSetChanged then rebinds every visible row.
        this.items.clear();

        this.items.addAll(items);

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HourViewHolder viewHolder = (HourViewHolder) holder;
        Object item = items.get(position);
        if (item instanceof ForecastSnapshot snapshot) {
            if (snapshot.type == 1) {
                viewHolder.binding.rainProbView.setVisibility(View.INVISIBLE);
                viewHolder.binding.timeTv.setText(timeFormat.format(new Date(snapshot.timestamp)));
                viewHolder.binding.iconView.setImageResource(R.drawable.summary_gadget_hour_sunrise);
                viewHolder.binding.tempTv.setText(WeatherFormat.formatTemperature(snapshot.temperature));
                // Both sunrise and sunset open the same dialog; they differ only in listener class
                // and icon.
                viewHolder.itemView.setOnClickListener(new HourItemClickListener(viewHolder, snapshot));
            } else if (snapshot.type == 2) {
                viewHolder.binding.rainProbView.setVisibility(View.INVISIBLE);
                viewHolder.binding.timeTv.setText(timeFormat.format(new Date(snapshot.timestamp)));
                viewHolder.binding.iconView.setImageResource(R.drawable.summary_gadget_hour_sunset);
                viewHolder.binding.tempTv.setText(WeatherFormat.formatTemperature(snapshot.temperature));
                viewHolder.itemView.setOnClickListener(
                        new ActionClickListener(viewHolder, snapshot, 0));
            } else {

                // A null hourly forecast clears the row before the margins below are set.
                if (snapshot.forecast == null) {
                    viewHolder.binding.timeTv.setText("");
                    viewHolder.binding.tempTv.setText("");
                    viewHolder.binding.iconView.setImageDrawable(null);
                    viewHolder.binding.rainProbView.setVisibility(View.INVISIBLE);
                    viewHolder.itemView.setOnClickListener(null);
                } else {
                    viewHolder.bindItem(position, snapshot.forecast);
                }
            }

            // Margins are set only for snapshot entries; plain HourlyForecast entries keep
            // whatever margins the recycled view had.
            ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) viewHolder.binding.itemRoot.getLayoutParams();
            if (position == 0) {
                // setMargins takes left, top, right, bottom. The first item gets 10dp at the
                // leading edge in left-to-right layouts; in right-to-left layouts every item has
                // only the 10dp right margin.
                if (BitmapTinter.isRtl(context)) {
                    params.setMargins(0, 0, (int) ChartUtils.dpToPx(10f), 0);
                } else {
                    params.setMargins((int) ChartUtils.dpToPx(10f), 0, (int) ChartUtils.dpToPx(10f), 0);
                }
            } else {
                params.setMargins(0, 0, (int) ChartUtils.dpToPx(10f), 0);
            }

            viewHolder.binding.itemRoot.setLayoutParams(params);
        } else if (item instanceof HourlyForecast hourlyItem) {
            viewHolder.bindItem(position, hourlyItem);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.layout_main_holder_header_hour_item, parent, false);
        return new HourViewHolder(view);
    }

    public final class HourViewHolder extends RecyclerView.ViewHolder {
        public final LayoutMainHolderHeaderHourItemBinding binding;
        // Outer adapter, read by the click listeners.
        final HourlyAdapter adapter = HourlyAdapter.this;

        public HourViewHolder(View view) {
            super(view);
            binding = LayoutMainHolderHeaderHourItemBinding.bind(view);
            // itemWidth is read once, when the holder is created, so later changes affect only new
            // holders.
            if (itemWidth != -1) {
                view.getLayoutParams().width = itemWidth;
            }
        }

        public final void bindItem(int position, HourlyForecast hourly) {
            binding.tempTv.setVisibility(View.VISIBLE);
            binding.tempTv.setText(WeatherFormat.formatTemperature(hourly.temperature));

            String timeText = hourFormat.format(new Date(hourly.time));
            // Position 0 always reads "now". A midnight hour such as "00:00" is replaced by the
            // day label from dayFormat, marking where a new day starts.
            if (position == 0) {
                timeText = context.getString(R.string.dm_common_now);
            } else if ("0:00".equals(timeText) || "00:00".equals(timeText)) {
                timeText = dayFormat.format(new Date(hourly.time));
            }

            binding.timeTv.setVisibility(View.VISIBLE);
            binding.timeTv.setText(timeText);

            binding.iconView.setVisibility(View.VISIBLE);
            int icon = hourly.iconRes;

            // With a listener set, the static icon is always used; otherwise the icon-pack setting
            // chooses between an animation and the static resource.
            if (listener != null) {
                binding.iconView.setImageResource(icon);
            } else {
                if (DisplaySettings.useIconPack(context)) {
                    String[] iconVpApp = WeatherAnimations.getAnimationAssets(hourly.weatherCode);
                    WeatherAnimations.loadAnimationWithAssets(binding.iconView, iconVpApp[0], iconVpApp[1]);
                } else {
                    binding.iconView.setImageResource(icon);
                }
            }

            // The cast truncates, so 9.9 becomes 9 and stays hidden. A rainy code with 40 shows
            // "40%". INVISIBLE keeps the space so row heights match.
            int rainProb = (int) hourly.precipitationProb;
            if (WeatherDataUtils.isRainyWeather(hourly.weatherCode) && rainProb >= 10) {
                String rainText = rainProb + "%";
                binding.rainProbTv.setText(rainText);
                binding.rainProbView.setVisibility(View.VISIBLE);
            } else {
                binding.rainProbView.setVisibility(View.INVISIBLE);
            }

            OpenHourDetailListener clickListener = new OpenHourDetailListener(this, hourly);
            itemView.setOnClickListener(clickListener);
        }
    }

}
