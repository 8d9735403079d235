/*
 * Adapter for a daily weather page whose rows come in four kinds, chosen by each DisplayItem's
 * type: a single detail value, a day header, a night header and a divider. Detail rows reuse views
 * from the static DailyRecyclerFragment.recycledItems list when it has any, and inflate new ones
 * otherwise. Header rows restart their sun or moon animation on each bind and choose an animated
 * or static weather icon from isDay. They also format temperatures according to
 * WeatherRepository.getTemperatureMode(). dateFormat is read only while header rows are bound.
 */
package weather.daily;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.base.databinding.BaseLayoutDaliyHourlyDetailItem2Binding;
import com.fenvaro.weather.base.databinding.LayoutDailyPagerHeaderDayBaseBinding;
import com.fenvaro.weather.base.databinding.LayoutDailyPagerHeaderNightBaseBinding;

import chart.ChartUtils;
import app.weather.forecast2.DailyRecyclerFragment;
import app.weather.ListUtils;
import app.weather.WeatherAnimations;
import model.DailyForecast;
import model.ForecastValue;
import app.updates.WeatherRepository;
import app.radar.dialog.UiTask;
import app.util2.AppConfig;
import app.util2.AppExecutors;
import app.util2.WeatherFormat;
import com.fenvaro.weather.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class WeatherDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set from outside this class and passed unchanged to the sun and moon views; it may be null
     * if not set before headers bind.
     */
    public SimpleDateFormat dateFormat;
    public boolean animate;
    /**
     * Each entry's type is the row's view type, and entries must be non-null because
     * getItemViewType reads type directly.
     */
    public final ArrayList<DisplayItem> items;
    public final LayoutInflater inflater;

    public WeatherDetailAdapter(Context context) {
        this.animate = false;
        this.items = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder instanceof ItemViewHolder) {
            // Only detail rows schedule this UiTask on recycling; header and divider holders do
            // nothing here.
            AppExecutors.getInstance().scheduledExecutor.execute(new UiTask(2, this));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 is a detail row, 2 the day header, 3 the night header and 4 the divider. Any
        // other type, including 1, returns null, so items must use only these four.
        if (viewType == 0) {
            View detailView = null;
            // Reuse a detail view cached by the fragment when one is available.
            if (!ListUtils.isEmpty(DailyRecyclerFragment.recycledItems)) {
                // Removing the view from the shared list takes it out of the cache. It must be
                // detached from any old parent, because Android refuses to add a view that already
                // has a parent.
                detailView = (View) DailyRecyclerFragment.recycledItems.remove(0);
                if (detailView.getParent() != null) {
                    ((ViewGroup) detailView.getParent()).removeView(detailView);
                }
            }
            if (detailView == null) {
                // attachToRoot is false because RecyclerView attaches the row itself.
                detailView = this.inflater.inflate(R.layout.base_layout_daliy_hourly_detail_item2, parent, false);
            }
            ItemViewHolder itemViewHolder = new ItemViewHolder(detailView);
            itemViewHolder.binding = BaseLayoutDaliyHourlyDetailItem2Binding.bind(detailView);
            // Sets 16dp horizontal and 10dp vertical padding on every creation, so cached and
            // freshly inflated views look the same.
            itemViewHolder.binding.itemRoot.setPadding(
                    (int) ChartUtils.dpToPx(16.0F),
                    (int) ChartUtils.dpToPx(10.0F),
                    (int) ChartUtils.dpToPx(16.0F),
                    (int) ChartUtils.dpToPx(10.0F)
            );
            return itemViewHolder;
        } else if (viewType == 2) {
            View dayView = this.inflater.inflate(R.layout.layout_daily_pager_header_day_base, parent, false);
            return new DayViewHolder(dayView);
        } else if (viewType == 3) {
            View nightView = this.inflater.inflate(R.layout.layout_daily_pager_header_night_base, parent, false);
            return new NightViewHolder(nightView);
        } else if (viewType == 4) {
            View dividerView = this.inflater.inflate(R.layout.layout_daily_pager_content_divider, parent, false);
            return new DividerViewHolder(dividerView);
        } else {
            return null;
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return this.items.get(position).type;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            DisplayItem displayItem = this.items.get(position);
            // Only the first ForecastValue is shown. A null or empty detailItems list leaves a
            // reused holder showing its previous values.
            if (displayItem != null && !ListUtils.isEmpty(displayItem.detailItems)) {
                ForecastValue detailItem = displayItem.detailItems.get(0);
                BaseLayoutDaliyHourlyDetailItem2Binding binding = itemViewHolder.binding;
                binding.ivIcon.setImageResource(detailItem.iconRes);
                binding.tvTitle.setText(detailItem.name);
                String value = WeatherFormat.formatValue(detailItem);
                if (TextUtils.isEmpty(value)) {
                    // An empty formatted value is shown as "--".
                    binding.tvValue.setText("--");
                } else {
                    binding.tvValue.setText(value);
                }
                // Resets the row to full width and wrap-content height on every bind.
                binding.itemRoot.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        } else if (holder instanceof DayViewHolder) {
            DayViewHolder dayViewHolder = (DayViewHolder) holder;
            DisplayItem dayDisplayItem = this.items.get(position);
            if (dayDisplayItem != null && dayDisplayItem.weather != null) {
                LayoutDailyPagerHeaderDayBaseBinding binding = dayViewHolder.binding;
                binding.viewRoot.setVisibility(View.VISIBLE);
                DailyForecast weather = dayDisplayItem.weather;
                AppConfig.refresh();
                // sunrise and sunset are used as epoch milliseconds through Date(long), and
                // initAnimator runs before startAnimation on each bind.
                binding.sunView.updateMoonTimes(new Date(weather.sunrise), new Date(weather.sunset), this.dateFormat);
                binding.sunView.initAnimator();
                binding.sunView.startAnimation();
                // When isDay is true, an animation file chosen from dayWeatherCode is loaded into
                // the icon; otherwise the static dayIconRes is set.
                if (dayDisplayItem.isDay) {
                    String fileName = WeatherAnimations.getAnimationFileName(weather.dayWeatherCode);
                    WeatherAnimations.loadAnimation(binding.iconImage, fileName);
                } else {
                    binding.iconImage.setImageResource(weather.dayIconRes);
                }
                int unit = WeatherRepository.getTemperatureMode();
                // Mode 3 shows both values, for example formatTemperature(25) + "/" +
                // formatTemperature(14), auto-sized between 8 and 22 in steps of 1 with unit 1
                // (dip). Any other mode shows only the maximum here.
                if (unit == 3) {
                    String formattedTemp = WeatherFormat.formatTemperature(weather.maxTemp) + "/"
                            + WeatherFormat.formatTemperature(weather.minTemp);
                    binding.tempTv.setText(formattedTemp);
                    binding.tempTv.setAutoSizeTextTypeUniformWithConfiguration(8, 22, 1, 1);
                } else {
                    binding.tempTv.setText(WeatherFormat.formatTemperature(weather.maxTemp));
                }
                String shortText = weather.dayDesc;
                binding.descTv.setText(shortText);
                String longText = weather.dayLongDesc;
                // The long text shows only when it is non-empty and differs from the short text.
                // dayDesc must be non-null whenever dayLongDesc is non-empty, since equals is
                // called on it.
                if (!TextUtils.isEmpty(longText) && !shortText.equals(longText)) {
                    binding.longDescTv.setVisibility(View.VISIBLE);
                    binding.longDescTv.setText(longText);
                } else {
                    binding.longDescTv.setVisibility(View.GONE);
                }
            }
        } else if (holder instanceof NightViewHolder) {
            NightViewHolder nightViewHolder = (NightViewHolder) holder;
            DisplayItem nightDisplayItem = this.items.get(position);
            if (nightDisplayItem != null && nightDisplayItem.weather != null) {
                LayoutDailyPagerHeaderNightBaseBinding binding = nightViewHolder.binding;
                binding.viewRoot.setVisibility(View.VISIBLE);
                DailyForecast weather = nightDisplayItem.weather;
                AppConfig.refresh();
                // The last argument is true only when moonrise and moonset are both 0.
                binding.moonView.updateSunTimes(new Date(weather.moonrise), new Date(weather.moonset),
                        this.dateFormat, weather.moonrise == 0L && weather.moonset == 0L);
                binding.moonView.initAnimator();
                binding.moonView.startAnimation();
                if (nightDisplayItem.isDay) {
                    // The night header also uses isDay to choose between an animation, from
                    // nightWeatherCode, and the static nightIconRes.
                    String fileName = WeatherAnimations.getAnimationFileName(weather.nightWeatherCode);
                    WeatherAnimations.loadAnimation(binding.iconImage, fileName);
                } else {
                    binding.iconImage.setImageResource(weather.nightIconRes);
                }
                int unit = WeatherRepository.getTemperatureMode();
                if (unit == 3) {
                    String formattedTemp = WeatherFormat.formatTemperature(weather.maxTemp) + "/"
                            + WeatherFormat.formatTemperature(weather.minTemp);
                    binding.tempTv.setText(formattedTemp);
                    binding.tempTv.setAutoSizeTextTypeUniformWithConfiguration(8, 22, 1, 1);
                } else {
                    // Outside mode 3 the night header shows only the minimum temperature.
                    binding.tempTv.setText(WeatherFormat.formatTemperature(weather.minTemp));
                }
                String shortText = weather.nightDesc;
                binding.descTv.setText(shortText);
                String longText = weather.nightLongDesc;
                // nightDesc must be non-null whenever nightLongDesc is non-empty, since equals is
                // called on it.
                if (!TextUtils.isEmpty(longText) && !shortText.equals(longText)) {
                    binding.longDescTv.setVisibility(View.VISIBLE);
                    binding.longDescTv.setText(longText);
                } else {
                    binding.longDescTv.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The type is fixed at construction; the other fields are filled afterwards. Detail rows read
     * detailItems, and day and night headers read weather and isDay.
     */
    public static final class DisplayItem {
        public final int type;
        public DailyForecast weather;
        public boolean isDay;
        public ArrayList<ForecastValue> detailItems;

        public DisplayItem(int type) {
            this.type = type;
        }
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Assigned in onCreateViewHolder right after construction, so it is set before any bind.
         */
        public BaseLayoutDaliyHourlyDetailItem2Binding binding;

        public ItemViewHolder(View view) {
            super(view);
        }
    }

    public final class DayViewHolder extends RecyclerView.ViewHolder {
        public final LayoutDailyPagerHeaderDayBaseBinding binding;

        public DayViewHolder(View view) {
            super(view);
            this.binding = LayoutDailyPagerHeaderDayBaseBinding.bind(view);
            // viewRoot must have a LayoutTransition or this line throws. Turning off
            // parent-hierarchy animation keeps header layout changes from animating the
            // RecyclerView's own parents.
            this.binding.viewRoot.getLayoutTransition().setAnimateParentHierarchy(false);
        }
    }

    public final class NightViewHolder extends RecyclerView.ViewHolder {
        public final LayoutDailyPagerHeaderNightBaseBinding binding;

        public NightViewHolder(View view) {
            super(view);
            this.binding = LayoutDailyPagerHeaderNightBaseBinding.bind(view);
            // viewRoot must have a LayoutTransition or this line throws; as in the day header,
            // parent-hierarchy animation is turned off.
            this.binding.viewRoot.getLayoutTransition().setAnimateParentHierarchy(false);
        }
    }
}
