/*
 * Shows one forecast day in detail: a header with temperature, icon and descriptions, a sun and
 * moon arc, and a grid of forecast values dealt across two or three columns. initView finds the
 * DailyForecast from the arguments unless dailyData is already set, sets up the sun and moon view,
 * then calls bindTemperature and populateHourlyViews. The day and night buttons set isDaytime and
 * run both of those methods again. Item views go into a static pool shared by every instance:
 * onDestroyView adds the column children to it, and getCacheView takes from it before inflating a
 * new view.
 */
package app.weather.forecast2;

import chart.ChartUtils;
import app.util2.BitmapTinter;
import app.util2.WeatherFormat;
import app.weather.ListUtils;
import app.weather.WeatherAnimations;
import app.forecast.ForecastBuilder;
import model.DailyForecast;
import model.ForecastValue;
import app.updates.WeatherData;
import app.updates.WeatherRepository;
import dates.DateFormats;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.fenvaro.weather.R;

import com.fenvaro.weather.base.databinding.BaseLayoutDaliyHourlyDetailItem1Binding;
import com.fenvaro.weather.base.databinding.FragmentWeatherDailyItemBaseBinding;
import com.fenvaro.weather.base.ui.BaseFragment;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherDailyBase;
import com.fenvaro.weather.view.widget.view.SunMoonView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DailyDetailFragment extends BaseFragment<FragmentWeatherDailyItemBaseBinding> {

    private final Handler handler = new Handler();
    /**
     * Raw list holding pooled item views, so getCacheView casts each element back to View. It is
     * static, so one fragment's columns can be reused by the next fragment built in the same
     * process.
     */
    public static final ArrayList recycledViews = new ArrayList<>();
    /**
     * Stays 0, not -1, when the fragment has no arguments at all, because Java zeroes int fields.
     * initView only stops early on exactly -1.
     */
    public int cityId;
    /**
     * The columns used come from i % spanCount: remainder 0 goes to listOne, 1 goes to listTwo,
     * and any other remainder goes to listThree. listThree is only made visible when the value is
     * exactly 3.
     */
    public int spanCount = 2;
    /**
     * Compared with String.valueOf(item.id) to pick the day out of the city's daily forecasts.
     */
    public String dailyId;
    public DailyForecast dailyData;
    public SimpleDateFormat timeFormat;
    /**
     * Copied from the host activity in initView. It chooses between a loaded animation and a
     * static icon resource in bindTemperature.
     */
    public boolean animateIcon;
    /**
     * Selects the day or night half for the header and the grid. It starts true and only the two
     * switch buttons change it.
     */
    public boolean isDaytime = true;
    /**
     * Whether the chosen day has a night part. It only controls whether the day/night switch is
     * shown.
     */
    public boolean nightFlag;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            cityId = getArguments().getInt("city_id", -1);
            dailyId = getArguments().getString("dailyId", "");
            spanCount = getArguments().getInt("spanCount", 2);
        }
    }

    @Override
    public final void onDestroyView() {
        // Pools the item views of all three columns. They stay children of their old column until
        // getCacheView removes them from it. When the activity is going away, the pool is emptied
        // instead, so no view keeps the old activity context.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isChangingConfigurations()) {
            recycledViews.clear();
        } else {
            for (int i = 0; i < viewBinding.listOne.getChildCount(); i++) {
                recycledViews.add(viewBinding.listOne.getChildAt(i));
            }

            for (int i = 0; i < viewBinding.listTwo.getChildCount(); i++) {
                recycledViews.add(viewBinding.listTwo.getChildAt(i));
            }

            for (int i = 0; i < viewBinding.listThree.getChildCount(); i++) {
                recycledViews.add(viewBinding.listThree.getChildAt(i));
            }
        }

        // The children are collected before the superclass teardown runs, while the binding's
        // columns are still read directly.
        super.onDestroyView();
    }

    @Override
    public final void initView() {
        // Turning off parent-hierarchy animation makes child changes in these containers animate
        // only inside them, not in their ancestors.
        LayoutTransition transition = viewBinding.layoutContent.getLayoutTransition();
        transition.setAnimateParentHierarchy(false);
        viewBinding.layoutHeader.viewDailyHeader.getLayoutTransition().setAnimateParentHierarchy(false);
        viewBinding.layoutHeader.switchDn.content.getLayoutTransition().setAnimateParentHierarchy(false);
        // Filled from hasNight of whichever day ends up chosen, whether it was found by lookup or
        // set beforehand.
        boolean isNight = false;
        if (dailyData == null) {
            if (cityId == -1) {
                return;
            }
            ForecastBuilder forecastBuilder = new ForecastBuilder();
            forecastBuilder.setCityId(cityId);
            List<DailyForecast> dailyForecasts = forecastBuilder.getDailyForecasts();
            if (!ListUtils.isEmpty(dailyForecasts)) {
                for (DailyForecast item : dailyForecasts) {
                    // The first day whose id matches wins. If none matches, dailyData stays null
                    // and the check below ends initView.
                    if (String.valueOf(item.id).equals(dailyId)) {
                        dailyData = item;
                        isNight = item.hasNight;
                        break;
                    }
                }
            }
        } else {
            isNight = dailyData.hasNight;
        }

        if (dailyData == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        // Casting assumes the host is an ActivityWeatherDailyBase. Any other host throws
        // ClassCastException here.
        animateIcon = ((ActivityWeatherDailyBase) getActivity()).isAnimIcon();
        ((ActivityWeatherDailyBase) getActivity()).switchStyle();
        nightFlag = isNight;
        timeFormat = DateFormats.getTimeFormat();
        WeatherData weatherData = WeatherRepository.getWeatherData(dailyData.cityId);
        // Without stored weather data for the city, the formatter keeps the zone that DateFormats
        // gave it.
        if (weatherData != null) {
            timeFormat.setTimeZone(weatherData.location.timeZone);
        }
        // The day/night switch only appears for days that have a night part. Otherwise the header
        // stays on the day half.
        if (nightFlag) {
            viewBinding.layoutHeader.switchDn.content.setVisibility(View.VISIBLE);
        } else {
            viewBinding.layoutHeader.switchDn.content.setVisibility(View.GONE);
        }

        SunMoonView view = viewBinding.layoutHeader.sunMoonView;
        view.showTimes = true;
        view.useIcons = true;
        view.loadIcons();
        // A second formatter set up the same way as timeFormat. Only this one reaches the sun and
        // moon view.
        SimpleDateFormat dateFormat = DateFormats.getTimeFormat();
        WeatherData data = WeatherRepository.getWeatherData(dailyData.cityId);
        if (data != null) {
            dateFormat.setTimeZone(data.location.timeZone);
        }
        String sunrise = dateFormat.format(new Date(dailyData.sunrise));
        String sunset = dateFormat.format(new Date(dailyData.sunset));
        // A stored 0 is shown as a dash placeholder instead of being formatted as the epoch start.
        String moonrise = dailyData.moonrise == 0 ? "- - : - -" : dateFormat.format(new Date(dailyData.moonrise));
        String moonset = dailyData.moonset == 0 ? "- - : - -" : dateFormat.format(new Date(dailyData.moonset));
        viewBinding.layoutHeader.sunMoonView.setDefLineColor(Color.WHITE);
        // Every rise and set icon is tinted white, matching the white default line colour set just
        // above.
        Bitmap sunriseIcon = BitmapTinter.tint(view.getContext().getDrawable(R.mipmap.ic_sun_rise), Color.WHITE);
        Bitmap sunsetIcon = BitmapTinter.tint(viewBinding.layoutHeader.sunMoonView.getContext().getDrawable(R.mipmap.ic_sun_set), Color.WHITE);
        Bitmap moonriseIcon = BitmapTinter.tint(viewBinding.layoutHeader.sunMoonView.getContext().getDrawable(R.mipmap.ic_moon_rise),
                Color.WHITE);
        Bitmap moonsetIcon = BitmapTinter.tint(viewBinding.layoutHeader.sunMoonView.getContext().getDrawable(R.mipmap.ic_moon_set),
                Color.WHITE);
        view.sunriseIcon = sunriseIcon;
        view.sunsetIcon = sunsetIcon;
        view.moonriseIcon = moonriseIcon;
        view.moonsetIcon = moonsetIcon;
        view.sunriseTime = sunrise;
        view.sunsetTime = sunset;
        view.moonriseTime = moonrise;
        view.moonsetTime = moonset;
        view.sunColor = 0xFFF4BC02;
        view.setMoonShadow(true);
        view.dailyForecast = dailyData;
        view.timeFormat = dateFormat;
        // Called last, after all icons, times, the forecast and the formatter have been assigned.
        view.updateData();

        // Both of these read isDaytime, which is still true on the first build, so the day half
        // shows first.
        bindTemperature();
        populateHourlyViews();
    }

    @Override
    public final void initData() {
        // Each button sets isDaytime and rebuilds the grid and header. bindTemperature sets the
        // button backgrounds again, so the state stays the same whichever path calls it.
        viewBinding.layoutHeader.switchDn.btnDay.setOnClickListener(v -> {
            isDaytime = true;
            viewBinding.layoutHeader.switchDn.btnDay.setBackgroundResource(R.drawable.bg_switch_day_selected);
            viewBinding.layoutHeader.switchDn.btnNight.setBackgroundResource(R.drawable.bg_switch_unselected);
            populateHourlyViews();
            bindTemperature();
        });
        viewBinding.layoutHeader.switchDn.btnNight.setOnClickListener(v -> {
            isDaytime = false;
            viewBinding.layoutHeader.switchDn.btnDay.setBackgroundResource(R.drawable.bg_switch_unselected);
            viewBinding.layoutHeader.switchDn.btnNight.setBackgroundResource(R.drawable.bg_switch_night_selected);
            populateHourlyViews();
            bindTemperature();
        });
    }

    /**
     * Fills the header for the current half of the day. It returns quietly when dailyData is null,
     * so the buttons do nothing before a day has been found.
     */
    public final void bindTemperature() {
        if (dailyData == null) {
            return;
        }
        if (isDaytime) {
            // With temperature unit setting 3, the day header shows the max and min joined as
            // "max/min" in smaller text. Any other unit shows only the max. The night branch
            // always shows only the min.
            if (WeatherRepository.getTemperatureUnit() == 3) {
                String temperature =
                        WeatherFormat.formatTemperature(dailyData.maxTemp) + "/" + WeatherFormat.formatTemperature(dailyData.minTemp);
                viewBinding.layoutHeader.tvDailyTemp.setText(temperature);
                viewBinding.layoutHeader.tvDailyTemp.setTextSize(TypedValue.COMPLEX_UNIT_PX, ChartUtils.dpToPx(9.0F));
            } else {
                viewBinding.layoutHeader.tvDailyTemp.setText(WeatherFormat.formatTemperature(dailyData.maxTemp));
            }
            if (animateIcon) {
                String animationFileName = WeatherAnimations.getAnimationFileName(dailyData.dayWeatherCode);
                WeatherAnimations.loadAnimation(viewBinding.layoutHeader.ivDailyImage, animationFileName);
            } else {
                viewBinding.layoutHeader.ivDailyImage.setImageResource(dailyData.dayIconRes);
            }

            viewBinding.layoutHeader.tvDailyDesc.setText(dailyData.dayDesc);
            // The long description is hidden when it is empty or equal to the short one, so the
            // same text never appears twice.
            if (TextUtils.isEmpty(dailyData.dayLongDesc) || dailyData.dayDesc.equals(dailyData.dayLongDesc)) {
                viewBinding.layoutHeader.tvDailyLongDesc.setVisibility(View.GONE);
            } else {
                viewBinding.layoutHeader.tvDailyLongDesc.setVisibility(View.VISIBLE);
                viewBinding.layoutHeader.tvDailyLongDesc.setText(dailyData.dayLongDesc);
            }
            viewBinding.layoutHeader.switchDn.btnDay.setBackgroundResource(R.drawable.bg_switch_day_selected);
            viewBinding.layoutHeader.switchDn.btnNight.setBackgroundResource(R.drawable.bg_switch_unselected);
        } else {
            viewBinding.layoutHeader.tvDailyTemp.setText(WeatherFormat.formatTemperature(dailyData.minTemp));

            if (animateIcon) {
                String animationFileName = WeatherAnimations.getAnimationFileName(dailyData.nightWeatherCode);
                WeatherAnimations.loadAnimation(viewBinding.layoutHeader.ivDailyImage, animationFileName);
            } else {
                viewBinding.layoutHeader.ivDailyImage.setImageResource(dailyData.nightIconRes);
            }
            viewBinding.layoutHeader.tvDailyDesc.setText(dailyData.nightDesc);
            if (TextUtils.isEmpty(dailyData.nightLongDesc) || dailyData.nightDesc.equals(dailyData.nightLongDesc)) {
                viewBinding.layoutHeader.tvDailyLongDesc.setVisibility(View.GONE);
            } else {
                viewBinding.layoutHeader.tvDailyLongDesc.setVisibility(View.VISIBLE);
                viewBinding.layoutHeader.tvDailyLongDesc.setText(dailyData.nightLongDesc);
            }
            viewBinding.layoutHeader.switchDn.btnDay.setBackgroundResource(R.drawable.bg_switch_unselected);
            viewBinding.layoutHeader.switchDn.btnNight.setBackgroundResource(R.drawable.bg_switch_night_selected);
        }
    }

    /**
     * Rebuilds the value grid for the current half of the day. The activity's background resource
     * is applied first, the three columns are emptied, and then the values are dealt out
     * round-robin.
     */
    public final void populateHourlyViews() {
        try {
            int bgRes = 0;
            if (getActivity() != null) {
                bgRes = ((ActivityWeatherDailyBase) getActivity()).getPageContentBg();
            }
            // A resource id of 0 means the activity gave no background, so the list keeps its
            // existing background and margins. Otherwise a 10dp margin goes on all four sides.
            if (bgRes != 0) {
                viewBinding.itemListLayout.setBackgroundResource(bgRes);
                int space = (int) ChartUtils.dpToPx(10.0F);
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) viewBinding.itemListLayout.getLayoutParams();
                params.setMargins(space, space, space, space);
                viewBinding.itemListLayout.setLayoutParams(params);
            }
            // removeAllViews detaches the current items without pooling them. Only views pooled
            // earlier in onDestroyView are reused.
            viewBinding.listOne.removeAllViews();
            viewBinding.listTwo.removeAllViews();
            viewBinding.listThree.removeAllViews();
            if (spanCount == 3) {
                viewBinding.listThree.setVisibility(View.VISIBLE);
            }
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // Stays empty at night for days without a night part, which leaves all columns empty.
            ArrayList<ForecastValue> forecastValues = new ArrayList<>();
            if (isDaytime) {
                forecastValues = new ArrayList<>(dailyData.dayForecastValues);
            } else {
                if (dailyData.hasNight) {
                    forecastValues = dailyData.getNightForecastValues();
                }
            }

            for (int i = 0; i < forecastValues.size(); i++) {
                // Example with spanCount 3 and 7 values: indices 0, 3 and 6 go to listOne; 1 and 4
                // go to listTwo; 2 and 5 go to listThree.
                View detailItem = i % spanCount == 0 ?
                        getCacheView(inflater, viewBinding.listOne) :
                        i % spanCount == 1 ?
                                getCacheView(inflater, viewBinding.listTwo) :
                                getCacheView(inflater, viewBinding.listThree);
                if (spanCount == 3) {
                    // getCacheView has just added the view to a LinearLayout column, so its params
                    // are LinearLayout params. The margins are 10px on the sides, 16dp on top and
                    // 12dp below.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) detailItem.getLayoutParams();
                    params.setMargins(10, (int) ChartUtils.dpToPx(16.0F), 10, (int) ChartUtils.dpToPx(12.0F));
                    detailItem.setLayoutParams(params);
                }
                BaseLayoutDaliyHourlyDetailItem1Binding binding = BaseLayoutDaliyHourlyDetailItem1Binding.bind(detailItem);
                ForecastValue item = forecastValues.get(i);

                binding.ivIcon.setImageResource(item.iconRes);
                binding.tvTitle.setText(item.name);


                String formattedValue = WeatherFormat.formatValue(item);
                // An empty formatted value shows as "--". The unit line below is set either way.
                if (TextUtils.isEmpty(formattedValue)) {
                    binding.tvValue.setText("--");
                } else {
                    binding.tvValue.setText(formattedValue);
                }
                binding.tvValueUnit.setText(WeatherFormat.formatUnit(item));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Reuses a recycled item view if one is available, otherwise inflates a new one
    private View getCacheView(LayoutInflater inflater, LinearLayout container) {
        View view = null;
        // Takes the oldest pooled view. Its old parent must give it up first, because a view can
        // have only one parent and addView would throw otherwise.
        if (!ListUtils.isEmpty(recycledViews)) {
            view = (View) recycledViews.remove(0);
            if (view.getParent() != null) {
                ViewGroup parentView = (ViewGroup) view.getParent();
                parentView.removeView(view);
            }
        } else {
            // Inflated without a parent, so the container supplies default LinearLayout params
            // when addView attaches it.
            view = inflater.inflate(R.layout.base_layout_daliy_hourly_detail_item1, null);
        }
        container.addView(view);

        return view;
    }

}
