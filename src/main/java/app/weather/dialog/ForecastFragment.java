package app.weather.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.forecast.ForecastBuilder;
import app.updates.WeatherData;
import app.updates.WeatherRepository;
import model.DailyForecast;
import model.ForecastItem;
import model.HourlyForecast;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The temperature and condition of a tapped hour or day. With pages, the city's other hours (or
 * days) can be swiped through, starting at the tapped one; without, it shows that one only. The
 * page listeners write the page's values into temperatureView and conditionView.
 */
public class ForecastFragment extends DialogFragment {
    public TextView temperatureView;
    public ConditionView conditionView;
    public HourlyForecast currentForecast;
    public ForecastItem forecast;
    public boolean pages;

    /** Shows the dialog over the screen that the reference holds; a cleared or finished screen shows nothing. */
    public static void showDialog(WeakReference<? extends Context> contextRef, ForecastItem forecast, boolean pages) {
        Context context = contextRef.get();
        if (forecast == null || !(context instanceof FragmentActivity) || ((FragmentActivity) context).isDestroyed()) {
            return;
        }
        ForecastFragment fragment = new ForecastFragment();
        fragment.forecast = forecast;
        fragment.pages = pages;
        fragment.show(((FragmentActivity) context).getSupportFragmentManager(), "forecast");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        if (forecast == null) {
            // Recreated by the system without its forecast: nothing to show.
            dismissAllowingStateLoss();
            return new View(context);
        }
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        temperatureView = new TextView(context);
        temperatureView.setTextSize(28f);
        temperatureView.setGravity(Gravity.CENTER);
        conditionView = new ConditionView(context);
        conditionView.setGravity(Gravity.CENTER);
        ViewPager2 pager = new ViewPager2(context);
        root.addView(temperatureView);
        root.addView(conditionView);
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * context.getResources().getDisplayMetrics().density)));

        List items = new ArrayList();
        if (pages) {
            ForecastBuilder builder = new ForecastBuilder();
            builder.setCityId(forecast.cityId);
            List all = forecast instanceof DailyForecast ? builder.getDailyForecasts() : builder.getHourlyForecasts();
            if (all != null) {
                items.addAll(all);
            }
        }
        int start = items.indexOf(forecast);
        if (start < 0) {
            items.clear();
            items.add(forecast);
            start = 0;
        }
        pager.setAdapter(new PageAdapter(items, forecast instanceof DailyForecast));
        if (forecast instanceof DailyForecast) {
            pager.registerOnPageChangeCallback(new DailyPageChangeListener(this, items));
        } else {
            pager.registerOnPageChangeCallback(new CurrentPageChangeListener(this, items));
        }
        pager.setCurrentItem(start, false);
        return root;
    }

    /** The condition line: the condition, the temperature and the further value of the page. */
    public static class ConditionView extends AppCompatTextView {
        public ConditionView(Context context) {
            super(context);
        }

        public void updateCondition(String condition, String temperature, float value) {
            setText(condition + "  " + temperature + "  " + Math.round(value));
        }
    }

    /** One page an item: its date (days) or its time (hours). */
    static final class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final List items;
        final boolean daily;

        PageAdapter(List items, boolean daily) {
            this.items = items;
            this.daily = daily;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            view.setGravity(Gravity.CENTER);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ForecastItem item = (ForecastItem) items.get(position);
            long time = item.time;
            DateFormat format = daily ? DateFormat.getDateInstance(DateFormat.MEDIUM) : DateFormat.getTimeInstance(DateFormat.SHORT);
            // The time and date of the city, as the other screens show them.
            WeatherData city = WeatherRepository.getWeatherData(item.cityId);
            if (city != null) {
                format.setTimeZone(city.location.timeZone);
            }
            ((TextView) holder.itemView).setText(format.format(new Date(time)));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
