/*
 * Base screen that draws five hourly trend charts: feels-like temperature, wind speed,
 * precipitation, visibility and UV index. initView first calls the subclass's loadData and
 * changeUi. It then creates the date formats, builds one animated tooltip card per chart, wires
 * the click listeners and starts observing AppConfig.liveData. The update methods fill the shared
 * public arrays and min/max fields, hand a ChartDataSet to the chart, set the axis range and start
 * an animation. Each animation's endAction is one of the Runnable fields, which reads those same
 * arrays and bounds to place the tooltip on the first point and fill the catalog. The update
 * therefore has to finish before its runnable fires.
 */
package com.fenvaro.weather.base.ui.activity;

import app.radar.dialog.SimpleDialogFragment;

import app.util2.AppConfig;
import app.util2.ViewUtils;
import app.util2.WeatherFormat;

import app.ui.click.ActionClickListener2;
import app.ui.click.ManageClickListener;
import app.ui.click.MenuClickListener;
import app.ui.click.SettingClickListener;
import app.ui.click.TrendClickListener;
import app.ui.click.WeatherUpdateRunnable;

import app.ui.ClickHandler2;
import app.ui.listener.ClickDispatcher;

import app.aqi.ui.ActivityClickListener;
import app.aqi.ui.MultiActionClickListener;
import app.aqi.ui.WeatherCardClickHandler;

import app.ui2.RainSwitchListener;
import app.ui2.WeatherTrendObserver;



import dates.DateFormats;

import model.DailyForecast;
import model.ForecastValue;
import model.HourlyForecast;

import anim.ChartAnimation;
import model.ChartDataSet;
import styles.ChartStyles;
import tooltip.ChartTooltipView;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.view.animation.BounceInterpolator;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenvaro.weather.base.R;
import com.fenvaro.weather.base.databinding.ActivityWeatherTrendBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;
import com.fenvaro.weather.view.chart.view.TrendLineChartView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Subclasses supply the data through loadData, the gradient and card colours, and the chart
 * height; everything else is final here.
 */
public abstract class ActivityWeatherTrendBase<T extends ActivityWeatherTrendBaseBinding> extends BaseActivity<T> {
    public String[] chartLabels;
    public List<DailyForecast> forecastItems;
    public int[] iconCodes;
    public ChartTooltipView feelLikeCard, windSpeedCard, precipitationCard, visibilityCard, uvIndexCard;
    public double[] feelLikeValues, windSpeedTimes;
    public float[] precipitationProbabilities, precipitationAmounts, windSpeeds, visibilities, uvIndexValues;
    public String[] feelLikeLabels, uvLevels;
    /**
     * Both bounds start at the opposite extreme so the first value replaces each of them;
     * updateFeelLikeChart resets them before every pass.
     */
    public double minFeelLike = Integer.MAX_VALUE, maxFeelLike = Integer.MIN_VALUE;
    /**
     * Starts true and is read by the offset logic and FeelLikeRunnable; updateFeelLikeChart resets
     * it to true before each pass and sets it to false when some value is above zero.
     */
    public boolean allNonPositive = true;
    /**
     * Selects which data the precipitation chart, title, axis range and catalog use: true picks
     * precipitationProbabilities and the *Chance bounds, false picks precipitationAmounts and the
     * *Amount bounds.
     */
    public boolean showPrecipitationChance = true;
    public ChartDataSet uvDataSet;

    /**
     * These four bounds are read by getPrecipitationAxisRange to size the axis and by
     * PrecipitationRunnable for the catalog labels.
     */
    public int maxPrecipitationChance = Integer.MAX_VALUE;
    public int minPrecipitationChance = Integer.MIN_VALUE;
    public int maxPrecipitationAmount = Integer.MAX_VALUE;
    public int minPrecipitationAmount = Integer.MIN_VALUE;

    public float maxWindSpeed = Float.MAX_VALUE;
    public float minWindSpeed = Float.MIN_VALUE;

    /**
     * Stored as int, so fractional visibilities are truncated when updateVisibilityChart records
     * them, e.g. 6.21 becomes 6.
     */
    public int minVisibility = Integer.MAX_VALUE;
    public int maxVisibility = Integer.MIN_VALUE;

    public int minUvIndex = Integer.MAX_VALUE;
    public int maxUvIndex = Integer.MIN_VALUE;

    /**
     * Assigned in initView; both update methods format hour labels with them, so neither may run
     * before initView reaches that point.
     */
    public SimpleDateFormat dayFormat, hourFormat, midnightFormat;

    @Override
    public final void initData() {
        // The back button is found by id rather than through the binding.
        findViewById(R.id.btnBack).setOnClickListener(new ActionClickListener2(6,this));
    }

