/*
 * Shows up to three DailyForecast rows, each with a date, a long day description, an icon and a
 * max/min temperature pair. submitForecast is the only way to supply data: it trims the year from
 * the app's date pattern, applies the location's time zone, replaces the list and requests a full
 * rebind. The row count is fixed at three, so rows with no matching forecast keep whatever they
 * last showed.
 */
package app.weather.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.swatch.CardHelper;
import app.util2.AppConfig;
import app.util2.WeatherFormat;
import com.fenvaro.weather.R;
import dates.DateFormats;
import model.DailyForecast;
import model.LocationInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public final class DailySummaryAdapter extends RecyclerView.Adapter {

    /**
     * Filled only by submitForecast; the list object itself is never replaced.
     */
    public final ArrayList items = new ArrayList();
    /**
     * Created once; submitForecast changes its pattern and time zone in place, and the changes
     * last for later binds.
     */
    public final SimpleDateFormat dateFormat;

    public final class DailySummaryHolder extends RecyclerView.ViewHolder {

        public final AppCompatImageView icon;
        public final AppCompatTextView dateText;
        public final AppCompatTextView summaryText;
        public final AppCompatTextView temperatureText;

        public DailySummaryHolder(View view) {
            super(view);
            this.icon = view.findViewById(R.id.item_daily_summary_icon);
            this.dateText = view.findViewById(R.id.item_daily_summary_date);
            this.summaryText = view.findViewById(R.id.item_daily_summary_text);
            this.temperatureText = view.findViewById(R.id.item_daily_summary_temperature);
        }
    }

    public DailySummaryAdapter() {
        this.dateFormat = DateFormats.createDateFormat();
    }

    /**
     * Null or empty data is ignored, and the previous items, pattern and zone stay in place.
     * locationInfo is dereferenced without a check, so it must be non-null whenever data has
     * entries.
     */
    public void submitForecast(LocationInfo locationInfo, List<DailyForecast> data) {
        if (data != null) {
            if (data.size() != 0) {
                // Removes the year together with its separator. For example, "yyyy/MM/dd" becomes
                // "MM/dd" and "dd-MM-yyyy" becomes "dd-MM".
                String datePattern = AppConfig.getDatePattern()
                        .replace("yyyy/", "").replace("/yyyy", "").replace("yyyy-", "").replace("-yyyy", "");
                this.dateFormat.applyPattern(datePattern);
                TimeZone timeZone = locationInfo.timeZone;
                // A null zone keeps whatever zone the format already had.
                if (timeZone != null) {
                    this.dateFormat.setTimeZone(timeZone);
                }
                // Clearing before adding replaces the old forecasts instead of appending to them.
                this.items.clear();
                this.items.addAll(data);
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getItemCount() {
        // Always three rows, even when fewer forecasts exist, so the missing rows are bound with
        // nothing.
        return 3;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DailySummaryHolder dailySummaryHolder = (DailySummaryHolder) viewHolder;
        DailyForecast forecast = null;
        ArrayList arrayList = this.items;
        if (arrayList != null && arrayList.size() != 0) {
            // Positions past the stored forecasts leave forecast null, and the row is not updated.
            if (position < this.items.size()) {
                forecast = (DailyForecast) this.items.get(position);
            }
        }
        if (forecast != null) {
            // The first row shows the today string instead of a formatted date.
            if (position == 0) {
                AppCompatTextView appCompatTextView = dailySummaryHolder.dateText;
                appCompatTextView.setText(appCompatTextView.getContext().getString(R.string.daily_summary_today));
            } else {
                dailySummaryHolder.dateText.setText(this.dateFormat.format(new Date(forecast.time)));
            }
            dailySummaryHolder.summaryText.setText(forecast.dayLongDesc);
            dailySummaryHolder.icon.setImageResource(forecast.dayIconRes);
            // Both values go through formatTemperature and are joined as "max / min".
            dailySummaryHolder.temperatureText.setText(WeatherFormat.formatTemperature(forecast.maxTemp) + " / " + WeatherFormat.formatTemperature(forecast.minTemp));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new DailySummaryHolder(CardHelper.inflateLayout(viewGroup, R.layout.layout_daily_summary_item, viewGroup, false));
    }
}
