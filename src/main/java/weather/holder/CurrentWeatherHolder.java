/*
 * Binds the current-conditions card of the main weather list from a ForecastBuilder. bindData
 * fills the sun and moon arc view from the daily forecast, then clears and refills two three-cell
 * grids and several standalone text views from the hourly forecast's keyed values. Both grid
 * builders inflate through the inflater field and weight each cell from getGridWeights, which
 * subclasses supply along with the concrete binding type. The forecast kept by the last successful
 * bind is what openMoonPhase later reads to open the moon phase screen, with an interstitial ad
 * first unless the app is purchased or ad-free.
 */
package weather.holder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.fenvaro.jpweatherinfo.moon_phase.MoonPhaseActivity;
import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.weather.base.ApplicationWeatherBase;
import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderCurrentBinding;
import com.fenvaro.weather.view.widget.view.SunMoonView;
import com.google.android.gms.internal.measurement.MoonAndAirMapHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import com.fenvaro.promotion.ads.helper.AdShowCallback;
import app.ui.click.ActionClickListener;
import app.ui.click.TrendClickListener;
import app.forecast.ForecastBuilder;
import dates.DateFormats;
import app.aqi.ui.WeatherCardClickHandler;
import model.DailyForecast;
import model.ForecastValue;
import model.HourlyForecast;
import model.LocationInfo;
import render.SunMoonRenderer;
import app.updates.WeatherData;
import app.updates.WeatherRepository;
import app.util2.AppConfig;
import app.util2.BitmapTinter;
import app.util2.WeatherFormat;
import app.weather.WeatherDataUtils;
import com.fenvaro.weather.R;

/**
 * bindData is final, so subclasses only choose the binding and the grid weights; the click
 * listeners created here all receive this holder as their target.
 */
public abstract class CurrentWeatherHolder<T extends BaseLayoutMainHolderCurrentBinding> extends WeatherHolder<T> {
   /**
    * Must be assigned before bindData runs, because addGridItem and addClickableGridItem inflate
    * every cell through it and nothing in this class sets it.
    */
   public LayoutInflater inflater;

