package app.weather.forecast2;

import java.util.ArrayList;

import weather.daily.WeatherDetailAdapter;

/**
 * Builds the rows of a day's detail page off the main thread, into the fragment's pendingItems:
 * the day header and the day's values, then, when the day has a night half, a divider, the night
 * header and the night's values. The fragment's updateTask hands them to the adapter.
 */
public final class ItemsTask implements Runnable {
    public final int kind;
    public final DailyRecyclerFragment fragment;

    public ItemsTask(int kind, DailyRecyclerFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ArrayList<WeatherDetailAdapter.DisplayItem> rows = new ArrayList<>();
        rows.add(header(2));
        rows.addAll(fragment.buildItems(true));
        if (fragment.dailyData.hasNight) {
            rows.add(new WeatherDetailAdapter.DisplayItem(4));
            rows.add(header(3));
            rows.addAll(fragment.buildItems(false));
        }
        synchronized (fragment.pendingItems) {
            fragment.pendingItems.clear();
            fragment.pendingItems.addAll(rows);
        }
    }

    private WeatherDetailAdapter.DisplayItem header(int type) {
        WeatherDetailAdapter.DisplayItem item = new WeatherDetailAdapter.DisplayItem(type);
        item.weather = fragment.dailyData;
        item.isDay = fragment.animateIcon;
        return item;
    }
}
