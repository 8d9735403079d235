/*
 * Builds one page per HourlyForecast in hours. Each bind fills the header from the forecast, using
 * the page position as the hours-ahead count. It then turns the forecast's values into
 * HourlyDetailItem rows shown in a nested RecyclerView, as a grid through HourlyDetailAdapter or
 * as a vertical list through HourlyDetailUnitAdapter, depending on linearLayout. An optional
 * background with margins and the activity theme are applied last.
 */
package app.weather.ui;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.base.databinding.BaseLayoutHourlyPageItemBinding;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherHourlyBase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import detail.HourlyDetailItem;
import dates.DateFormats;
import app.theme.ThemeApplier;
import app.util2.WeatherFormat;
import app.weather.WeatherAnimations;
import model.ForecastValue;
import model.HourlyForecast;
import chart.ChartUtils;
import com.fenvaro.weather.R;

public final class HourlyPageAdapter extends RecyclerView.Adapter {
    /**
     * Drawable for the nested list; 0 means no background and no margin change.
     */
    public final int backgroundRes;
    public final ActivityWeatherHourlyBase activity;
    public final ArrayList hours;
    /**
     * Created once per adapter and used for every page; no time zone is set on it here.
     */
    public final SimpleDateFormat timeFormat;
    public final boolean linearLayout;
    /**
     * Both defaults are always replaced by the constructor arguments.
     */
    public int spanCount = 2;
    public boolean textIcons = false;

    public HourlyPageAdapter(ActivityWeatherHourlyBase activity, boolean linearLayout, int spanCount,
                             boolean textIcons, int backgroundRes) {
        this.activity = activity;
        this.hours = new ArrayList<>();
        this.timeFormat = DateFormats.getTimeFormat();
        this.spanCount = spanCount;
        this.linearLayout = linearLayout;
        this.textIcons = textIcons;
        this.backgroundRes = backgroundRes;
    }

    @Override
    public final int getItemCount() {
        return this.hours.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder hold, final int position) {
        PageViewHolder viewHolder = (PageViewHolder) hold;
        final HourlyPageAdapter adapter = this;
        HourlyForecast forecast = (HourlyForecast) adapter.hours.get(position);

        if (forecast != null) {
            BaseLayoutHourlyPageItemBinding binding = viewHolder.binding;
            binding.viewHeader.tvMainTemp.setText(WeatherFormat.formatTemperature(forecast.temperature));
            // When textIcons is set the icon is an animation chosen by weather code; otherwise it
            // is the static iconRes.
            if (adapter.textIcons) {
                String file = WeatherAnimations.getAnimationFileName(forecast.weatherCode);
                WeatherAnimations.loadAnimation(binding.viewHeader.ivMainIcon, file);
            } else {
                binding.viewHeader.ivMainIcon.setImageResource(forecast.iconRes);
            }
            binding.viewHeader.tvMainDescribe.setText(forecast.description);
            // The page position is the hours-ahead count: page 3 turns "100" in the string into
            // "3", and page 0 shows the "now" text.
            if (position > 0) {
                String text = adapter.activity.getString(R.string.hourly_in_hours).replace("100", ""+position);
                binding.viewHeader.tvHowHour.setText(text);
            } else binding.viewHeader.tvHowHour.setText(R.string.hourly_now);
            String str = adapter.timeFormat.format(forecast.time);
            binding.viewHeader.tvDate.setText(str);

            // A new row list, and below it a new layout manager and adapter, are built on every
            // bind, so nothing carries over from the page that used this view before.
            ArrayList list = new ArrayList<>();
            // One row per value the hour holds, in the order of their type keys.
            for (int k = 0; k < forecast.values.size(); k++) {
                ForecastValue value = forecast.values.valueAt(k);
                int resId = value.iconRes;
                String text = value.name;
                String valueText = WeatherFormat.formatValue(value);
                String unit = value.unit;
                HourlyDetailItem item = new HourlyDetailItem();
                item.iconRes = resId;
                item.title = text;
                item.value = valueText;
                item.unit = unit;
                list.add(item);
            }
            RecyclerView.Adapter detailAdapter;
            // Grid mode lays the rows out in spanCount columns.
            if (!adapter.linearLayout) {
                int spanCount = adapter.spanCount;
                RecyclerView rv = binding.viewHourWeatherRv;
                GridLayoutManager layoutManager = new GridLayoutManager(adapter.activity, spanCount);
                rv.setLayoutManager(layoutManager);
                HourlyDetailAdapter realAdapter = new HourlyDetailAdapter(adapter.activity);
                detailAdapter = realAdapter;
                realAdapter.items.clear();
                ArrayList items = realAdapter.items;
                items.addAll(list);
                // Sent before setAdapter below attaches this adapter to the list.
                detailAdapter.notifyItemRangeInserted(0, items.size());
            } else {
                binding.viewHourWeatherRv.setLayoutManager(new LinearLayoutManager(adapter.activity, RecyclerView.VERTICAL, false));
                HourlyDetailUnitAdapter realAdapter = new HourlyDetailUnitAdapter(adapter.activity);
                detailAdapter = realAdapter;
                realAdapter.items.clear();
                // No notification is sent in this branch; setAdapter makes the list read the items
                // afresh.
                realAdapter.items.addAll(list);
            }
            binding.viewHourWeatherRv.setAdapter(detailAdapter);

            int resId = adapter.backgroundRes;
            if (resId != 0) {
                binding.viewHourWeatherRv.setBackgroundResource(resId);
                int padding = (int) ChartUtils.dpToPx(10.0F);
                ViewGroup.LayoutParams params = binding.viewHourWeatherRv.getLayoutParams();
                // The cast requires the nested list's parent to be a LinearLayout; otherwise it
                // throws ClassCastException.
                ViewGroup.MarginLayoutParams marginParams = (LinearLayout.LayoutParams) params;
                // The same 10 dp margin goes on all four sides.
                marginParams.setMargins(padding, padding, padding, padding);
                binding.viewHourWeatherRv.setLayoutParams(marginParams);
            }
            Resources.Theme theme = adapter.activity.getTheme();
            // Runs last, over the page's whole view tree as it stands after binding.
            ThemeApplier.setThemeRecursive(viewHolder.itemView, theme);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Inflated with the activity's inflater rather than the parent's context.
        View view = LayoutInflater.from(this.activity).inflate(R.layout.base_layout_hourly_page_item, parent, false);
        return new PageViewHolder(view);
    }

    public final class PageViewHolder extends RecyclerView.ViewHolder {
        public final BaseLayoutHourlyPageItemBinding binding;

        public PageViewHolder(View itemView) {
            super(itemView);
            this.binding = BaseLayoutHourlyPageItemBinding.bind(itemView);
        }
    }
}