    @Override
    public final void initView() {
        // These run before the date formats below are created, so data loaded here must not reach
        // updateFeelLikeChart or updateVisibilityChart synchronously, or hourFormat would still be
        // null.
        loadData(); // 由具体子类实现如何获取数据
        changeUi(); // 如果有必要也可以重写，不过必须要实现

        // This assigns a static field, so it affects every TrendLineChartView in the process, not
        // only the charts on this screen.
        TrendLineChartView.tension = 0.2f;
        viewBinding.titleView.tvTitle.setText(getString(R.string.advanced_weather_trends));

        midnightFormat = DateFormats.getDateFormat();
        dayFormat = DateFormats.getDayFormat();
        hourFormat = DateFormats.getHourFormat();

        // rtl comes from BaseActivity; a half-turn mirrors the back arrow for right-to-left
        // layouts.
        if (rtl) {
            findViewById(R.id.btnBack).setRotation(180);
        }

        viewBinding.feelLikeScroll.setLineChartView(viewBinding.feelLikeChart);
        viewBinding.feelLikeTitle.setOnClickListener(new TrendClickListener(6,this));
        // Each card follows the same recipe: 58x25dp, a 200ms show animator that brings alpha and
        // scale to 1, and a 200ms hide animator that takes them to 0.
        feelLikeCard = new ChartTooltipView(this, R.layout.weather_chart_tooltip_layout, 0);
        feelLikeCard.animationDirection = ChartTooltipView.CardAnimationDirection.BOTTOM_TOP;
        feelLikeCard.cardWidth = (int) ViewUtils.dpToPx(58);
        feelLikeCard.cardHeight = (int) ViewUtils.dpToPx(25);
        // The duration is set on the animator that createShowAnimator returns; the hide animator
        // is assigned and configured inline in the next statement.
        feelLikeCard.createShowAnimator(
                PropertyValuesHolder.ofFloat(View.ALPHA, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f)
        ).setDuration(200);
        (feelLikeCard.hideAnimator = ObjectAnimator.ofPropertyValuesHolder(feelLikeCard,
                PropertyValuesHolder.ofFloat(View.ALPHA, 0f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f),
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0f)
        )).setDuration(200);
        // The pivot sits 32.5dp across (half of 65dp) and 25dp down, at the bottom edge of the
        // 25dp card, so the scale animations grow and shrink toward that point.
        feelLikeCard.setPivotX(ViewUtils.dpToPx(65) / 2f);
        feelLikeCard.setPivotY(ViewUtils.dpToPx(25));
        feelLikeCard.setCardBackgroundColor(getCardBackgroundColor());

