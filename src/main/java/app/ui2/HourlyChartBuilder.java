/*
 * Turns a list of hourly forecasts into day headers and two curve series, one for temperature and
 * one for feelsLike, then hands them to HourlyChartApplier through runOnUiThread. A single pass
 * over the items picks the tab to select from the intent's hourlyId. The same pass adds a header
 * for the first item and for each midnight, and collects the converted values. A second stage
 * finds one min and max across both series and maps every value to a pixel point and a labelled
 * CurveLabel inside CurveData.
 */
package app.ui2;

import android.graphics.PointF;
import android.text.TextUtils;
import android.view.View;

import com.fenvaro.weather.base.R;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherHourlyBase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.util2.AppConfig;
import app.util2.ViewUtils;
import app.util2.WeatherFormat;
import chart.ChartUtils;
import chart.CurveData;
import curve.CurveLabel;
import model.HourlyForecast;
import model.HeaderPosition;

public final class HourlyChartBuilder implements Runnable {
    public final SimpleDateFormat hourFormat;
    public final ActivityWeatherHourlyBase activity;
    public final SimpleDateFormat dateFormat;
    /**
     * Each element is cast to HourlyForecast in the loop, so the list must hold only that type.
     */
    public final List hourlyItems;

    public HourlyChartBuilder(ActivityWeatherHourlyBase activity, List hourlyItems, SimpleDateFormat hourFormat, SimpleDateFormat dateFormat) {
        this.activity = activity;
        this.hourlyItems = hourlyItems;
        this.hourFormat = hourFormat;
        this.dateFormat = dateFormat;
    }

