/*
 * Renders a mixed list of HourlyItem rows whose viewType picks the layout. Type 0 is a header with
 * temperature, weather icon, description, an hours-ahead label and the local time; type 1 is a
 * detail row with icon, name and formatted value; type 2 is a divider. Detail views may be taken
 * from the shared HourlyDetailFragment.recycledItems cache instead of being inflated. Whenever a
 * detail holder is recycled or detached, a task built on this adapter goes to the scheduled
 * executor from AppExecutors.
 */
package app.weather.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.base.databinding.BaseLayoutDaliyHourlyDetailItem2Binding;
import com.fenvaro.weather.base.databinding.BaseLayoutHourlyItemHeaderBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import dates.DateFormats;
import app.updates.WeatherData;
import app.updates.WeatherRepository;
import app.util2.AppExecutors;
import app.util2.WeatherFormat;
import app.weather.ListUtils;
import app.weather.WeatherAnimations;
import app.weather.forecast.DeferredAction;
import app.weather.forecast2.HourlyDetailFragment;
import model.ForecastValue;
import model.HourlyForecast;
import weather.daily.DividerViewHolder;
import chart.ChartUtils;
import com.fenvaro.weather.R;

public final class HourlyForecastAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final LayoutInflater inflater;
    /**
     * Hours ahead shown in the header label; zero or less shows the "now" text.
     */
    public int hourCount;
    /**
     * Holds HourlyItem entries; each entry's viewType drives getItemViewType and
     * onCreateViewHolder.
     */
    public final ArrayList items = new ArrayList<>();

    public HourlyForecastAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof DetailViewHolder) {
            // Only detail rows schedule ActionRunnable with code 0; header and divider rows
            // schedule nothing.
            AppExecutors.getInstance().scheduledExecutor.execute(new ActionRunnable(0, this));
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int i) {
        return ((HourlyItem) this.items.get(i)).viewType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The branch follows the holder's class, so divider holders get nothing bound.
        if (viewHolder instanceof HourlyForecastAdapter.HeaderViewHolder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) viewHolder;
            HourlyForecastAdapter adapter = this;
            HourlyItem item = (HourlyItem) adapter.items.get(i);
            if (item != null) {
                HourlyForecast hourly = item.hourly;
                // A header item without hourly data leaves the header views as they were.
                if (hourly != null) {
                    BaseLayoutHourlyItemHeaderBinding binding = headerHolder.binding;
                    binding.tvMainTemp.setText(WeatherFormat.formatTemperature(hourly.temperature));
                    boolean hasWeatherIcon = item.hasWeatherIcon;
                    // There are three icon paths: an animation from an asset pair, an animation by
                    // file name, or the static iconRes when hasWeatherIcon is false.
                    if (hasWeatherIcon) {
                        boolean dynamicIcon = item.dynamicIcon;
                        if (dynamicIcon) {
                            String[] assets = WeatherAnimations.getAnimationAssets(item.hourly.weatherCode);
                            // Uses the first two entries of the asset array for the weather code.
                            WeatherAnimations.loadAnimationWithAssets(binding.ivMainIcon, assets[0], assets[1]);
                        } else {
                            String name = WeatherAnimations.getAnimationFileName(item.hourly.weatherCode);
                            WeatherAnimations.loadAnimation(binding.ivMainIcon, name);
                        }
                    } else {
                        binding.ivMainIcon.setImageResource(item.hourly.iconRes);
                    }
                    binding.tvMainDescribe.setText(item.hourly.description);
                    int maxItems = adapter.hourCount;
                    if (maxItems > 0) {
                        Context context = headerHolder.itemView.getContext();
                        // Every "100" in the string is replaced by the count, so hourCount 6 turns
                        // "100" into "6".
                        String replace = context.getString(R.string.hourly_in_hours).replace("100", ""+maxItems);
                        binding.tvHowHour.setText(replace);
                    } else binding.tvHowHour.setText(R.string.hourly_now);
                    SimpleDateFormat format = DateFormats.getTimeFormat();
                    WeatherData weather = WeatherRepository.getWeather(item.hourly.cityId);
                    // Without stored weather for the city, the format keeps whatever time zone it
                    // already had.
                    if (weather != null) {
                        format.setTimeZone(weather.location.timeZone);
                    }
                    Long pubDate = item.hourly.time;
                    // format(Object) reads the Long as epoch milliseconds.
                    String dateStr = format.format(pubDate);
                    binding.tvDate.setText(dateStr);
                }
            }
        } else if (viewHolder instanceof DetailViewHolder) {
            DetailViewHolder detailHolder = (DetailViewHolder) viewHolder;
            HourlyItem item = (HourlyItem) this.items.get(i);
            if (item != null) {
                ForecastValue detail = item.detail;
                if (detail != null) {
                    BaseLayoutDaliyHourlyDetailItem2Binding binding = detailHolder.binding;
                    binding.ivIcon.setImageResource(detail.iconRes);
                    binding.tvTitle.setText(item.detail.name);
                    String text = WeatherFormat.formatValue(item.detail);
                    // Null or empty formatted values show "--".
                    if (TextUtils.isEmpty(text)) binding.tvValue.setText("--");
                    else binding.tvValue.setText(text);
                    // Width MATCH_PARENT and height WRAP_CONTENT replace any params the
                    // view brought from its previous parent.
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    binding.itemRoot.setLayoutParams(layoutParams);
                }
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        int id;
        // Type 1 builds a detail row, 2 a divider and 0 a header; any other type returns null, so
        // items may only carry these three.
        if (i == 1) {
            View itemView;
            id = R.layout.base_layout_daliy_hourly_detail_item2;
            // A static list shared with HourlyDetailFragment; taking the first entry removes it
            // from the list even when a fresh view is inflated instead.
            ArrayList cache = HourlyDetailFragment.recycledItems;
            if (!ListUtils.isEmpty(cache)) {
                itemView = (View) cache.remove(0);
                // Reuse a cached view only if it is still attached somewhere; otherwise inflate a new one.
                if (itemView != null && itemView.getParent() != null) {
                    ((ViewGroup) itemView.getParent()).removeView(itemView);
                } else itemView = this.inflater.inflate(id, parent, false);
            } else itemView = this.inflater.inflate(id, parent, false);
            DetailViewHolder detailHolder = new DetailViewHolder(itemView);
            // The binding is attached after construction, so DetailViewHolder.binding stays null
            // until the next line.
            BaseLayoutDaliyHourlyDetailItem2Binding binding = BaseLayoutDaliyHourlyDetailItem2Binding.bind(itemView);
            detailHolder.binding = binding;
            // Padding of 16 dp on the sides and 10 dp top and bottom goes on every new detail
            // holder, cached views included.
            int padHalf = (int) ChartUtils.dpToPx(16.0F);
            int padV = (int) ChartUtils.dpToPx(10.0F);
            binding.itemRoot.setPadding(padHalf, padV, padHalf, padV);
            return detailHolder;
        } else if (i == 2) {
            // Divider rows have no binding and nothing bound to them.
            View view = this.inflater.inflate(R.layout.layout_daily_pager_content_divider, parent, false);
            return new DividerViewHolder(view);
        } else if (i == 0) {
            View view = this.inflater.inflate(R.layout.base_layout_hourly_item_header, parent, false);
            return new HeaderViewHolder(view);
        } else return null;
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof DetailViewHolder) {
            // Detail rows only, like onViewRecycled(), but this posts DeferredAction with 1.
            AppExecutors.getInstance().scheduledExecutor.execute(new DeferredAction(1, this));
        }
    }

    public final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final BaseLayoutHourlyItemHeaderBinding binding;
        public HeaderViewHolder(View itemView) {
            super(itemView);
            this.binding = BaseLayoutHourlyItemHeaderBinding.bind(itemView);
        }
    }

    public final class DetailViewHolder extends RecyclerView.ViewHolder {
        /**
         * Not final, because onCreateViewHolder assigns it right after constructing the holder.
         */
        public BaseLayoutDaliyHourlyDetailItem2Binding binding;
        public DetailViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * One list entry. viewType is fixed at construction, while the other fields are filled
     * afterwards: hourly for headers and detail for detail rows.
     */
    public static final class HourlyItem {
        public final int viewType;
        public boolean hasWeatherIcon;
        public boolean dynamicIcon;
        public ForecastValue detail;
        public HourlyForecast hourly;
        public HourlyItem(int viewType) {
            this.viewType = viewType;
        }
    }
}