        viewBinding.windSpeedScroll.setLineChartView(viewBinding.windSpeedChart);
        // 添加风速图表的点击事件
        viewBinding.windSpeedTitle.setOnClickListener(new ClickHandler2(6,this));
        windSpeedCard = new ChartTooltipView(this, R.layout.weather_chart_windspeed_tooltip_layout, 0);
        windSpeedCard.animationDirection = ChartTooltipView.CardAnimationDirection.BOTTOM_TOP;
        windSpeedCard.cardWidth = (int) ViewUtils.dpToPx(58);
        windSpeedCard.cardHeight = (int) ViewUtils.dpToPx(25);
        windSpeedCard.createShowAnimator(
                PropertyValuesHolder.ofFloat(View.ALPHA, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f)
        ).setDuration(200);
        (windSpeedCard.hideAnimator = ObjectAnimator.ofPropertyValuesHolder(windSpeedCard,
                PropertyValuesHolder.ofFloat(View.ALPHA, 0f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f),
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0f)
        )).setDuration(200);
        windSpeedCard.setPivotX(ViewUtils.dpToPx(65) / 2f);
        windSpeedCard.setPivotY(ViewUtils.dpToPx(25));
        windSpeedCard.setCardBackgroundColor(getCardBackgroundColor());
        // Unlike the feels-like card, the wind card handles taps itself.
        windSpeedCard.setOnClickListener(new ClickDispatcher(5,this));

        // 添加提示按钮的点击事件
        viewBinding.btnInf.setOnClickListener(new ActivityClickListener(5,this));

        viewBinding.precipitationScroll.setLineChartView(viewBinding.precipitationChart);
        // Built the same way as the first branch of updatePrecipitationTitle, matching the default
        // showPrecipitationChance of true. For example, a template "{rain} Precipitation" would
        // become "Precipitation ( unit )".
        String precipTitle = getString(R.string.spec_precipitation).replace("{rain}", "").trim() + " ( " + WeatherFormat.getPrecipitationUnit() + " )";
        viewBinding.precipitationTitle.setText(precipTitle);

        viewBinding.precipitationTitle.setOnClickListener(new MenuClickListener(6,this));

        // The precipitation, visibility and UV cards use the two-argument constructor; the
        // feels-like and wind cards pass an extra 0.
        precipitationCard = new ChartTooltipView(this, R.layout.weather_chart_rainrate_tooltip_layout);
        precipitationCard.animationDirection = ChartTooltipView.CardAnimationDirection.BOTTOM_TOP;
        precipitationCard.cardWidth = (int) ViewUtils.dpToPx(58);
        precipitationCard.cardHeight = (int) ViewUtils.dpToPx(25);
        precipitationCard.createShowAnimator(
                PropertyValuesHolder.ofFloat(View.ALPHA, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f)
        ).setDuration(200);
        (precipitationCard.hideAnimator = ObjectAnimator.ofPropertyValuesHolder(precipitationCard,
                PropertyValuesHolder.ofFloat(View.ALPHA, 0f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f),
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0f)
        )).setDuration(200);
        precipitationCard.setPivotX(ViewUtils.dpToPx(65) / 2f);
        precipitationCard.setPivotY(ViewUtils.dpToPx(25));
        precipitationCard.setCardBackgroundColor(getCardBackgroundColor());
        // Toggling swRain goes through RainSwitchListener with this activity.
        viewBinding.swRain.setOnCheckedChangeListener(new RainSwitchListener(this));

        // Only the visibility scroll container gets setMinDataType(false); the other four keep the
        // container's default.
        viewBinding.visibilityScroll.setMinDataType(false);
        viewBinding.visibilityScroll.setLineChartView(viewBinding.visibilityChart);
        // 添加能见度图表的点击事件
        viewBinding.visibilityTitle.setOnClickListener(new app.radar.dialog.ClickDispatcher(5,this));
        visibilityCard = new ChartTooltipView(this, R.layout.weather_chart_visibility_tooltip_layout);
        visibilityCard.animationDirection = ChartTooltipView.CardAnimationDirection.BOTTOM_TOP;
        visibilityCard.cardWidth = (int) ViewUtils.dpToPx(58);
        visibilityCard.cardHeight = (int) ViewUtils.dpToPx(25);
        visibilityCard.createShowAnimator(
                PropertyValuesHolder.ofFloat(View.ALPHA, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f)
        ).setDuration(200);
        (visibilityCard.hideAnimator = ObjectAnimator.ofPropertyValuesHolder(visibilityCard,
                PropertyValuesHolder.ofFloat(View.ALPHA, 0f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f),
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0f)
        )).setDuration(200);
        visibilityCard.setPivotX(ViewUtils.dpToPx(65) / 2f);
        visibilityCard.setPivotY(ViewUtils.dpToPx(25));
        visibilityCard.setCardBackgroundColor(getCardBackgroundColor());

        viewBinding.uvIndexScroll.setLineChartView(viewBinding.uvIndexChart);
        viewBinding.uvIndexTitle.setText(getString(R.string.uv_index));
        // 添加UV指数图表的点击事件
        viewBinding.uvIndexTitle.setOnClickListener(new WeatherCardClickHandler(1,this));
        // The UV card reuses the visibility tooltip layout rather than a layout of its own.
        uvIndexCard = new ChartTooltipView(this, R.layout.weather_chart_visibility_tooltip_layout);
        uvIndexCard.animationDirection = ChartTooltipView.CardAnimationDirection.BOTTOM_TOP;
        uvIndexCard.cardWidth = (int) ViewUtils.dpToPx(58);
        uvIndexCard.cardHeight = (int) ViewUtils.dpToPx(25);
        uvIndexCard.createShowAnimator(
                PropertyValuesHolder.ofFloat(View.ALPHA, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f)
        ).setDuration(200);
        (uvIndexCard.hideAnimator = ObjectAnimator.ofPropertyValuesHolder(uvIndexCard,
                PropertyValuesHolder.ofFloat(View.ALPHA, 0f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f),
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0f)
        )).setDuration(200);
        uvIndexCard.setPivotX(ViewUtils.dpToPx(65) / 2f);
        uvIndexCard.setPivotY(ViewUtils.dpToPx(25));
        uvIndexCard.setCardBackgroundColor(getCardBackgroundColor());

        viewBinding.uvIndexInfo.setOnClickListener(new MultiActionClickListener(6,this));
        uvIndexCard.setOnClickListener(new ManageClickListener(6,this));
        // 添加当前UV指数值的点击事件
        viewBinding.uvIndexValueNow.setOnClickListener(new SettingClickListener(4,this));

        // Passing the activity as LifecycleOwner makes LiveData deliver changes only while the
        // activity is at least started, and drops the observer on destroy.
        AppConfig.liveData.observe(
                this,
                new WeatherTrendObserver(0, this));
    }

    /**
     * Rewrites the title to match showPrecipitationChance; it is meant to be called whenever that
     * flag changes, so the title and chart agree.
     */
    public final void updatePrecipitationTitle() {
        // The flag is set while the chart shows precipitationProbabilities, which hold the amounts.
        if (showPrecipitationChance) {
            // The "{rain}" placeholder is removed from the template and the spaces around it are
            // trimmed before the unit is appended.
            String precipTitle = getString(R.string.spec_precipitation).replace("{rain}", "").trim() + " ( " + WeatherFormat.getPrecipitationUnit() + " )";
            viewBinding.precipitationTitle.setText(precipTitle);
        } else {
            // The probability title gets a fixed " ( % )" suffix instead of the unit lookup.
            String precipitationChance = getString(R.string.precipitation_probability);
            precipitationChance = precipitationChance.concat(" ( % )");
            viewBinding.precipitationTitle.setText(precipitationChance);
        }
    }

    /**
     * Hides the line when either the UV values or the level names are null or empty. Otherwise it
     * shows the first entry with the value truncated: 5.7 with level "Moderate" reads "label: Lv 5
     * Moderate".
     */
    public final void updateUvIndexNow() {
        if (uvIndexValues == null || uvIndexValues.length <= 0 || uvLevels == null || uvLevels.length <= 0) {
            viewBinding.uvIndexValueNow.setVisibility(View.GONE);
        } else {
            // 构建UV指数描述文本：指数值 + 等级
            StringBuilder uvIndexText = new StringBuilder();
            uvIndexText.append(getString(R.string.spec_uv_index)).append(": ");
            uvIndexText.append("Lv ").append((int) uvIndexValues[0]);
            uvIndexText.append("  ").append(uvLevels[0]);

            viewBinding.uvIndexValueNow.setText(uvIndexText.toString());
            viewBinding.uvIndexValueNow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds the visibility chart from hourly items: it labels each hour, converts each
     * distance, records the integer bounds, then configures the chart and animates it. When the
     * animation ends, visibilityUpdater fills in the tooltip and catalog. The labels are written
     * into feelLikeLabels, so after this call that field holds visibility labels.
     */
    public final void updateVisibilityChart(String city, List<HourlyForecast> items) {
        // The catalog stays hidden until VisibilityRunnable shows it with the new bounds.
        viewBinding.visibilityCatalog.setVisibility(View.GONE);
        viewBinding.visibilityTitle.setText(city);
        viewBinding.visibilityChart.reset();

        visibilities = new float[items.size()];
        feelLikeLabels = new String[items.size()];
        // The bounds are reset so values from an earlier city or refresh cannot widen the axis.
        minVisibility = Integer.MAX_VALUE;
        maxVisibility = Integer.MIN_VALUE;

        for (int i = 0; i < items.size(); i++) {
            HourlyForecast item = items.get(i);

            // The first point is always labelled with the uppercased "now" string instead of a
            // time.
            if (i == 0) {
                feelLikeLabels[i] = getString(R.string.now).toUpperCase();
            } else {
                String dateString = hourFormat.format(new Date(item.time));
                // Midnight is detected in both 24-hour ("00:00") and 12-hour ("12 AM") output and
                // replaced by the date format, so day boundaries show a date.
                if ("00:00".equals(dateString) || "12 AM".equals(dateString)) {
                    dateString = midnightFormat.format(new Date(item.time));
                } else {
                    dateString = hourFormat.format(new Date(item.time));
                }
                feelLikeLabels[i] = dateString;
            }

            float val;
            // Key 22 holds the distance as text. parseDouble throws on non-numeric text and
            // nothing here catches it, while a missing value plots as 0.
            ForecastValue foreVal = item.getValue(22);
            if (foreVal != null) {
                double distance = Double.parseDouble(foreVal.value);
                // Distance unit 1 applies the kilometre-to-mile factor, e.g. 10 becomes
                // 6.21371192237.
                if(AppConfig.getDistanceUnit() == 1){
                    distance = distance * 0.621371192237;
                }
                val = (float) distance;
            } else {
                val = 0;
            }

            // The comparison uses the float, but the stored bound is truncated: a value of 6.8
            // becomes a bound of 6.
            if (minVisibility > val) minVisibility = (int) val;
            if (maxVisibility < val) maxVisibility = (int) val;

            visibilities[i] = val;
        }

        if (viewBinding.visibilityChart.getData() != null)
            viewBinding.visibilityChart.getData().clear();

        // The chart is sized to 72 points while the data set is added and shown, then resized to
        // the real item count at the end of the method.
        viewBinding.visibilityChart.setSize(72);

        // Created from the same arrays the loop just filled, so the chart and VisibilityRunnable
        // read identical values.
        ChartDataSet weatherChartTimeLineData = new ChartDataSet(feelLikeLabels, visibilities);
        weatherChartTimeLineData.setColor(weatherChartTimeLineData.lineColor = getResources().getColor(R.color.colorChartLine));
        weatherChartTimeLineData.enableFill();
        weatherChartTimeLineData.setGradientFill(getGradientFill());
        weatherChartTimeLineData.setThickness(5);
        weatherChartTimeLineData.enableSmoothLine();
        weatherChartTimeLineData.showValueText = true;
        weatherChartTimeLineData.showPointDots = true;

        viewBinding.visibilityChart.addData(weatherChartTimeLineData);

        // Worked cases: min 4 and max 10 give 3..10; equal bounds of 10 reset the low end (and
        // minVisibility) to 0, giving 0..10; all zeros give 0..0, widened to 0..1.
        int lowestValue = minVisibility;
        int highestValue = maxVisibility;

        if (lowestValue == highestValue) lowestValue = minVisibility = 0;
        if (lowestValue == 0) {
            lowestValue = 0;
        } else {
            lowestValue -= 1;
        }
        if (lowestValue == highestValue) highestValue += 1;

        // Guarantees setAxisRange receives a lower bound below the upper one.
        if (lowestValue >= highestValue) {
            int temp = lowestValue;
            lowestValue = highestValue;
            highestValue = temp;
        }

        getResources().getColor(R.color.colorTextSecondary);

        viewBinding.visibilityChart.showArea = true;
        viewBinding.visibilityChart.labelMode = 2;
        int primaryColor = getResources().getColor(R.color.colorTextSecondary);
        viewBinding.visibilityChart.style.labelColor = primaryColor;
        viewBinding.visibilityChart.tooltipView = visibilityCard;
        viewBinding.visibilityChart.setAxisRange(lowestValue, highestValue);
        viewBinding.visibilityChart.style.labelStyle = ChartStyles.ChartStyleType.NONE;
        viewBinding.visibilityChart.style.xAxisEnabled = true;
        viewBinding.visibilityChart.style.yAxisEnabled = false;
        viewBinding.visibilityChart.gridEnabled = false;
        viewBinding.visibilityChart.style.axisColor = Color.parseColor("#00E5E5E5");
        viewBinding.visibilityChart.style.axisThickness = 2f;
        ChartAnimation animation = new ChartAnimation();
        animation.interpolator = new BounceInterpolator();
        animation.delay = 0;
        // visibilityUpdater runs after the bounce animation and reads visibilities[0] and both
        // bounds, which is why they are set before show.
        animation.endAction = visibilityUpdater;
        viewBinding.visibilityChart.show(animation);

        viewBinding.visibilityChart.setSize(items.size());
    }

    /**
     * Each call commits a new SimpleDialogFragment tagged "p" with a fade transition; nothing here
     * checks for an existing dialog with that tag.
     */
    public final void showInfoDialog() {
        DialogFragment dialog = new SimpleDialogFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        dialog.show(ft, "p");
    }

    public static final int POSITION_FEEL_LIKE = 0;
    public static final int POSITION_WIND = 1;
    public static final int POSITION_PRECIPITATION = 2;
    public static final int POSITION_VISIBILITY = 3;
    public static final int POSITION_UV_INDEX = 4;

    /**
     * Called first in initView, before any view is configured.
     */
    public abstract void loadData();

    /**
     * Runs right after loadData and before the shared chart setup, so overrides see views that
     * have not yet been configured.
     */
    public abstract void changeUi();

    public abstract int getChartHeight();

    /**
     * Falls back to a two-stop translucent gradient when the subclass returns null or an empty
     * array; both updates pass the result to setGradientFill.
     */
    public int[] getGradientFill() {
        int[] value = getGradientColors();
        if (value == null || value.length == 0) return new int[]{
                Color.parseColor("#50B8C3D1"),
                Color.parseColor("#20B8C3D1")
        };
        return value;
    }

    public abstract int[] getGradientColors();

    public abstract int getCardBackgroundColor();

    /**
     * Derives the precipitation axis as {lower, upper} from the bounds the flag selects. Amounts
     * get five extra units of headroom below when the span is at most 15 and the lower value is at
     * least 5. Spans of 2 or less are widened by one, and the final swap orders the pair. With
     * chance bounds of max 80 and min 0, the lower value is 79 and the upper is 1; the span check
     * lifts the upper to 2, and the swap returns {2, 79}.
     */
    public final int[] getPrecipitationAxisRange() {
        int lowerBound = showPrecipitationChance ? (maxPrecipitationChance > 0 ? maxPrecipitationChance - 1 : 0)
                : maxPrecipitationAmount > 0 ? maxPrecipitationAmount - 1 : 0;
        int upperBound = showPrecipitationChance ? minPrecipitationChance + 1 : minPrecipitationAmount + 1;

        if (!showPrecipitationChance){
            // A span over 15 is left as it is; only narrower amount ranges are lowered by 5, and
            // only when that stays at or above zero.
            if (upperBound - lowerBound > 15){

            }else if (lowerBound - 5 >= 0){
                lowerBound -= 5;
            }
        }
        // 避免范围过小
        if (upperBound - lowerBound <= 2) {
            upperBound += 1;
        }
        // 确保范围不为零
        if (lowerBound == upperBound) {
            upperBound += 1;
        }
        // 交换边界以确保正确性
        if (lowerBound >= upperBound) {
            int temp = lowerBound;
            lowerBound = upperBound;
            upperBound = temp;
        }

        return new int[]{lowerBound, upperBound};
    }

    /**
     * Rebuilds the feels-like chart: it labels hours, converts temperatures, tracks bounds and
     * sign, shifts values when they straddle zero, then sets the axis and animates. When the
     * animation ends, feelLikeUpdater shows the first value, with the shift undone.
     */
    public final void updateFeelLikeChart(String cityName, List<HourlyForecast> hourlyForecasts) {
        viewBinding.feelLikeCatalog.setVisibility(View.GONE);
        viewBinding.feelLikeTitle.setText(cityName);
        viewBinding.feelLikeChart.reset();

        int length = hourlyForecasts.size();
        feelLikeValues = new double[length];
        feelLikeLabels = new String[length];
        iconCodes = new int[length];
        minFeelLike = Integer.MAX_VALUE;
        maxFeelLike = Integer.MIN_VALUE;
        // Reset per pass; only a strictly positive temperature clears it, so zero counts as
        // non-positive.
        allNonPositive = true;

        for (int i = 0; i < hourlyForecasts.size(); i++) {
            HourlyForecast hourlyForecast = hourlyForecasts.get(i);
            if (i == 0) {
                feelLikeLabels[i] = getString(R.string.now).toUpperCase();
            } else {
                feelLikeLabels[i] = hourFormat.format(new Date(hourlyForecast.time));
                // This midnight check accepts "00:00" and "0:00", not "12 AM" as the visibility
                // chart does.
                if (feelLikeLabels[i].equals("00:00") || feelLikeLabels[i].equals("0:00")) {
                    feelLikeLabels[i] = midnightFormat.format(new Date(hourlyForecast.time));
                }
            }
            // Stored per hour so the tooltip can show the first hour's weather icon.
            iconCodes[i] = hourlyForecast.weatherCode;

            double temperature;
            // Key 10 holds the feels-like value as text; without it the plain hourly temperature
            // is used. Both pass through convertTemperature, so the bounds are in the display
            // unit.
            ForecastValue fv = hourlyForecast.getValue(10);
            if (fv != null) {
                temperature = Double.parseDouble(fv.value);
                temperature = WeatherFormat.convertTemperature(temperature);
            } else {
                temperature = WeatherFormat.convertTemperature(hourlyForecast.temperature);
            }

            if (minFeelLike > temperature) {
                minFeelLike = temperature;
            }
            if (maxFeelLike < temperature) {
                maxFeelLike = temperature;
            }

            feelLikeValues[i] = temperature;

            if (temperature > 0) {
                allNonPositive = false;
            }
        }

        if (viewBinding.feelLikeChart.getData() != null) {
            viewBinding.feelLikeChart.getData().clear();
        }

        // When readings straddle zero, every value is shifted up by the minimum. For example, -3
        // and 2 become 0 and 5, and FeelLikeRunnable adds -3 back to show the first label.
        if (minFeelLike < 0 && !allNonPositive) {
            for (int i = 0; i < feelLikeValues.length; i++) {
                feelLikeValues[i] -= minFeelLike;
            }
        }

        // The unshifted minimum and the sign flag go in with the data, so the data set has what it
        // needs to relate shifted values to real ones.
        ChartDataSet chartDataSet = new ChartDataSet(feelLikeLabels, feelLikeValues, minFeelLike, iconCodes, allNonPositive);
        chartDataSet.setColor(chartDataSet.lineColor = getResources().getColor(R.color.colorChartLine));
        chartDataSet.enableFill();
        chartDataSet.setGradientFill(getGradientFill());
        chartDataSet.setThickness(4);
        chartDataSet.enableSmoothLine();
        chartDataSet.showValueText = true;
        chartDataSet.showPointDots = true;

        viewBinding.feelLikeChart.addData(chartDataSet);

        // 设置最小可显示温度范围
        int minDisplayTemperature = (int) (minFeelLike > 0 ? minFeelLike - 1 : minFeelLike);
        int maxDisplayTemperature = (int) maxFeelLike;

        getResources().getColor(R.color.colorTextSecondary);

        // An equal pair is widened to one degree, and the swap below keeps the lower bound under
        // the upper one before setAxisRange.
        if (minDisplayTemperature == maxDisplayTemperature)
            maxDisplayTemperature += 1;
        if (minDisplayTemperature >= maxDisplayTemperature) {
            int temp = minDisplayTemperature;
            minDisplayTemperature = maxDisplayTemperature;
            maxDisplayTemperature = temp;
        }

        viewBinding.feelLikeChart.showArea = true;
        viewBinding.feelLikeChart.labelMode = 0;
        int primaryColor = getResources().getColor(R.color.colorTextSecondary);
        viewBinding.feelLikeChart.style.labelColor = primaryColor;
        viewBinding.feelLikeChart.tooltipView = feelLikeCard;
        viewBinding.feelLikeChart.setAxisRange(minDisplayTemperature, maxDisplayTemperature);
        viewBinding.feelLikeChart.style.labelStyle = ChartStyles.ChartStyleType.NONE;
        viewBinding.feelLikeChart.style.xAxisEnabled = true;
        viewBinding.feelLikeChart.style.yAxisEnabled = false;
        viewBinding.feelLikeChart.gridEnabled = false;
        viewBinding.feelLikeChart.style.axisColor = Color.parseColor("#00E5E5E5");
        viewBinding.feelLikeChart.style.axisThickness = 2f;
        ChartAnimation animation = new ChartAnimation();
        animation.interpolator = new BounceInterpolator();
        animation.delay = 0;
        // feelLikeUpdater reads feelLikeValues, iconCodes and both bounds, all filled above before
        // show is called.
        animation.endAction = feelLikeUpdater;
        viewBinding.feelLikeChart.show(animation);

        viewBinding.feelLikeChart.setSize(hourlyForecasts.size());
    }

    /**
     * Created with the activity, so each chart's animation can reuse the same endAction instance
     * on every refresh.
     */
    public final FeelLikeRunnable feelLikeUpdater = new FeelLikeRunnable();
    public final WindSpeedRunnable windSpeedUpdater = new WindSpeedRunnable();
    public final PrecipitationRunnable precipitationUpdater = new PrecipitationRunnable();
    public final VisibilityRunnable visibilityUpdater = new VisibilityRunnable();
    public final UvIndexRunnable uvIndexUpdater = new UvIndexRunnable();

    private final class FeelLikeRunnable implements Runnable {
        @Override
        public final void run() {
            // An empty forecast list leaves the tooltip and catalog untouched.
            if (feelLikeValues.length > 0) {
                double val = feelLikeValues[0];
                // Undoes the shift from updateFeelLikeChart so the label shows the real
                // temperature, truncated and suffixed with a degree sign.
                if (minFeelLike < 0 && !allNonPositive) {
                    val += minFeelLike;
                }
                getResources().getColor(R.color.colorTextSecondary);
                if (viewBinding.feelLikeChart.getPointRects().size() > 0) {
                    feelLikeCard.setIconContent(viewBinding.feelLikeChart.getPointRects().get(0),
                            ((int) val) + "°",
                            iconCodes[0]);
                }
                viewBinding.feelLikeChart.showTooltip(feelLikeCard);
                // Unlike the wind and precipitation catalogs, this one takes the maximum first and
                // the minimum second, paired with the chart's max and min Y.
                viewBinding.feelLikeCatalog.setTexts(((int) maxFeelLike) + "°",
                        ((int) minFeelLike) + "°",
                        viewBinding.feelLikeChart.getMaxY(),
                        viewBinding.feelLikeChart.getMinY());
                viewBinding.feelLikeCatalog.setVisibility(View.VISIBLE);
            }
        }
    }

    // 添加风速图表更新Runnable类
    private final class WindSpeedRunnable implements Runnable {
        @SuppressLint("DefaultLocale")
        @Override
        public final void run() {
            // Every step is inside a try block, so a missing wind array or view is printed as a
            // stack trace instead of ending the callback.
            try {
                if (viewBinding.windSpeedChart.getPointRects().size() > 0) {
                    // Locale.US keeps a dot as the decimal separator; one decimal place turns
                    // 3.456 into "3.5".
                    windSpeedCard.setTextContent(viewBinding.windSpeedChart.getPointRects().get(0),
                            String.format(Locale.US, "%.1f", windSpeeds[0]),
                            windSpeedTimes[0]);
                }

                viewBinding.windSpeedChart.showTooltip(windSpeedCard);
                viewBinding.windSpeedCatalog.setTexts(String.valueOf(minWindSpeed),
                        String.valueOf(maxWindSpeed),
                        viewBinding.windSpeedChart.getMaxY(),
                        viewBinding.windSpeedChart.getMinY());
                viewBinding.windSpeedCatalog.setVisibility(View.VISIBLE);
                // 显示提示按钮
                viewBinding.btnInf.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 添加降水量图表更新Runnable类
    public final class PrecipitationRunnable implements Runnable {
        /**
         * Exposes the enclosing activity, so code outside this class that receives the runnable
         * can reach it.
         */
        public final ActivityWeatherTrendBase<?> owner = ActivityWeatherTrendBase.this;

        @Override
        public final void run() {
            try {
                if (viewBinding.precipitationChart.getPointRects().size() > 0) {
                    // 根据当前数据源选择正确的数组和范围
                    if (showPrecipitationChance) {
                        precipitationCard.setValueContent(viewBinding.precipitationChart.getPointRects().get(0),
                                precipitationProbabilities[0]);
                    } else {
                        precipitationCard.setValueContent(viewBinding.precipitationChart.getPointRects().get(0),
                                precipitationAmounts[0]);
                    }
                }

                viewBinding.precipitationChart.showTooltip(precipitationCard);


                if (showPrecipitationChance) {
                    viewBinding.precipitationCatalog.setTexts(String.valueOf(minPrecipitationChance),
                            String.valueOf(maxPrecipitationChance),
                            viewBinding.precipitationChart.getMaxY(),
                            viewBinding.precipitationChart.getMinY());
                } else {
                    viewBinding.precipitationCatalog.setTexts(String.valueOf(minPrecipitationAmount),
                            String.valueOf(maxPrecipitationAmount),
                            viewBinding.precipitationChart.getMaxY(),
                            viewBinding.precipitationChart.getMinY());
                }
                viewBinding.precipitationCatalog.setVisibility(View.VISIBLE);

                // WeatherUpdateRunnable is queued on swRain's message queue 500ms later and
                // receives this runnable.
                viewBinding.swRain.postDelayed(new WeatherUpdateRunnable(4,this), 500);
                // Restores the card's scale to full over 200ms, matching the cards' show animator.
                precipitationCard.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private final class VisibilityRunnable implements Runnable {
        @Override
        public final void run() {
            if (viewBinding.visibilityChart.getPointRects().size() > 0) {
                // The cast binds before the multiplication, so the value is truncated first and
                // then made float: 6.8 is shown as 6.0.
                visibilityCard.setValueContent(viewBinding.visibilityChart.getPointRects().get(0),
                        (int) visibilities[0] * 1f);
            }
            viewBinding.visibilityChart.showTooltip(visibilityCard);
            // The maximum comes first and the minimum second, the same order as the feels-like and
            // UV catalogs.
            viewBinding.visibilityCatalog.setTexts(String.valueOf(maxVisibility),
                    String.valueOf(minVisibility),
                    viewBinding.visibilityChart.getMaxY(),
                    viewBinding.visibilityChart.getMinY());
            viewBinding.visibilityCatalog.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 根据UV指数等级获取对应的颜色
     *
     * @param level UV指数等级
     * @return 对应颜色值
     */
    public final int getUvColor(int level) {
        // Level ranges map to colours: 0–2 strong, 3–5 moderate, 6–7 high, 8–10 very_high.
        // Anything else, including negative levels, falls to mostHigh.
        switch (level) {
            case 0:
            case 1:
            case 2:
                return getResources().getColor(R.color.strong);
            case 3:
            case 4:
            case 5:
                return getResources().getColor(R.color.moderate);
            case 6:
            case 7:
                return getResources().getColor(R.color.high);
            case 8:
            case 9:
            case 10:
                return getResources().getColor(R.color.very_high);
            default:
                return getResources().getColor(R.color.mostHigh);
        }
    }

    private final class UvIndexRunnable implements Runnable {
        @Override
        public final void run() {
            // uvIndexValues[0] is read only when the chart has point rects; the text is the
            // truncated level and the raw float is passed alongside it.
            if (viewBinding.uvIndexChart.getPointRects().size() > 0) {
                uvIndexCard.setTextContent(viewBinding.uvIndexChart.getPointRects().get(0),
                        "" + (int) uvIndexValues[0],
                        uvIndexValues[0]);
            }
            viewBinding.uvIndexChart.showTooltip(uvIndexCard);
            // Shows the maximum first and the minimum second from the integer UV bounds, paired
            // with the chart's max and min Y.
            viewBinding.uvIndexCatalog.setTexts(String.valueOf(maxUvIndex),
                    String.valueOf(minUvIndex),
                    viewBinding.uvIndexChart.getMaxY(),
                    viewBinding.uvIndexChart.getMinY());
            viewBinding.uvIndexCatalog.setVisibility(View.VISIBLE);
        }
    }
}