    @Override
    public void run() {
        // Optional extra. When it is present, the item whose id matches becomes the selected tab;
        // if several match, the last one wins.
        String hourlyId = this.activity.getIntent().getStringExtra("hourlyId");
        CurveData curveChartBrief = new CurveData();
        List tempValues = new ArrayList();
        List humidityValues = new ArrayList();
        ArrayList headerPositions = new ArrayList();
        int itemCount = this.hourlyItems.size();

        for (int i = 0; i < itemCount; ++i) {
            HourlyForecast hourly = (HourlyForecast) this.hourlyItems.get(i);
            if (hourlyId != null && hourlyId.equals(String.valueOf(hourly.id))) {
                this.activity.tabIndex = i;
            }

            String timeText = this.hourFormat.format(new Date(hourly.time));
            // The first item always gets the "today" header at offset zero, even if it falls at
            // midnight.
            if (i == 0) {
                String isBright = this.activity.getString(R.string.base_today);
                headerPositions.add(new HeaderPosition(0, 0, isBright));
            } else if ("00:00".equals(timeText) || "12 AM".equals(timeText)) {
                // Set only at the first midnight while it is still -1, so it keeps the index of
                // the first day's last hour.
                if (this.activity.lastTabIndex == -1) {
                    this.activity.lastTabIndex = i - 1;
                }

                String dateText = this.dateFormat.format(new Date(hourly.time));
                // The header offset is the item index times 70 dp, one item width each. For
                // example, midnight at index 5 gives 5 * dpToPx(70).
                int paddingTopPx = (int) ((float) i * ChartUtils.dpToPx(70.0F));
                headerPositions.add(new HeaderPosition(paddingTopPx, i - 1, dateText));
            }

            tempValues.add(WeatherFormat.convertTemperature(hourly.temperature));
            // The second series is filled from feelsLike and passes through the same temperature
            // conversion.
            humidityValues.add(WeatherFormat.convertTemperature(hourly.feelsLike));
        }

        // fontScale is 1 when AppConfig.getScale() returns -1, and otherwise 1.2 times that scale.
        // chartScaleY multiplies by 1.2 again, so a scale of 1 gives 1.44 * 1.2 = 1.728.
        float fontScale = AppConfig.getScale() == -1.0F ? 1.0F : AppConfig.getScale() * 1.2F;
        int itemWidthPx = (int) ViewUtils.dpToPx(70.0F);
        int chartHeightPx = (int) ViewUtils.dpToPx(100.0F);
        float chartScaleY = fontScale * 1.2F;
        float chartPaddingPx = (int) ViewUtils.dpToPx(35.0F);
        // With no items the curve data stays empty, but it is still sent to the applier together
        // with the headers.
        if (tempValues.size() != 0) {
            curveChartBrief.count = tempValues.size();
            curveChartBrief.firstPoints = new ArrayList();
            curveChartBrief.secondPoints = new ArrayList();
            // Min and max start at opposite extremes, so the first value replaces both.
            curveChartBrief.maxValue = -2.14748365E9F;
            curveChartBrief.minValue = 2.14748365E9F;

            int index;
            int entryValue;
            for (index = 0; index < curveChartBrief.count; ++index) {
                entryValue = (Integer) tempValues.get(index);
                if ((float) entryValue > curveChartBrief.maxValue) {
                    curveChartBrief.maxValue = (float) entryValue;
                }

                if ((float) entryValue < curveChartBrief.minValue) {
                    curveChartBrief.minValue = (float) entryValue;
                }
            }

            // Both series widen one shared range, so the two curves use the same vertical scale.
            for (index = 0; index < curveChartBrief.count; ++index) {
                entryValue = (Integer) humidityValues.get(index);
                if ((float) entryValue > curveChartBrief.maxValue) {
                    curveChartBrief.maxValue = (float) entryValue;
                }

                if ((float) entryValue < curveChartBrief.minValue) {
                    curveChartBrief.minValue = (float) entryValue;
                }
            }

            // The span is stretched by 1.5 and falls back to 1 when every value is equal, which
            // avoids dividing by zero. For example, values from 10 to 20 give a span of 15.
            float valueSpan = (curveChartBrief.maxValue - curveChartBrief.minValue) * 1.5F;
            float tempMultiple = valueSpan == 0.0F ? 1.0F : valueSpan;
            float chartHeight = chartHeightPx;
            // This is the pixels per degree over the usable height of 100 dp minus 35 dp of
            // padding. At density 1 with a span of 15, that is 65 / 15 ≈ 4.33.
            float pixelsPerDegree = Math.abs(chartHeight - chartPaddingPx) / tempMultiple;
            boolean isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
            curveChartBrief.firstLabels = new ArrayList();
            curveChartBrief.secondLabels = new ArrayList();

            CurveLabel tempLabel;
            float offsetValue;
            PointF curvePoint;
            for (int entryIndex = 0; entryIndex < curveChartBrief.count; ++entryIndex) {
                offsetValue = ((Integer) tempValues.get(entryIndex)) - curveChartBrief.minValue;
                tempLabel = new CurveLabel();
                float offsetX = entryIndex * itemWidthPx;
                float startX = chartPaddingPx + offsetX;
                // Y grows downward from the chart height, so higher values sit higher on screen.
                // At density 1, with chartScaleY 1.44, the minimum value lands at 100 - 35 / 1.44
                // ≈ 75.7.
                float pointY = chartHeight - (offsetValue * pixelsPerDegree + chartPaddingPx) / chartScaleY;
                float pointX;
                // In right-to-left locales, X is the item width minus padding minus the item's
                // offset, so X falls as the index rises.
                if (isRtl) {
                    pointX = itemWidthPx - chartPaddingPx - offsetX;
                } else {
                    pointX = startX;
                }
                curvePoint = new PointF(pointX, pointY);

                curveChartBrief.firstPoints.add(curvePoint);
                tempLabel.point = curvePoint;
                tempLabel.suffix = "\u00b0";
                tempLabel.value = (Integer) tempValues.get(entryIndex);
                curveChartBrief.firstLabels.add(tempLabel);
                // maxY and minY track the pixel extent of every point on both curves; their
                // starting values come from CurveData.
                if (curveChartBrief.maxY < curvePoint.y) {
                    curveChartBrief.maxY = (int) curvePoint.y;
                }

                if (curveChartBrief.minY > pointY) {
                    curveChartBrief.minY = (int) curvePoint.y;
                }

                offsetValue = ((Integer) humidityValues.get(entryIndex)) - curveChartBrief.minValue;
                tempLabel = new CurveLabel();
                pointY = chartHeight - (offsetValue * pixelsPerDegree + chartPaddingPx) / chartScaleY;
                if (isRtl) {
                    // startX is reused for the second curve, so in RTL it takes the same mirrored
                    // X as the first point and the two points stay vertically aligned.
                    startX = itemWidthPx - chartPaddingPx - offsetX;
                }
                curvePoint = new PointF(startX, pointY);

                curveChartBrief.secondPoints.add(curvePoint);
                tempLabel.point = curvePoint;
                tempLabel.suffix = "\u00b0";
                tempLabel.value = (Integer) humidityValues.get(entryIndex);
                curveChartBrief.secondLabels.add(tempLabel);
                if (curveChartBrief.maxY < curvePoint.y) {
                    curveChartBrief.maxY = (int) curvePoint.y;
                }

                if (curveChartBrief.minY > pointY) {
                    curveChartBrief.minY = (int) curvePoint.y;
                }
            }
        }

        // The applier runs on the UI thread because it changes adapters and views.
        this.activity.runOnUiThread(new HourlyChartApplier(this.activity, this.hourFormat, this.dateFormat, headerPositions, this.hourlyItems, curveChartBrief));
    }
}
