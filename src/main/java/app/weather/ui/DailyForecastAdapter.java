/*
 * Shows one row per DailyForecast with a weekday and date, day and night precipitation badges, day
 * and night icons, and this day's slice of a shared temperature curve. weekdayFormat and
 * dateFormat are read on every bind without a null check, so callers must assign both before the
 * list binds. curveData and the two icon flags are also set from outside and are read on each
 * bind. Row clicks are wired only when a listener was supplied through the first constructor.
 */
package app.weather.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.base.databinding.LayoutWeatherDailyItemBaseBinding;
import com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceDetailBase;
import com.fenvaro.weather.ui.activity.ActivityDatasourceSwitch;

import app.ui.click.TrendClickListener;
import app.util2.DisplaySettings;
import app.util2.WeatherCodeMapper;
import app.weather.WeatherAnimations;
import app.weather.WeatherDataUtils;
import chart.CurveData;
import com.fenvaro.weather.R;
import model.DailyForecast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class DailyForecastAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final ArrayList items;
    /**
     * Only matters when useWeatherIcons is set: it picks separate day and night animation assets
     * instead of one animation file per code.
     */
    public boolean useDayNightIcons;
    /**
     * When false, rows use the static icon resources stored on each forecast.
     */
    public boolean useWeatherIcons;
    /**
     * One curve for the whole list; each row draws its own part, chosen by the itemPosition it is
     * given.
     */
    public CurveData curveData;
    /** Set until the daily data has been applied. */
    public boolean loading = true;
    /**
     * Null when the Context constructor is used, and then rows get no click listener.
     */
    public ActivitySwitchDatasourceDetailBase.RefreshCallback listener;
    /**
     * Formats each row's weekday, except for row 0.
     */
    public SimpleDateFormat weekdayFormat;
    public SimpleDateFormat dateFormat;

    public final class DailyForecastHolder extends RecyclerView.ViewHolder {

        public final LayoutWeatherDailyItemBaseBinding binding;
        public final DailyForecastAdapter owner = DailyForecastAdapter.this;

        public DailyForecastHolder(View view) {
            super(view);
            this.binding = LayoutWeatherDailyItemBaseBinding.bind(view);
        }
    }

    public DailyForecastAdapter(ActivityDatasourceSwitch activity, ActivitySwitchDatasourceDetailBase.RefreshCallback callback) {
        this.context = activity;
        this.items = new ArrayList<>();
        this.listener = callback;
    }

    public DailyForecastAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the forecast's timestamp, so two days with the same time would share an id.
        return ((DailyForecast) this.items.get(position)).time;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        DailyForecastHolder dailyForecastHolder = (DailyForecastHolder) viewHolder;
        // No bounds check: a position past the list throws IndexOutOfBoundsException, while a null
        // entry leaves the row untouched.
        DailyForecast dailyForecast = (DailyForecast) this.items.get(position);
        if (dailyForecast != null) {
            LayoutWeatherDailyItemBaseBinding binding = dailyForecastHolder.binding;
            binding.itemView.setVisibility(View.VISIBLE);
            long timestamp = dailyForecast.time;
            // Row 0 is always labelled with the today string, whatever its timestamp.
            if (position == 0) {
                binding.tvWeekDay.setText(R.string.daily_list_today);
            } else {
                binding.tvWeekDay.setText(this.weekdayFormat.format(new Date(timestamp)));
            }
            binding.tvDate.setText(this.dateFormat.format(new Date(timestamp)));
            // The cast drops the fraction, so 19.9 becomes 19 and the badge stays hidden.
            int dayProb = (int) dailyForecast.precipitationProb;
            int dayCode = dailyForecast.dayWeatherCode;
            // The badge shows only when the chance is at least 20 and the code is rainy or its
            // base code leaves 11 when divided by 20. For example, a chance of 35 with a base code
            // of 31 shows "35%". INVISIBLE rather than GONE keeps the badge's space, so the rows
            // stay aligned.
            if (dayProb < 20 || !(WeatherDataUtils.isRainyWeather(dayCode) || WeatherCodeMapper.toBaseCode(dayCode) % 20 == 11)) {
                binding.precipitationDayProbView.setVisibility(View.INVISIBLE);
            } else {
                binding.precipitationDayProbView.setVisibility(View.VISIBLE);
                binding.precipitationDayProbTv.setText(dayProb + "%");
            }
            int nightProb = (int) dailyForecast.nightPrecipProb;
            int nightCode = dailyForecast.nightWeatherCode;
            // The night badge follows the same rule as the day badge, using the night chance and
            // night code.
            if (nightProb < 20 || !(WeatherDataUtils.isRainyWeather(nightCode) || WeatherCodeMapper.toBaseCode(nightCode) % 20 == 11)) {
                binding.precipitationNightProbView.setVisibility(View.INVISIBLE);
            } else {
                binding.precipitationNightProbView.setVisibility(View.VISIBLE);
                binding.precipitationNightProbTv.setText(nightProb + "%");
            }
            if (this.useWeatherIcons) {
                boolean isDark = DisplaySettings.useIconPack(this.context);
                if (this.useDayNightIcons) {
                    // The first two entries of the asset array are passed to the loader, so it
                    // must hold at least two.
                    String[] dayAssets = WeatherAnimations.getAnimationAssets(dayCode);
                    WeatherAnimations.loadAnimationWithPlayState(binding.ivDay, dayAssets[0], dayAssets[1], isDark);
                    String[] nightAssets = WeatherAnimations.getAnimationAssets(nightCode);
                    WeatherAnimations.loadAnimationWithPlayState(binding.ivNight, nightAssets[0], nightAssets[1], isDark);
                } else {
                    WeatherAnimations.loadAnimationPlayable(binding.ivDay, WeatherAnimations.getAnimationFileName(dayCode), isDark);
                    WeatherAnimations.loadAnimationPlayable(binding.ivNight, WeatherAnimations.getAnimationFileName(nightCode), isDark);
                }
            } else {
                binding.ivDay.setImageResource(dailyForecast.dayIconRes);
                binding.ivNight.setImageResource(dailyForecast.nightIconRes);
            }
            // Without curveData the curve view's fields are not touched, so a recycled row keeps
            // the points it had at its previous position.
            if (this.curveData == null) {
                binding.dailyItemCurveTemp.getClass();
            } else {
                // The fields are copied first and postInvalidate then redraws the view with the
                // new data on the UI thread.
                binding.dailyItemCurveTemp.itemPosition = position;
                binding.dailyItemCurveTemp.points = this.curveData.points;
                binding.dailyItemCurveTemp.labels = this.curveData.labels;
                binding.dailyItemCurveTemp.pointColor = this.curveData.pointColor;
                binding.dailyItemCurveTemp.fillColor = this.curveData.fillColor;
                binding.dailyItemCurveTemp.postInvalidate();
            }
            // Applied on every bind, whether or not curve data was set.
            binding.dailyItemCurveTemp.setCurveSteps(6);
            if (this.listener != null) {
                dailyForecastHolder.itemView.setOnClickListener(new TrendClickListener(3, dailyForecastHolder));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new DailyForecastHolder(LayoutInflater.from(this.context).inflate(com.fenvaro.weather.base.R.layout.layout_weather_daily_item_base, viewGroup, false));
    }
}
