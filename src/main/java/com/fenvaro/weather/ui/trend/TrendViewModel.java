/*
 * Holds the views and per-day arrays behind five scrolling daily line charts: felt temperature,
 * wind speed, precipitation amount, precipitation probability and UV index. init must run first to
 * look up the views, build each chart's tooltip and fetch the date formatters; setFormatTimezone
 * then applies the city's zone, and each chart's set method fills its arrays from a list of
 * DailyWeatherEntity, resets its min/max pair, works out axis bounds and starts the chart
 * animation. When that animation ends, the chart's Runnable reads index 0 of the same arrays to
 * place a tooltip on the first day, then shows the scale catalog. All five set methods replace the
 * shared mLabels field with a new array, so it holds the labels of whichever chart was set last.
 */
package com.fenvaro.weather.ui.trend;

import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.ContentLoadingProgressBar;

import ixsanix.app.weather.base.entities.CityEntity;
import ixsanix.app.weather.base.entities.DailyWeatherEntity;

import com.fenvaro.weather.R;
import com.fenvaro.weather.WeatherViewModel;
import com.fenvaro.weather.utils.DateFormatUtils;
import com.fenvaro.weather.utils.UITool;
import com.fenvaro.weather.utils.WeatherTool;
import anim.ChartAnimation;
import model.ChartDataSet;
import styles.ChartStyles;
import tooltip.ChartTooltipView;
import com.fenvaro.weather.widget.chart.util.Tools;
import com.fenvaro.weather.view.chart.view.TrendLineChartView;
import com.fenvaro.weather.widget.view.CatalogView;
import com.fenvaro.weather.widget.view.MineHorizontalScrollView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TrendViewModel extends WeatherViewModel {

    /**
     * Both formatters come from DateFormatUtils in init and take the city's zone in
     * setFormatTimezone; mDateFormat turns every day after the first into its x-axis label.
     */
    public SimpleDateFormat mDateFormat, mWeekFormat;

    public ContentLoadingProgressBar mProgressBar;
    public TextView mTitleNameText;

    /**
     * Replaced, not refilled, by every chart set method and passed to that chart's data set; after
     * several calls it holds only the labels of the chart set last.
     */
    public String[] mLabels;
    public String[] mUvDescText;
    /**
     * Per-day values in list order, rebuilt by their set method; the tooltip Runnables read index
     * 0 at the moment they run, so a second set call before the first animation ends makes them
     * read the newer arrays.
     */
    public float[] mAmountValues;
    public float[] mWindSpeedValues;
    public float[] mProbValues;
    /**
     * Holds felt temperatures, shifted up by the minimum when that minimum is negative, so after
     * the shift no entry is below zero.
     */
    public double[] mTempValues;
    public float[] mUvIndexValues;

    /**
     * One rotation per day, filled in setWindSpeedChartView and given to the wind data set; the
     * tooltip uses the first entry.
     */
    public int[] mWindRotas;

    /**
     * Icon ids from UITool.getWeatherIcon for each day's icon, given to the felt-temperature data
     * set and to its first-day tooltip.
     */
    public int[] mWeatherIds;
    //气温的最小最大值
    public int mTempMinValue = Integer.MAX_VALUE;
    /**
     * Each minimum starts at Integer.MAX_VALUE and each maximum at Integer.MIN_VALUE, so the first
     * reading replaces both; every set method puts its pair back to these values before scanning,
     * so an earlier list never leaks into new bounds.
     */
    public int mTempMaxValue = Integer.MIN_VALUE;
    //风速的最小最大值
    public int mWindMinValue = Integer.MAX_VALUE;
    public int mWindMaxValue = Integer.MIN_VALUE;
    //预计降水量的最小最大值
    public int mAmountMinValue = Integer.MAX_VALUE;
    public int mAmountMaxValue = Integer.MIN_VALUE;
    //降水概率的最小最大值
    public int mProbMinValue = Integer.MAX_VALUE;
    public int mProbMaxValue = Integer.MIN_VALUE;

    //紫外线指数的最大最小值
    public int mUvMinValue = Integer.MAX_VALUE;
    public int mUvMaxValue = Integer.MIN_VALUE;

    //体感温度表
    public TrendLineChartView mFeelLikeChart;
    public TextView mFLChartTitle;
    public ChartTooltipView mFeelLikeTip;
    public CatalogView mFLCatalog;
    public MineHorizontalScrollView mFeelLikeScroll;

    //风速表
    public TrendLineChartView mWindSpeedChart;
    public TextView mWSChartTitle;
    public ChartTooltipView mWindSpeedTip;
    public CatalogView mWindSpeedCatalog;
    public MineHorizontalScrollView mWindSpeedScroll;

    //预计降水量表
    public TrendLineChartView mPrecipitationChart;
    public TextView mPrecipitationTitle;
    public ChartTooltipView mPrecipitationTip;
    public CatalogView mPrecipitationCatalog;
    public MineHorizontalScrollView mPrecipitationScroll;

    //降水概率表
    public TrendLineChartView mProbabilityChart;
    public TextView mProbabilityTitle;
    public ChartTooltipView mProbabilityTip;
    public CatalogView mProbabilityCatalog;
    public MineHorizontalScrollView mProbabilityScroll;

    //紫外线指数表
    public TrendLineChartView mUvIndexChart;
    public TextView mUvIndexTitle;
    /**
     * Tinted by getLevelColor with the first day's UV level, then with the level of the item
     * reported by the chart whenever scrolling stops.
     */
    public AppCompatImageView mUvIndexInfoBtn;
    public ChartTooltipView mUvIndexTip;
    public CatalogView mUvIndexCatalog;
    public MineHorizontalScrollView mUvIndexScroll;

    //曲线动画结束
    public Runnable mFeelLikeTips = new Runnable() {
        // Runs as the end action of the felt-temperature animation and needs mTempValues and
        // mWeatherIds from the same setFeelLikeChartView call.
        @Override
        public void run() {
            // Undoes the shift made in setFeelLikeChartView. When the minimum is negative, the
            // stored value is temp minus that minimum, so adding the minimum back gives the real
            // reading. With readings -5 and 3, the stored first value is 0 and the tooltip shows 0
            // + -5 = -5. The sum is truncated once, as the day's own page shows the reading.
            double tips = mTempValues[0];
            if (mTempMinValue < 0) {
                tips = tips + mTempMinValue;
            }
            // The tooltip is anchored to the area of entry 0 of the chart's first set, i.e. the
            // first day.
            mFeelLikeTip.prepare(mFeelLikeChart.getEntriesArea(0).get(0),
                    WeatherTool.getTemperature(tips),
                    mWeatherIds[0]);
            mFeelLikeChart.showTooltip(mFeelLikeTip, true);

            // The catalog shows the rounded extremes, the floor of the lowest and the ceiling of
            // the highest reading, not the shifted values; readings -2.3 and 6.1 give the texts
            // for -3 and 7.
            String max = WeatherTool.getTemperature(mTempMaxValue);
            String min = WeatherTool.getTemperature(mTempMinValue);
            mFLCatalog.setParams(max,
                    min,
                    mFeelLikeChart.getMaxY(),
                    mFeelLikeChart.getMinY()
            );
            // Showing the catalog only here keeps it hidden while the curve animates, since
            // setFeelLikeChartView sets it to GONE first.
            mFLCatalog.setVisibility(View.VISIBLE);
        }
    };

    //曲线动画结束
    public Runnable mWindSpeedTips = new Runnable() {
        // End action of the wind animation; the tooltip text is the first day's speed as a whole
        // number (stored speeds are already whole), and mWindRotas[0] goes with it.
        @Override
        public void run() {
            mWindSpeedTip.prepare(mWindSpeedChart.getEntriesArea(0).get(0),
                    "" + (int) mWindSpeedValues[0],
                    mWindRotas[0]);
            mWindSpeedChart.showTooltip(mWindSpeedTip, true);
            //刻度
            mWindSpeedCatalog.setParams(
                    String.valueOf(mWindMaxValue),
                    String.valueOf(mWindMinValue),
                    mWindSpeedChart.getMaxY(),
                    mWindSpeedChart.getMinY()
            );
            mWindSpeedCatalog.setVisibility(View.VISIBLE);
        }
    };

    //曲线动画结束
    public Runnable mPrecipitationTips = new Runnable() {
        // End action of the precipitation animation: the first day's amount goes to the tooltip as
        // a float, and the catalog gets the whole-number extremes from setPrecipitationChartView.
        @Override
        public void run() {
            mPrecipitationTip.prepare(mPrecipitationChart.getEntriesArea(0).get(0),
                    mAmountValues[0]);
            mPrecipitationChart.showTooltip(mPrecipitationTip, true);
            mPrecipitationCatalog.setParams(
                    String.valueOf(mAmountMaxValue),
                    String.valueOf(mAmountMinValue),
                    mPrecipitationChart.getMaxY(),
                    mPrecipitationChart.getMinY()
            );
            mPrecipitationCatalog.setVisibility(View.VISIBLE);
        }
    };

    //曲线动画结束
    public Runnable mProbabilityTips = new Runnable() {
        // Same sequence for probability; the tooltip takes mProbValues[0], which was truncated to
        // a whole number when stored.
        @Override
        public void run() {
            mProbabilityTip.prepare(mProbabilityChart.getEntriesArea(0).get(0),
                    mProbValues[0]);
            mProbabilityChart.showTooltip(mProbabilityTip, true);
            mProbabilityCatalog.setParams(
                    String.valueOf(mProbMaxValue),
                    String.valueOf(mProbMinValue),
                    mProbabilityChart.getMaxY(),
                    mProbabilityChart.getMinY()
            );
            mProbabilityCatalog.setVisibility(View.VISIBLE);
        }
    };

    //曲线动画结束
    public Runnable mUvIndexTips = new Runnable() {
        // The UV tooltip text joins the first day's description and its whole index with a space,
        // and the raw float index is passed as the third argument.
        @Override
        public void run() {
            mUvIndexTip.prepare(mUvIndexChart.getEntriesArea(0).get(0),
                    mUvDescText[0] + " " + (int) mUvIndexValues[0],
                    mUvIndexValues[0]);
            mUvIndexChart.showTooltip(mUvIndexTip, true);
            mUvIndexCatalog.setParams(
                    String.valueOf(mUvMaxValue),
                    String.valueOf(mUvMinValue),
                    mUvIndexChart.getMaxY(),
                    mUvIndexChart.getMinY()
            );
            mUvIndexCatalog.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Finds the felt-temperature views in the inflated layout and links the chart to its scroll
     * view before building the tooltip; a missing id gives null and the setLineChartView call then
     * throws.
     */
    private void initFeelLikeViews(Context context, View view) {
        mFeelLikeChart = view.findViewById(R.id.feel_like_chart);
        mFLChartTitle = view.findViewById(R.id.feel_like_title);
        mFLCatalog = view.findViewById(R.id.feel_like_catalog);
        mFeelLikeScroll = view.findViewById(R.id.feel_like_scroll);
        mFeelLikeScroll.setLineChartView(mFeelLikeChart);
        // This tooltip and the wind one also receive an image id and a flag, true here and false
        // for wind; the other three receive only a value id.
        mFeelLikeTip =
                new ChartTooltipView(context, R.layout.layout_feel_like_tool_tip,
                        R.id.value, R.id.image, true);
        // ChartTooltipView settings shared by all five charts: 58 by 25 dp in size, a fade with scale over
        // 200 ms, and the same pivot.
        mFeelLikeTip.setVerticalAlignment(ChartTooltipView.CardAnimationDirection.BOTTOM_TOP);
        mFeelLikeTip.setDimensions((int) Tools.fromDpToPx(58), (int) Tools.fromDpToPx(25));
        mFeelLikeTip.setEnterAnimation(PropertyValuesHolder.ofFloat(View.ALPHA, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f)).setDuration(200);
        mFeelLikeTip.setExitAnimation(PropertyValuesHolder.ofFloat(View.ALPHA, 0f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f),
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0f)).setDuration(200);
        mFeelLikeTip.setPivotX(Tools.fromDpToPx(65) / 2);
        // Pivot Y at the full 25 dp height puts the pivot on the bottom edge, so the scale
        // animations grow up from it and shrink back toward it; pivot X is half of 65 dp.
        mFeelLikeTip.setPivotY(Tools.fromDpToPx(25));
    }

    /**
     * Same wiring as initFeelLikeViews for the precipitation chart, with a tooltip holding only a
     * value field.
     */
    private void initPrecipitationViews(Context context, View view) {
        mPrecipitationChart = view.findViewById(R.id.precipitation_chart);
        mPrecipitationTitle = view.findViewById(R.id.precipitation_title);
        mPrecipitationCatalog = view.findViewById(R.id.precipitation_catalog);
        mPrecipitationScroll = view.findViewById(R.id.precipitation_scroll);
        mPrecipitationScroll.setLineChartView(mPrecipitationChart);
        mPrecipitationTip =
                new ChartTooltipView(context, R.layout.layout_precipitation_tool_tip, R.id.value);
        mPrecipitationTip.setVerticalAlignment(ChartTooltipView.CardAnimationDirection.BOTTOM_TOP);
        mPrecipitationTip.setDimensions((int) Tools.fromDpToPx(58), (int) Tools.fromDpToPx(25));
        mPrecipitationTip.setEnterAnimation(PropertyValuesHolder.ofFloat(View.ALPHA, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f)).setDuration(200);
        mPrecipitationTip.setExitAnimation(PropertyValuesHolder.ofFloat(View.ALPHA, 0f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f),
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0f)).setDuration(200);
        mPrecipitationTip.setPivotX(Tools.fromDpToPx(65) / 2);
        mPrecipitationTip.setPivotY(Tools.fromDpToPx(25));
    }

    private void initProbabilityViews(Context context, View view) {
        mProbabilityChart = view.findViewById(R.id.rain_prob_chart);
        mProbabilityTitle = view.findViewById(R.id.rain_prob_title);
        mProbabilityCatalog = view.findViewById(R.id.rain_prob_catalog);
        mProbabilityScroll = view.findViewById(R.id.rain_prob_scroll);
        mProbabilityScroll.setLineChartView(mProbabilityChart);
        // Uses the precipitation tooltip layout but gets its own instance, as each chart holds its
        // own tooltip.
        mProbabilityTip =
                new ChartTooltipView(context, R.layout.layout_precipitation_tool_tip, R.id.value);
        mProbabilityTip.setVerticalAlignment(ChartTooltipView.CardAnimationDirection.BOTTOM_TOP);
        mProbabilityTip.setDimensions((int) Tools.fromDpToPx(58), (int) Tools.fromDpToPx(25));
        mProbabilityTip.setEnterAnimation(PropertyValuesHolder.ofFloat(View.ALPHA, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f)).setDuration(200);
        mProbabilityTip.setExitAnimation(PropertyValuesHolder.ofFloat(View.ALPHA, 0f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f),
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0f)).setDuration(200);
        mProbabilityTip.setPivotX(Tools.fromDpToPx(65) / 2);
        mProbabilityTip.setPivotY(Tools.fromDpToPx(25));
    }

    /**
     * Also finds the UV info button, which setUvIndexChartView tints by UV level.
     */
    private void initUvIndexViews(Context context, View view) {
        mUvIndexInfoBtn = view.findViewById(R.id.uv_index_info);
        mUvIndexChart = view.findViewById(R.id.uv_index_chart);
        mUvIndexTitle = view.findViewById(R.id.uv_index_title);
        mUvIndexCatalog = view.findViewById(R.id.uv_index_catalog);
        mUvIndexScroll = view.findViewById(R.id.uv_index_scroll);
        mUvIndexScroll.setLineChartView(mUvIndexChart);
        mUvIndexTip =
                new ChartTooltipView(context, R.layout.layout_uv_index_tool_tip, R.id.value);
        mUvIndexTip.setVerticalAlignment(ChartTooltipView.CardAnimationDirection.BOTTOM_TOP);
        mUvIndexTip.setDimensions((int) Tools.fromDpToPx(58), (int) Tools.fromDpToPx(25));
        mUvIndexTip.setEnterAnimation(PropertyValuesHolder.ofFloat(View.ALPHA, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f)).setDuration(200);
        mUvIndexTip.setExitAnimation(PropertyValuesHolder.ofFloat(View.ALPHA, 0f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f),
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0f)).setDuration(200);
        mUvIndexTip.setPivotX(Tools.fromDpToPx(65) / 2);
        mUvIndexTip.setPivotY(Tools.fromDpToPx(25));
    }

    /**
     * Wired like the other charts; its tooltip later receives mWindRotas[0] alongside the speed
     * text.
     */
    private void initWindSpeedViews(Context context, View view) {
        mWindSpeedChart = view.findViewById(R.id.wind_speed_chart);
        mWSChartTitle = view.findViewById(R.id.wind_speed_title);
        mWindSpeedCatalog = view.findViewById(R.id.wind_speed_catalog);
        mWindSpeedScroll = view.findViewById(R.id.wind_speed_scroll);
        mWindSpeedScroll.setLineChartView(mWindSpeedChart);
        mWindSpeedTip =
                new ChartTooltipView(context, R.layout.layout_wind_speed_tool_tip,
                        R.id.value, R.id.image, false);
        mWindSpeedTip.setVerticalAlignment(ChartTooltipView.CardAnimationDirection.BOTTOM_TOP);
        mWindSpeedTip.setDimensions((int) Tools.fromDpToPx(58), (int) Tools.fromDpToPx(25));
        mWindSpeedTip.setEnterAnimation(PropertyValuesHolder.ofFloat(View.ALPHA, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f)).setDuration(200);
        mWindSpeedTip.setExitAnimation(PropertyValuesHolder.ofFloat(View.ALPHA, 0f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f),
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0f)).setDuration(200);
        mWindSpeedTip.setPivotX(Tools.fromDpToPx(65) / 2);
        mWindSpeedTip.setPivotY(Tools.fromDpToPx(25));
    }

    /**
     * Maps a whole UV level to a colour resource in five bands: 0 to 2, 3 to 5, 6 and 7, 8 to 10,
     * and anything else, which includes negative values and 11 or more. For example 7 gives
     * uv_level_3 and 12 gives uv_level_5.
     */
    public int getLevelColor(Context context, int level) {
        int color;
        switch (level) {
            case 0:
            case 1:
            case 2:
                color = context.getResources()
                        .getColor(R.color.uv_level_0);
                break;
            case 3:
            case 4:
            case 5:
                color = context.getResources()
                        .getColor(R.color.uv_level_1);
                break;
            case 6:
            case 7:
                color = context.getResources()
                        .getColor(R.color.uv_level_3);
                break;
            case 8:
            case 9:
            case 10:
                color = context.getResources()
                        .getColor(R.color.uv_level_4);
                break;
            default:
                color = context.getResources()
                        .getColor(R.color.uv_level_5);
                break;
        }
        return color;
    }

    /**
     * Must run before the set and show methods, since they dereference the views and formatters
     * assigned here.
     */
    public void init(Context context, View view) {
        mTitleNameText = (TextView) view.findViewById(R.id.tv_title);
        mProgressBar = (ContentLoadingProgressBar) view.findViewById(R.id.progress_circular);
        mDateFormat = DateFormatUtils.getDateFormat();
        mWeekFormat = DateFormatUtils.getWeekDateFormat();

        // Each helper touches only its own chart's fields, so their order here does not matter.
        initFeelLikeViews(context, view);
        initWindSpeedViews(context, view);
        initPrecipitationViews(context, view);
        initProbabilityViews(context, view);
        initUvIndexViews(context, view);
    }

    /**
     * Fills the felt-temperature chart: the first day is labelled with the uppercased today
     * string, the rest with mDateFormat, and each day's felt temperature is read while the rounded
     * extremes are tracked. The list must hold at least one day, as the end action reads index 0.
     * The scroll position is left where it was, unlike the other four set methods.
     */
    public void setFeelLikeChartView(Context context, String title,
            List<DailyWeatherEntity> entityList) {
        // Hidden until mFeelLikeTips runs, so the old scale is not shown while the new curve
        // animates.
        mFLCatalog.setVisibility(View.GONE);
        mFLChartTitle.setText(title);
        // Removes the previous tooltip; a new one is placed only when the animation ends.
        mFeelLikeChart.dismissAllTooltips();

        int size = entityList.size();
        // One column of the chart's item width a day, as its scrolling reckons, for ten days or sixteen.
        mFeelLikeChart.setSize(size);
        mTempValues = new double[size];
        mLabels = new String[size];
        mWeatherIds = new int[size];

        mTempMinValue = Integer.MAX_VALUE;
        mTempMaxValue = Integer.MIN_VALUE;

        for (int i = 0; i < entityList.size(); i++) {
            DailyWeatherEntity data = entityList.get(i);
            if (i == 0) {
                mLabels[i] = context.getString(R.string.co_today).toUpperCase();
            } else mLabels[i] = mDateFormat.format(new Date(data.getTimeMillis()));

            mWeatherIds[i] = UITool.getWeatherIcon(data.getDayIcon());
            double temp = data.getDayRealFeelTemp();
            // The comparison uses the double, but the stored minimum is rounded down and the
            // maximum up. So -4.6 is kept as -5 and 7.9 as 8, and later readings are compared
            // against the rounded value.
            if (mTempMinValue > temp) {
                mTempMinValue = (int) Math.floor(temp);
            }
            if (mTempMaxValue < temp) {
                mTempMaxValue = (int) Math.ceil(temp);
            }
            mTempValues[i] = temp;
        }

        // getData() can be null before the first call, hence the check; the previous data is
        // emptied before the new set is added.
        if (mFeelLikeChart.getData() != null) {
            mFeelLikeChart.getData().clear();
        }

        // shift values so that negative temperatures are drawn above zero
        if (mTempMinValue < 0) {
            // With readings -4.6 and 2.0 the minimum is -5, so the stored values become 0.4 and
            // 7.0.
            for (int i = 0; i < mTempValues.length; i++) {
                mTempValues[i] -= mTempMinValue;
            }
        }

        // This constructor also takes the rounded minimum used for the shift and the icon ids,
        // which the other charts' data sets do not receive.
        ChartDataSet lineSet = new ChartDataSet(mLabels, mTempValues, mTempMinValue, mWeatherIds);
        int lineColor = context.getResources().getColor(R.color.color_line_yellow);
        lineSet.setColor(lineColor).setDotsColor(lineColor)
                .setGradientFill(new int[]{Color.parseColor("#50F0C723"), Color.parseColor("#20F0C723")}, null)
                .setThickness(5).setValueLine(true).setSmooth(true);
        mFeelLikeChart.addData(lineSet);

        // The lower bound drops by one only for a positive minimum. Tracing readings 4.2 then 9.1:
        // the first sets min to 4 and max to 5, the second raises max to 10, so the bounds are 3
        // and 10 and no shift happens.
        int minValue = mTempMinValue;
        if (mTempMinValue > 0) {
            minValue = mTempMinValue - 1;
        }

        int maxValue = mTempMaxValue;
        // The bounds only meet when every reading is the same whole value at or below 0. For
        // example, all -3 gives -3..-3, which becomes -3..-2.
        if (minValue == maxValue) {
            maxValue += 1;
        }

        // After the tooltip, bounds and style are set, show() starts a bounce animation from alpha
        // 0 whose end action is mFeelLikeTips.
        mFeelLikeChart.setLineType(0)
                .setLabelsColor(Color.WHITE)
                .setTooltips(mFeelLikeTip)
                .setAxisBorderValues(minValue, maxValue)
                .setYLabels(ChartStyles.ChartStyleType.NONE)
                .setXAxis(true)
                .setYAxis(false)
                .setPointClickable(false)
                .setAxisColor(Color.parseColor("#66DDDDDD"))
                .setAxisThickness(2)
                .show(new ChartAnimation().setInterpolator(new BounceInterpolator()).fromAlpha(0)
                        .withEndAction(mFeelLikeTips));
    }

    /**
     * Call after init, as the formatters are created there; only labels formatted afterwards use
     * the new zone, so call it before the set methods.
     */
    public void setFormatTimezone(CityEntity cityEntity) {
        mDateFormat.setTimeZone(cityEntity.getTimeZone());
        mWeekFormat.setTimeZone(cityEntity.getTimeZone());
    }

    /**
     * Fills the precipitation chart; amounts pass through WeatherTool.getRainSnowValue as whole
     * numbers, so extremes are tracked without rounding.
     */
    public void setPrecipitationChartView(Context context,
            String title,
            List<DailyWeatherEntity> entityList) {
        // Returns the strip to the first day, where the tooltip appears after the animation.
        mPrecipitationScroll.smoothScrollTo(0, 0);
        mPrecipitationCatalog.setVisibility(View.GONE);
        mPrecipitationTitle.setText(title);
        mPrecipitationChart.dismissAllTooltips();

        int size = entityList.size();
        mPrecipitationChart.setSize(size);
        mAmountValues = new float[size];
        mLabels = new String[size];

        mAmountMinValue = Integer.MAX_VALUE;
        mAmountMaxValue = Integer.MIN_VALUE;

        for (int i = 0; i < entityList.size(); i++) {
            DailyWeatherEntity data = entityList.get(i);
            if (i == 0) {
                mLabels[i] = context.getString(R.string.co_today).toUpperCase();
            } else mLabels[i] = mDateFormat.format(new Date(data.getTimeMillis()));

            int amount = WeatherTool.getRainSnowValue(data.getPrecipitation());
            if (mAmountMinValue > amount) {
                mAmountMinValue = amount;
            }
            if (mAmountMaxValue < amount) {
                mAmountMaxValue = amount;
            }
            mAmountValues[i] = amount;
        }

        if (mPrecipitationChart.getData() != null) {
            mPrecipitationChart.getData().clear();
        }

        // This data set gets only labels and values; the tooltip takes the amount from
        // mAmountValues itself.
        ChartDataSet lineSet = new ChartDataSet(mLabels, mAmountValues);
        int lineColor = context.getResources().getColor(R.color.color_line_blue);
        lineSet.setColor(lineColor).setDotsColor(lineColor)
                .setGradientFill(new int[]{Color.parseColor("#504394EB"), Color.parseColor("#204394EB")}, null)
                .setThickness(5).setValueLine(true).setSmooth(true);
        mPrecipitationChart.addData(lineSet);

        // Bounds: one below a positive minimum, one above the maximum, and one more when the
        // spread is 2 or less. Amounts all 0 give 0 and 1, widened to 0 and 2; amounts 3 to 5 give
        // 2 and 6 unchanged.
        int minValue = mAmountMinValue;
        if (mAmountMinValue > 0) {
            minValue = mAmountMinValue - 1;
        }

        int maxValue = mAmountMaxValue + 1;
        if (maxValue - minValue <= 2) {
            maxValue = maxValue + 1;
        }
        if (minValue == maxValue) {
            maxValue += 1;
        }

        // Line type 3 here; the five charts each use a different value from 0 to 4.
        mPrecipitationChart.setLineType(3)
                .setLabelsColor(Color.WHITE)
                .setTooltips(mPrecipitationTip)
                .setAxisBorderValues(minValue, maxValue)
                .setYLabels(ChartStyles.ChartStyleType.NONE)
                .setXAxis(true)
                .setYAxis(false)
                .setPointClickable(false)
                .setAxisColor(Color.parseColor("#66DDDDDD"))
                .setAxisThickness(2)
                .show(new ChartAnimation().setInterpolator(new BounceInterpolator())
                        .fromAlpha(0)
                        .withEndAction(mPrecipitationTips));
    }

    /**
     * Fills the probability chart the same way as precipitation, except each value is the day's
     * precipitation probability truncated by the int cast, so 37.9 is stored as 37, and a narrow
     * range is widened by 4 rather than 1.
     */
    public void setProbabilityChartView(Context context,
            String title,
            List<DailyWeatherEntity> entityList) {
        mProbabilityScroll.smoothScrollTo(0, 0);
        mProbabilityCatalog.setVisibility(View.GONE);
        mProbabilityTitle.setText(title);
        mProbabilityChart.dismissAllTooltips();

        int size = entityList.size();
        mProbabilityChart.setSize(size);
        mProbValues = new float[size];
        mLabels = new String[size];

        mProbMinValue = Integer.MAX_VALUE;
        mProbMaxValue = Integer.MIN_VALUE;

        for (int i = 0; i < entityList.size(); i++) {
            DailyWeatherEntity data = entityList.get(i);
            if (i == 0) {
                mLabels[i] = context.getString(R.string.co_today).toUpperCase();
            } else mLabels[i] = mDateFormat.format(new Date(data.getTimeMillis()));

            int prob = (int) data.getPrecipitationProbability();
            if (mProbMinValue > prob) {
                mProbMinValue = prob;
            }
            if (mProbMaxValue < prob) {
                mProbMaxValue = prob;
            }
            mProbValues[i] = prob;
        }

        if (mProbabilityChart.getData() != null) {
            mProbabilityChart.getData().clear();
        }

        ChartDataSet lineSet = new ChartDataSet(mLabels, mProbValues);
        int lineColor = context.getResources().getColor(R.color.color_line_blue);
        lineSet.setColor(lineColor).setDotsColor(lineColor)
                .setGradientFill(new int[]{Color.parseColor("#504394EB"), Color.parseColor("#204394EB")}, null)
                .setThickness(5).setValueLine(true).setSmooth(true);
        mProbabilityChart.addData(lineSet);

        int minValue = mProbMinValue;
        if (mProbMinValue > 0) {
            minValue = mProbMinValue - 1;
        }
        // All days at 0 give 0 and 1, widened to 0 and 5; days between 20 and 60 give 19 and 61
        // unchanged.
        int maxValue = mProbMaxValue + 1;
        if (maxValue - minValue <= 2) {
            maxValue = maxValue + 4;
        }
        if (minValue == maxValue) {
            maxValue += 1;
        }

        mProbabilityChart.setLineType(2)
                .setLabelsColor(Color.WHITE)
                .setTooltips(mProbabilityTip)
                .setAxisBorderValues(minValue, maxValue)
                .setYLabels(ChartStyles.ChartStyleType.NONE)
                .setXAxis(true)
                .setYAxis(false)
                .setPointClickable(false)
                .setAxisColor(Color.parseColor("#66DDDDDD"))
                .setAxisThickness(2)
                .show(new ChartAnimation().setInterpolator(new BounceInterpolator()).fromAlpha(0)
                        .withEndAction(mProbabilityTips));
    }

    /**
     * GONE hides the spinner and also frees its layout space; VISIBLE brings it back.
     */
    public void setProgressBarShowing(boolean show) {
        if (show) {
            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Makes the title visible each time it is set.
     */
    public void setTitleName(String titleName) {
        mTitleNameText.setText(titleName);
        mTitleNameText.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the UV chart from each day's whole UV index and description text, then tints the info
     * button by the first day's level and installs a scroll listener that keeps the tint in step
     * with the chart. The list must not be empty, as index 0 is read right after show().
     */
    public void setUvIndexChartView(Context context,
            String title,
            List<DailyWeatherEntity> entityList) {
        mUvIndexScroll.smoothScrollTo(0, 0);
        mUvIndexCatalog.setVisibility(View.GONE);
        mUvIndexTitle.setText(title);
        mUvIndexChart.dismissAllTooltips();

        int size = entityList.size();
        mUvIndexChart.setSize(size);
        mUvDescText = new String[size];
        mUvIndexValues = new float[size];
        mLabels = new String[size];

        mUvMinValue = Integer.MAX_VALUE;
        mUvMaxValue = Integer.MIN_VALUE;

        for (int i = 0; i < entityList.size(); i++) {
            DailyWeatherEntity data = entityList.get(i);
            if (i == 0) {
                mLabels[i] = context.getString(R.string.co_today).toUpperCase();
            } else mLabels[i] = mDateFormat.format(new Date(data.getTimeMillis()));

            int uvIndex = data.getUvIndex();
            if (mUvMinValue > uvIndex) {
                mUvMinValue = uvIndex;
            }
            if (mUvMaxValue < uvIndex) {
                mUvMaxValue = uvIndex;
            }
            mUvIndexValues[i] = uvIndex;
            // The description goes both to the data set and to the tooltip text.
            mUvDescText[i] = data.getUvIndexText();
        }

        if (mUvIndexChart.getData() != null) {
            mUvIndexChart.getData().clear();
        }

        // This data set carries the description texts alongside labels and values.
        ChartDataSet lineSet = new ChartDataSet(mLabels, mUvIndexValues, mUvDescText);
        int lineColor = context.getResources().getColor(R.color.color_line_purple);
        lineSet.setColor(lineColor).setDotsColor(lineColor)
                .setGradientFill(new int[]{Color.parseColor("#50CB36E8"), Color.parseColor("#20CB36E8")}, null)
                .setThickness(5).setValueLine(true).setSmooth(true);
        mUvIndexChart.addData(lineSet);

        // The lower bound is one below the minimum but never under 0, and the top gets no padding,
        // so a flat list can make both bounds equal. Levels 3 to 7 give 2 and 7; all 0 gives 0 and
        // 0, raised to 0 and 1 below.
        int minValue = mUvMinValue <= 0 ? 0 : mUvMinValue - 1;
        int maxValue = mUvMaxValue;

        if (minValue == maxValue) {
            maxValue += 1;
        }

        mUvIndexChart.setLineType(4)
                .setLabelsColor(Color.WHITE)
                .setTooltips(mUvIndexTip)
                .setAxisBorderValues(minValue, maxValue)
                .setYLabels(ChartStyles.ChartStyleType.NONE)
                .setXAxis(true)
                .setYAxis(false)
                .setPointClickable(false)
                .setAxisColor(Color.parseColor("#66DDDDDD"))
                .setAxisThickness(2)
                .show(new ChartAnimation().setInterpolator(new BounceInterpolator()).fromAlpha(0)
                        .withEndAction(mUvIndexTips));

        // Runs right after show() starts the animation, not in its end action, so the button is
        // tinted at once; a first level of 6 gives uv_level_3.
        int first = (int) mUvIndexValues[0];
        int firstColor = getLevelColor(context, first);
        mUvIndexInfoBtn.setColorFilter(firstColor);

        // Each call installs a new listener that captures this call's context.
        mUvIndexScroll.setOnScrollStateChangedListener(new MineHorizontalScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(MineHorizontalScrollView.ScrollType scrollType) {
                // The button is recoloured only when scrolling stops, using getCurrentItemIndex as
                // an index into mUvIndexValues.
                if( scrollType == MineHorizontalScrollView.ScrollType.IDLE) {
                    int itemIndex = mUvIndexChart.getCurrentItemIndex();
                    int level = (int) mUvIndexValues[itemIndex];
                    mUvIndexInfoBtn.setColorFilter(getLevelColor(context, level));
                }
                // The catalog is refreshed on every scroll-state change, not just on IDLE, with
                // the same values the end action set.
                mUvIndexCatalog.setParams(
                        String.valueOf(mUvMaxValue),
                        String.valueOf(mUvMinValue),
                        mUvIndexChart.getMaxY(),
                        mUvIndexChart.getMinY()
                );
            }
        });
    }

    /**
     * Fills the wind chart: speeds pass through WeatherTool.getWindSpeed as whole numbers and each
     * day's wind degree becomes a tooltip rotation. Bounds follow the probability rule, widening a
     * spread of 2 or less by 4.
     */
    public void setWindSpeedChartView(Context context,
            String title,
            List<DailyWeatherEntity> entityList) {
        mWindSpeedScroll.smoothScrollTo(0, 0);
        mWindSpeedCatalog.setVisibility(View.GONE);
        mWSChartTitle.setText(title);
        mWindSpeedChart.dismissAllTooltips();

        int size = entityList.size();
        mWindSpeedChart.setSize(size);
        mWindSpeedValues = new float[size];
        mLabels = new String[size];
        mWindRotas = new int[size];

        mWindMinValue = Integer.MAX_VALUE;
        mWindMaxValue = Integer.MIN_VALUE;

        for (int i = 0; i < entityList.size(); i++) {
            DailyWeatherEntity data = entityList.get(i);

            if (i == 0) {
                mLabels[i] = context.getString(R.string.co_today).toUpperCase();
            } else mLabels[i] = mDateFormat.format(new Date(data.getTimeMillis()));

            // The degree plus 45 and 180 is cast to int, dropping the fraction without wrapping:
            // 10.7 gives 235 and 350 gives 575.
            double rota = data.getDayWindDegree();
            int cRota = (int) (45 + rota + 180);
            mWindRotas[i] = cRota;

            int windSpeed = WeatherTool.getWindSpeed(data.getDayWindSpeed());
            if (mWindMinValue > windSpeed) {
                mWindMinValue = windSpeed;
            }
            if (mWindMaxValue < windSpeed) {
                mWindMaxValue = windSpeed;
            }
            mWindSpeedValues[i] = windSpeed;
        }

        if (mWindSpeedChart.getData() != null) {
            mWindSpeedChart.getData().clear();
        }

        // This data set takes the rotations as its third argument.
        ChartDataSet lineSet = new ChartDataSet(mLabels, mWindSpeedValues, mWindRotas);
        int lineColor = context.getResources().getColor(R.color.color_line_green);
        lineSet.setColor(lineColor)
                .setDotsColor(lineColor)
                .setGradientFill(new int[]{Color.parseColor("#503BB03B"), Color.parseColor("#203BB03B")}, null)
                .setThickness(5)
                .setValueLine(true)
                .setSmooth(true);
        mWindSpeedChart.addData(lineSet);

        int minValue = mWindMinValue;
        if (mWindMinValue > 0) {
            minValue = mWindMinValue - 1;
        }

        // Speeds 5 and 6 give 4 and 7, a spread of 3, so no widening; all 0 gives 0 and 1, widened
        // to 0 and 5.
        int maxValue = mWindMaxValue + 1;
        if (maxValue - minValue <= 2) {
            maxValue = maxValue + 4;
        }
        if (minValue == maxValue) {
            maxValue += 1;
        }

        // Line type 1; the end action mWindSpeedTips adds the first day's tooltip and scale.
        mWindSpeedChart.setLineType(1)
                .setLabelsColor(Color.WHITE)
                .setTooltips(mWindSpeedTip)
                .setAxisBorderValues(minValue, maxValue)
                .setYLabels(ChartStyles.ChartStyleType.NONE)
                .setXAxis(true)
                .setYAxis(false)
                .setPointClickable(false)
                .setAxisColor(Color.parseColor("#66DDDDDD"))
                .setAxisThickness(2)
                .show(new ChartAnimation().setInterpolator(new BounceInterpolator()).fromAlpha(0).withEndAction(mWindSpeedTips));
    }
}