    public CurrentWeatherHolder(@NonNull View itemView) {
        super(itemView);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public final void bindData(ForecastBuilder data) {
        if (data == null) {
            return;
        }


        WeatherData weatherData = data.getWeatherData();
        if (weatherData == null) {
            binding.holderCurrent.setVisibility(View.INVISIBLE);
            return;
        } else {
            this.weatherData = data;
        }
        binding.holderCurrent.setVisibility(View.VISIBLE);

        // The sun and moon view is shown only when a daily forecast exists; otherwise it collapses
        // (GONE) and takes no space.
        DailyForecast daily = this.weatherData.getDaily();
        if (daily != null) {
            binding.sunMoonView.setVisibility(View.VISIBLE);
            // The formatter is switched to the location's zone so rise and set instants print as
            // local clock times at that place, not in the device's zone.
            SimpleDateFormat dateFormat = DateFormats.getTimeFormat();
            dateFormat.setTimeZone(data.getWeatherData().location.timeZone);
            SunMoonView sunMoonView = binding.sunMoonView;
            sunMoonView.sunEnabled = true;
            sunMoonView.moonEnabled = true;
            sunMoonView.applyState();
            // The arcs draw the sun and moon pictures, which are loaded here as the dialog loads them.
            sunMoonView.loadIcons();
            // Each rise and set field is an epoch-millisecond value wrapped in a Date before
            // formatting.
            String sunriseTime = dateFormat.format(new Date(daily.sunrise));
            String sunsetTime = dateFormat.format(new Date(daily.sunset));
            String moonriseTime = dateFormat.format(new Date(daily.moonrise));
            String moonsetTime = dateFormat.format(new Date(daily.moonset));

            binding.sunMoonView.setDefLineColor(Color.WHITE);
            // All four pictures are tinted white to match the white default line colour set just
            // above.
            Bitmap sunriseIcon = BitmapTinter.tint(sunMoonView.getContext().getDrawable(R.mipmap.ic_sun_rise), Color.WHITE);
            Bitmap sunsetIcon = BitmapTinter.tint(binding.sunMoonView.getContext().getDrawable(R.mipmap.ic_sun_set), Color.WHITE);
            Bitmap moonriseIcon = BitmapTinter.tint(binding.sunMoonView.getContext().getDrawable(R.mipmap.ic_moon_rise), Color.WHITE);
            Bitmap moonsetIcon = BitmapTinter.tint(binding.sunMoonView.getContext().getDrawable(R.mipmap.ic_moon_set), Color.WHITE);
            sunMoonView.sunriseIcon = sunriseIcon;
            sunMoonView.sunsetIcon = sunsetIcon;
            sunMoonView.moonriseIcon = moonriseIcon;
            sunMoonView.moonsetIcon = moonsetIcon;
            sunMoonView.sunriseTime = sunriseTime;
            sunMoonView.sunsetTime = sunsetTime;
            sunMoonView.moonriseTime = moonriseTime;
            sunMoonView.moonsetTime = moonsetTime;
            sunMoonView.sunColor = 0xFFF4BC02;
            sunMoonView.setMoonShadow(true);
            // SunMoonView is assignable to SunMoonRenderer, so the same view also takes the daily
            // forecast and the zoned formatter through that type before updateData is called.
            SunMoonRenderer renderer = binding.sunMoonView;
            renderer.dailyForecast = daily;
            renderer.timeFormat = dateFormat;
            renderer.updateData();
        } else {
            binding.sunMoonView.setVisibility(View.GONE);
        }



        // Grid One
        binding.currentContentGridOne.removeAllViews();
        // Both grids are emptied on every bind before the hourly check, so a rebind never appends
        // cells to the old ones and a bind without hourly data leaves them empty.
        binding.currentContentGridTwo.removeAllViews();
        HourlyForecast hourly = this.weatherData.getHourly();
        if (hourly != null) {
            binding.currentContentTable.setVisibility(View.VISIBLE);
            binding.currentContentGrid.setVisibility(View.VISIBLE);
            // The phase name uses the lunar day computed in the location's time zone; phaseOf
            // results 1 through 8 map to named phases and any other result shows the default phase
            // text.
            MoonAndAirMapHelper moonPhaseUtil = new MoonAndAirMapHelper();
            TimeZone timeZone = weatherData.location.timeZone;
            // The hourly forecast's time, not the device clock, fixes the moon phase, so cached
            // data shows the phase for that forecast's hour.
            long currentTime = hourly.time;

            // Holds a string resource id, which setText below resolves.
            int moonPhaseName;
            switch (MoonAndAirMapHelper.phaseOf(moonPhaseUtil.lunarDay(currentTime, timeZone))) {
                case 1:
                    moonPhaseName = R.string.moon_phase_new;
                    break;
                case 2:
                    moonPhaseName = R.string.moon_phase_waxing_crescent;
                    break;
                case 3:
                    moonPhaseName = R.string.moon_phase_first_quarter;
                    break;
                case 4:
                    moonPhaseName = R.string.moon_phase_waxing_gibbous;
                    break;
                case 5:
                    moonPhaseName = R.string.moon_phase_full;
                    break;
                case 6:
                    moonPhaseName = R.string.moon_phase_waning_gibbous;
                    break;
                case 7:
                    moonPhaseName = R.string.moon_phase_last_quarter;
                    break;
                case 8:
                    moonPhaseName = R.string.moon_phase_waning_crescent;
                    break;
                default:
                    moonPhaseName = R.string.moon_phase_default;
                    break;
            }

            // The same name fills both the small label and the section title.
            binding.tvMoonPhase.setText(moonPhaseName);
            binding.moonPhaseTitle.setText(moonPhaseName);

            // moon phase icon, computed without the location's time zone
            MoonAndAirMapHelper iconPhaseUtil = new MoonAndAirMapHelper();
            double phase = iconPhaseUtil.lunarDay(currentTime, null);
            int phaseIndex = MoonAndAirMapHelper.phaseOf(phase);
            int moonPhaseIcon;
            // Phase 5 has no case of its own and, like any value outside 1 to 8, falls to the
            // default, which is the full-moon icon.
            switch (phaseIndex) {
                case 1:
                    moonPhaseIcon = R.drawable.ic_moon_new;
                    break;
                case 2:
                    moonPhaseIcon = R.drawable.ic_moon_waxing_crescent;
                    break;
                case 3:
                    moonPhaseIcon = R.drawable.ic_moon_first_quarter;
                    break;
                case 4:
                    moonPhaseIcon = R.drawable.ic_moon_waxing_gibbous;
                    break;
                case 6:
                    moonPhaseIcon = R.drawable.ic_moon_waning_gibbous;
                    break;
                case 7:
                    moonPhaseIcon = R.drawable.ic_moon_last_quarter;
                    break;
                case 8:
                    moonPhaseIcon = R.drawable.ic_moon_waning_crescent;
                    break;
                default:
                    moonPhaseIcon = R.drawable.ic_moon_full;
                    break;
            }

            // Both image views get the same icon.
            binding.moonPhaseIv.setImageResource(moonPhaseIcon);
            binding.ivMoonPhase.setImageResource(moonPhaseIcon);

            // Feels Like Temp
            binding.tvFeelLikeValue.setText(WeatherFormat.formatTemperature(hourly.feelsLike));

            // Add order fixes each cell's position and weight. A missing value still adds a
            // placeholder cell, so each grid always holds three cells.
            // An hour keeps its wind speed under 15 (13 is its direction), as the share screen
            // reads it.
            ForecastValue windSpeedVal = hourly.getValue(15);
            if (windSpeedVal != null) {
                // The standalone wind text is the formatted number, one space, then the unit from
                // getWindUnit.
                String windValue = WeatherFormat.formatWindValue(windSpeedVal.value) + " " + WeatherFormat.getWindUnit();
                binding.tvWindValue.setText(windValue);
                // Taps on the standalone text go to ActionClickListener with code 9, while the
                // grid cell below goes to TrendClickListener with code 10, like the other tappable
                // cells.
                binding.tvWindValue.setOnClickListener(new ActionClickListener(9, this));
                // The unit is appended after the closing html tag, so it sits outside the white
                // font element; addClickableGridItem adds the detail arrow and the divider.
                String html = "<html><body style='font-size:55px;'><font color='" + "#FFFFFF" + "'>" + WeatherFormat.formatWindValue(windSpeedVal.value) + "</font></html>" + " " + WeatherFormat.getWindUnit();
                View windItem = addClickableGridItem(binding.currentContentGridOne, windSpeedVal.iconRes, Html.fromHtml(html), itemView.getContext().getString(R.string.current_wind));
                windItem.setOnClickListener(new TrendClickListener(10, this));
            } else {
                binding.tvWindValue.setText("--");
                // With no wind value the placeholder still goes through addClickableGridItem, so
                // it keeps the arrow and its value-text click handler but gets no cell click
                // listener.
                addClickableGridItem(binding.currentContentGridOne, R.drawable.ic_current_wind, Html.fromHtml("<html><body style='font-size:55px;'><font color='" + "#FFFFFF" + "'>" + "--" + "</font></html>"), itemView.getContext().getString(R.string.current_wind));
            }

            // The cell for key 10 is labelled with the current_feels_like string.
            ForecastValue humidVal = hourly.getValue(10);
            if (humidVal != null) {
                String html = "<html><body style='font-size:55px;'><font color='" + "#FFFFFF" + "'>" + WeatherFormat.formatValue(humidVal) + "</font></html>";
                // As the middle cell of grid one it keeps its divider (hideDivider false).
                View humidItem = addGridItem(binding.currentContentGridOne, humidVal.iconRes, Html.fromHtml(html), itemView.getContext().getString(R.string.current_feels_like), false);
                humidItem.setOnClickListener(new TrendClickListener(10, this));
            } else {
                addGridItem(binding.currentContentGridOne, R.drawable.ic_current_humidity, Html.fromHtml("<html><body style='font-size:55px;'><font color='" + "#FFFFFF" + "'>" + "--" + "</font></html>"), itemView.getContext().getString(R.string.current_feels_like), false);
            }

            ForecastValue visibilityVal = hourly.getValue(22);
            if (visibilityVal != null) {
                String visibility = WeatherFormat.formatValue(visibilityVal);
                binding.tvVisibilityValue.setText(visibility);
                String visibilityHtml = "<html><body style='font-size:55px;'><font color='" + "#FFFFFF" + "'>" + visibility + "</font></html>";
                // Visibility is the third cell of grid one, so its divider is hidden (hideDivider
                // true).
                View visibItem = addGridItem(binding.currentContentGridOne, visibilityVal.iconRes, Html.fromHtml(visibilityHtml), itemView.getContext().getString(R.string.current_visibility), true);
                // Tapping this cell goes to the same trend target, code 10, as the wind, key 10
                // and precipitation cells.
                visibItem.setOnClickListener(new TrendClickListener(10, this));
            } else {
                binding.tvVisibilityValue.setText("--");
                addGridItem(binding.currentContentGridOne, R.drawable.ic_current_visibility, Html.fromHtml("<html><body style='font-size:55px;'><font color='" + "#FFFFFF" + "'>" + "--" + "</font></html>"), itemView.getContext().getString(R.string.current_visibility), true);
            }

            // Grid Two
            ForecastValue airForce = hourly.getValue(21);
            // Key 21 fills the first cell of grid two under the current_humidity label and gets no
            // click listener.
            if (airForce != null) {
                String html = "<html><body style='font-size:55px;'><font color='" + "#FFFFFF" + "'>" + WeatherFormat.formatValue(airForce) + "</font></html>";
                addGridItem(binding.currentContentGridTwo, airForce.iconRes, Html.fromHtml(html), itemView.getContext().getString(R.string.current_humidity), false);
            } else {
                addGridItem(binding.currentContentGridTwo, R.drawable.ic_current_pressure, Html.fromHtml("<html><body style='font-size:55px;'><font color='" + "#FFFFFF" + "'>" + "--" + "</font></html>"), itemView.getContext().getString(R.string.current_humidity), false);
            }

            ForecastValue cloud = hourly.getValue(24);
            if (cloud != null) {
                // The cloud value is parsed as a double and truncated toward zero, e.g. "57.8"
                // becomes "57%"; a non-numeric value makes Double.parseDouble throw
                // NumberFormatException out of bindData.
                String html = "<html><body style='font-size:55px;'><font color='" + "#FFFFFF" + "'>" + ((int) Double.parseDouble(cloud.value)) + "%" + "</font></html>";
                addGridItem(binding.currentContentGridTwo, cloud.iconRes, Html.fromHtml(html), itemView.getContext().getString(R.string.current_cloud_cover), false);
            } else {
                addGridItem(binding.currentContentGridTwo, R.drawable.ic_current_cloud, Html.fromHtml("<html><body style='font-size:55px;'><font color='" + "#FFFFFF" + "'>" + "--" + "</font></html>"), itemView.getContext().getString(R.string.current_cloud_cover), false);
            }

            ForecastValue precipitation = hourly.getValue(26);
            if (precipitation != null) {
                // When key 26 exists its value is truncated to a whole percentage like the cloud
                // cover, and the standalone title uses the precipitation label.
                binding.holderPrecipitationProbTitleTv.setText(itemView.getContext().getString(R.string.current_precipitation));
                String value = ((int) Double.parseDouble(precipitation.value)) + "%";
                binding.tvPrecipitationValue.setText(value);
                String html = "<html><body style='font-size:55px;'><font color='" + "#FFFFFF" + "'>" + value + "</font></html>";
                View precipitationItem = addGridItem(binding.currentContentGridTwo, precipitation.iconRes, Html.fromHtml(html), itemView.getContext().getString(R.string.current_precipitation), true);
                precipitationItem.setOnClickListener(new TrendClickListener(10, this));
            } else {
                binding.holderPrecipitationProbTitleTv.setText(itemView.getContext().getString(R.string.precipitation_probability_title));
                // The fallback casts the hourly precipitationProb field to int, e.g. 42.9 gives
                // "42%", and retitles the standalone text as a probability; this placeholder shows
                // a number rather than "--" and gets no click listener.
                String value = ((int) hourly.precipitationProb) + "%";
                binding.tvPrecipitationValue.setText(value);
                String html = "<html><body style='font-size:55px;'><font color='" + "#FFFFFF" + "'>" + value + "</font></html>";
                // Last cell of grid two, so no divider.
                addGridItem(binding.currentContentGridTwo, R.drawable.ic_current_precipitation, Html.fromHtml(html), itemView.getContext().getString(R.string.current_precipitation), true);
            }

            // In unit mode 1 the UV text is a description looked up from the truncated value under
            // key 32, falling back to the raw text under key 33. Other modes show the formatted
            // UV index, kept under key 32, or "--".
            if (WeatherRepository.getUnitType() == 1) {
                // Unit mode 1 titles the row as a UV level; other modes title it as a UV index.
                binding.titleUvLevel.setText(itemView.getContext().getString(R.string.uv_level_title));
                ForecastValue uvIndex = hourly.getValue(32);
                if (uvIndex != null) {
                    // The truncated UV value picks the description resource, e.g. 6.7 is looked up
                    // as 6.
                    int value = (int) Double.parseDouble(uvIndex.value);
                    String des = " " + itemView.getResources().getString(WeatherDataUtils.getWeatherDescriptionRes(value));
                    binding.tvUvLevel.setText(des);
                } else {
                    ForecastValue uvIndex2 = hourly.getValue(33);
                    if (uvIndex2 != null) {
                        String value = uvIndex2.value;
                        if (!TextUtils.isEmpty(value)) {
                            value = " " + uvIndex2.value;
                            binding.tvUvLevel.setText(value);
                        } else {
                            binding.tvUvLevel.setText("--");
                        }
                    } else {
                        binding.tvUvLevel.setText("--");
                    }

                }
            } else {
                ForecastValue uvLevel = hourly.getValue(32);
                binding.titleUvLevel.setText(itemView.getContext().getString(R.string.uv_index_title));
                if (uvLevel != null) {
                    binding.tvUvLevel.setText(WeatherFormat.formatValue(uvLevel));
                } else {
                    binding.tvUvLevel.setText("--");
                }
            }

            // The card title appears only once hourly data has filled the grids.
            binding.titleView.itemViewTitle.setVisibility(View.VISIBLE);
        } else {
            // Without hourly data the table keeps its space (INVISIBLE) while the grid collapses
            // (GONE); the grids stay empty because they were cleared above.
            binding.currentContentTable.setVisibility(View.INVISIBLE);
            binding.currentContentGrid.setVisibility(View.GONE);
            binding.titleView.itemViewTitle.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Reads the forecast stored by the last bind that had weather data, and does nothing when none
     * is stored or it lacks hourly data. The moon screen gets the location's coordinates and zone
     * with the hourly time, the same instant used for the card's phase.
     */
    public final void openMoonPhase() {
        ForecastBuilder weatherForecast = weatherData;
        if (weatherForecast == null) {
            return;
        }
        WeatherData data = weatherForecast.getWeatherData();
        if (data == null) {
            return;
        }
        HourlyForecast hourly = weatherForecast.getHourly();
        if (hourly != null) {
            LocationInfo location = data.location;
            Context context = itemView.getContext();
            Intent intent = MoonPhaseActivity.getActionIntent(context, location.latitude, location.longitude, hourly.time, location.timeZone);

            // Users who have neither purchased nor gone ad-free see an interstitial first; the
            // screen opens when the ad closes, or at once if showInterstitialAd returns false.
            // Purchased or ad-free users go straight to it.
            if (!AppConfig.isPurchased() && !AppConfig.isAdFree()) {
                ApplicationWeatherBase application = ApplicationWeatherBase.getInstance();
                // The item view's context is cast to Activity, so the holder must be inflated with
                // an Activity context or this throws ClassCastException.
                boolean shown = AdsHelper.AdsHelperProvider.get(application).showInterstitialAd((Activity) itemView.getContext(), "", true, new AdShowCallback() {
                    @Override
                    public void onAdFailed() {

                    }

                    @Override
                    public void onAdClosed() {
                        itemView.getContext().startActivity(intent);
                    }
                });
                if (!shown) {
                    itemView.getContext().startActivity(intent);
                }
            } else {
                itemView.getContext().startActivity(intent);
            }
        }
    }

    /**
     * Inflates one grid cell against the target layout without attaching it, so its LayoutParams
     * are LinearLayout params and the cast below holds. The weight follows the number of cells
     * already present: the first cell takes getGridWeights()[0], the second [1], the third [2],
     * and a fourth keeps the weight from the inflated layout. Callers pass hideDivider true for
     * the last cell of a row. Returns the attached cell so the caller can add a click listener.
     */
    public final View addGridItem(LinearLayout layout, int iconRes, Spanned
            value, String attribute, boolean hideDivider) {
        View view = inflater.inflate(R.layout.layout_main_holder_current_grid_item, layout, false);
        AppCompatImageView iconImage = view.findViewById(R.id.ivCurrentIcon);
        iconImage.setImageResource(iconRes);

        TextView valueTv = view.findViewById(R.id.tvCurrentValue);
        valueTv.setText(value);
        TextView attributeTv = view.findViewById(R.id.tvCurrentName);
        attributeTv.setText(attribute);

        view.findViewById(R.id.viewDivider).setVisibility(hideDivider ? View.GONE : View.VISIBLE);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        if (layout.getChildCount() == 0) {
            layoutParams.weight = getGridWeights()[0];
        } else if (layout.getChildCount() == 1) {
            layoutParams.weight = getGridWeights()[1];
        } else if (layout.getChildCount() == 2) {
            layoutParams.weight = getGridWeights()[2];
        }

        // The child count is read before addView, which is why a count of 0 means the first cell;
        // the params are set back so the chosen weight applies when the cell is attached.
        view.setLayoutParams(layoutParams);
        layout.addView(view);
        return view;
    }

    /**
     * Builds a cell the same way as addGridItem, but always shows the divider and, after
     * attaching, puts a detail arrow to the right of the value text and routes taps on that text
     * to WeatherCardClickHandler with code 4.
     */
    public final View addClickableGridItem(LinearLayout layout, int iconRes, Spanned value,
                                      String attribute) {
        View view = inflater.inflate(R.layout.layout_main_holder_current_grid_item, layout, false);
        AppCompatImageView iconImage = view.findViewById(R.id.ivCurrentIcon);
        iconImage.setImageResource(iconRes);
        TextView valueTv = view.findViewById(R.id.tvCurrentValue);
        valueTv.setText(value);
        TextView attributeTv = view.findViewById(R.id.tvCurrentName);
        attributeTv.setText(attribute);
        view.findViewById(R.id.viewDivider).setVisibility(View.VISIBLE);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        if (layout.getChildCount() == 0) {
            layoutParams.weight = getGridWeights()[0];
        } else if (layout.getChildCount() == 1) {
            layoutParams.weight = getGridWeights()[1];
        } else if (layout.getChildCount() == 2) {
            layoutParams.weight = getGridWeights()[2];
        }

        view.setLayoutParams(layoutParams);
        layout.addView(view);
        Context context = layout.getContext();
        // trailing arrow marks the value as clickable
        Drawable drawable = context.getResources().getDrawable(R.drawable.ic_detail_link_arrow);
        // setCompoundDrawables draws with the drawable's existing bounds, so they are set to its
        // minimum size first; with empty bounds the arrow would not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        valueTv.setCompoundDrawables(null, null, drawable, null);
        // This padding is in pixels, not dp.
        valueTv.setCompoundDrawablePadding(10);
        valueTv.setOnClickListener(new WeatherCardClickHandler(4, this));
        return view;
    }

    /**
     * Must hold at least three weights, one per cell position; a shorter array throws
     * ArrayIndexOutOfBoundsException when the cell for a missing index is added.
     */
    public abstract float[] getGridWeights();
}
