/*
 * Background work unit whose constructor takes target, data and extra before the type, unlike the
 * other runnables here. For type 0 it cuts the air-quality entries down to those from today's
 * midnight onward and turns each entry's three value, low and high triples into stamps with a
 * running peak. It stores the three charts in the holder's chartCache under keys 0, 1 and 4, then
 * posts a UiUpdateRunnable of type 0 so the trend adapter reads that cache. For other types,
 * target must be a TaskDispatcher, data the Runnable and extra its TaskCallback.
 */
package app.aqi.ui;

import app.model.PathSet;
import app.util3.AqiHelper;
import app.datasource.DatasourceTask;

import com.fenvaro.air.ui.AqiDailyHolder;

import app.data.AirQualityData;
import model.LocationInfo;

import tasks.TaskCallback;
import tasks.TaskDispatcher;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

/**
 * Runnable that runs one of two actions, chosen by type.
 * <p>
 * Type 0 builds the chart data of an AqiDailyHolder.
 * Any other type hands a task to a TaskDispatcher's executor.
 */
public final class DailyDataRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object data;
    public final Object extra;

    public DailyDataRunnable(Object target, Object data, Object extra, int type) {
        this.type = type;
        this.target = target;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public final void run() {
        Object target = this.target;
        Object data = this.data;
        Object extra = this.extra;

        switch (this.type) {
            case 0:
                runType0(target, data, extra);
                break;
            default:
                runType1(target, data, extra);
                break;
        }
    }

    private void runType0(Object target, Object data, Object extra) {
        int defaultMode = AqiDailyHolder.DEFAULT_MODE;
        AqiDailyHolder aqiDailyHolder = (AqiDailyHolder) target;
        aqiDailyHolder.getClass();
        // Builds midnight of the current day in the location's time zone. With no zone, the
        // default zone from Calendar.getInstance stays in use.
        Calendar calendar = Calendar.getInstance();
        LocationInfo locationInfo = (LocationInfo) data;
        TimeZone timeZone = locationInfo.timeZone;
        if (timeZone != null) {
            calendar.setTimeZone(timeZone);
        }
        calendar.add(Calendar.DATE, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long timeInMillis = calendar.getTimeInMillis();
        AirQualityData airQualityData = (AirQualityData) extra;
        int index = 0;
        List<AirQualityData.Entry> list;
        // Skip the entries up to the start of today
        while (true) {
            list = airQualityData.entries;
            // Stops at the first entry strictly later than midnight, or at the list size if there
            // is none.
            if (index >= list.size() || list.get(index).time > timeInMillis) {
                break;
            }
            index++;
        }
        // Keeps one entry before the cut so the chart starts at or before midnight. With entries
        // at 23:00, 00:00 and 01:00 and midnight at 00:00, index stops at 2 and the chart starts
        // at 00:00. If every entry is at or before midnight, only the last one remains, and an
        // empty list stays empty.
        List<AirQualityData.Entry> subList = index > 0 ? list.subList(index - 1, list.size()) : list.subList(index, list.size());
        HashMap<Integer, PathSet> hashMap = new HashMap<>();
        ArrayList primaryStamps = new ArrayList();
        ArrayList secondaryStamps = new ArrayList();
        ArrayList tertiaryStamps = new ArrayList();
        // Peaks start at Integer.MIN_VALUE and stay there when there are no entries.
        int primaryPeak = Integer.MIN_VALUE;
        int secondaryPeak = Integer.MIN_VALUE;
        int tertiaryPeak = Integer.MIN_VALUE;
        for (AirQualityData.Entry entry : subList) {
            double primaryLow = entry.primaryLow;
            // Each peak is the largest low or high seen, truncated to int; for example, highs of
            // 41.7 and 58.9 give a peak of 58. The value field plays no part in the peak.
            if (primaryPeak < primaryLow) {
                primaryPeak = (int) primaryLow;
            }
            double primaryHigh = entry.primaryHigh;
            if (primaryPeak < primaryHigh) {
                primaryPeak = (int) primaryHigh;
            }
            primaryStamps.add(new PathSet.Stamp((int) entry.primaryValue, (int) primaryLow, (int) primaryHigh, entry.time));
            double secondaryLow = entry.secondaryLow;
            if (secondaryPeak < secondaryLow) {
                secondaryPeak = (int) secondaryLow;
            }
            double secondaryHigh = entry.secondaryHigh;
            if (secondaryPeak < secondaryHigh) {
                secondaryPeak = (int) secondaryHigh;
            }
            secondaryStamps.add(new PathSet.Stamp((int) entry.secondaryValue, (int) secondaryLow, (int) secondaryHigh, entry.time));
            double tertiaryLow = entry.tertiaryLow;
            if (tertiaryPeak < tertiaryLow) {
                tertiaryPeak = (int) tertiaryLow;
            }
            double tertiaryHigh = entry.tertiaryHigh;
            if (tertiaryPeak < tertiaryHigh) {
                tertiaryPeak = (int) tertiaryHigh;
            }
            tertiaryStamps.add(new PathSet.Stamp((int) entry.tertiaryValue, (int) tertiaryLow, (int) tertiaryHigh, entry.time));
        }
        // One 60 dp height is used for all three paths and is stored, truncated to int, with each
        // PathSet.
        float dp = AqiHelper.dp(60);
        PathSet.PathEntry primaryPath = AqiDailyHolder.buildChartData(subList, dp, 0);
        PathSet.PathEntry secondaryPath = AqiDailyHolder.buildChartData(subList, dp, 1);
        PathSet.PathEntry tertiaryPath = AqiDailyHolder.buildChartData(subList, dp, 4);
        int chartHeight = (int) dp;
        hashMap.put(0, new PathSet(primaryPeak, primaryStamps, primaryPath, chartHeight));
        hashMap.put(1, new PathSet(secondaryPeak, secondaryStamps, secondaryPath, chartHeight));
        hashMap.put(4, new PathSet(tertiaryPeak, tertiaryStamps, tertiaryPath, chartHeight));
        // The cache is replaced before the post, so the UI runnable finds the map built here.
        // View.post runs that runnable on the UI thread.
        aqiDailyHolder.chartCache = hashMap;
        aqiDailyHolder.post(new UiUpdateRunnable(aqiDailyHolder, 0, locationInfo));
    }

    private void runType1(Object target, Object data, Object extra) {
        TaskDispatcher taskDispatcher = (TaskDispatcher) target;
        taskDispatcher.getClass();
        TaskCallback taskCallback = (TaskCallback) extra;
        Runnable runnable = (Runnable) data;
        DatasourceTask task;
        // Wraps the runnable and its callback in a DatasourceTask and hands it to the dispatcher's
        // executor, which decides the thread it runs on.
        task = new DatasourceTask(runnable, 3, taskCallback);
        taskDispatcher.executor.execute(task);
    }
}
