/*
 * Binds a daily detail page from a list of Item entries, each carrying its own view type. Type 0
 * is a detail row built from the first value of item.hourly, 2 a day header, 3 a night header, 4 a
 * divider and 5 an ad slot. Detail-row views come first from the static
 * DailyDetailFragment.sharedList pool. Each recycled detail holder queues a DeferredAction of kind
 * 0, which inflates one replacement view into that pool. Ad holders record whether they are
 * attached, and each attach or detach writes VisibilityViewModel.visibleLiveData. Nothing here
 * assigns dateFormat; the header binds pass it to the sun and moon views exactly as it is.
 */
package app.weather.forecast;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.weather.R;
import com.fenvaro.weather.base.ApplicationWeatherBase;
import com.fenvaro.weather.base.databinding.BaseLayoutDaliyHourlyDetailItem2Binding;
import com.fenvaro.weather.base.databinding.LayoutDailyPagerContentAdBinding;
import com.fenvaro.weather.base.databinding.LayoutDailyPagerHeaderDayBaseBinding;
import com.fenvaro.weather.base.databinding.LayoutDailyPagerHeaderNightBaseBinding;
import com.fenvaro.weather.view.widget.view.SingleSunMoonView;

import app.weather.WeatherAnimations;

import app.daily.DailyDetailFragment;
import app.daily.VisibilityViewModel;
import app.util2.AppConfig;
import app.util2.AppExecutors;
import app.util2.WeatherFormat;
import app.weather.ListUtils;

import chart.ChartUtils;

import model.DailyForecast;
import model.ForecastValue;

import request.PendingRequest;

import app.updates.WeatherRepository;

import weather.daily.DividerViewHolder;
import weather.daily.WeatherDataCallback;
import weather.daily.WeatherDetailCallback;
import weather.daily.WeatherViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class DailyForecastAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final LayoutInflater inflater;
    /**
     * Holds Item objects; getItemViewType casts every entry to Item, so any other type throws
     * ClassCastException.
     */
    public final ArrayList items = new ArrayList();
    public SimpleDateFormat dateFormat;
    public boolean loaded = false;

    public DailyForecastAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof DetailViewHolder) {
            // Runs on the scheduled executor, off the binding call. Recycles add views to the pool
            // and onCreateViewHolder removes them, so the pool size follows that balance.
            AppExecutors.getInstance().scheduledExecutor.execute(new DeferredAction(0, this));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return ((Item) items.get(position)).viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        List<ForecastValue> forecastValues;
        if (holder instanceof DetailViewHolder) {
            Item item = (Item) items.get(position);
            if (item == null) {
                return;
            }
            // Only index 0 of the hourly list is shown. For an empty or null list the method
            // returns without touching the views, so a reused holder keeps what it showed before.
            forecastValues = item.hourly;
            if (ListUtils.isEmpty(forecastValues)) {
                return;
            }
            ForecastValue value = forecastValues.get(0);
            BaseLayoutDaliyHourlyDetailItem2Binding binding = ((DetailViewHolder) holder).binding;
            binding.ivIcon.setImageResource(value.iconRes);
            binding.tvTitle.setText(value.name);
            String valueText = WeatherFormat.formatValue(value);
            // A null or empty formatted value shows "--" instead of a blank field.
            if (TextUtils.isEmpty(valueText)) {
                binding.tvValue.setText("--");
            } else {
                binding.tvValue.setText(valueText);
            }
            // Forces full width and content height on every bind, whatever params a pooled view
            // carried.
            binding.itemRoot.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else if (holder instanceof DayViewHolder) {
            Item item = (Item) items.get(position);
            DailyForecast dailyForecast = item == null ? null : item.day;
            if (dailyForecast == null) {
                return;
            }
            LayoutDailyPagerHeaderDayBaseBinding binding = ((DayViewHolder) holder).binding;
            binding.viewRoot.setVisibility(View.VISIBLE);
            // sunrise and sunset are epoch milliseconds turned into Date objects for the sun view.
            Date sunrise = new Date(dailyForecast.sunrise);
            Date sunset = new Date(dailyForecast.sunset);
            SingleSunMoonView sunView = binding.sunView;
            AppConfig.refresh();
            sunView.updateSunTimes(sunrise, sunset, dateFormat, false);
            binding.sunView.initAnimator();
            binding.sunView.startAnimation();
            // useIconUrl picks an animation from the day weather code, using the two asset names
            // at indexes 0 and 1; otherwise a static drawable resource is shown.
            if (item.useIconUrl) {
                String[] iconNames = WeatherAnimations.getAnimationAssets(dailyForecast.dayWeatherCode);
                WeatherAnimations.loadAnimationWithAssets(binding.iconImage, iconNames[0], iconNames[1]);
            } else {
                binding.iconImage.setImageResource(dailyForecast.dayIconRes);
            }
            int tempMode = WeatherRepository.getTemperatureMode();
            double maxTemp = dailyForecast.maxTemp;
            // Mode 3 shows both the high and the low temperature.
            if (tempMode == 3) {
                // For example, maxTemp 25 and minTemp 18 give formatTemperature(25) + "/" +
                // formatTemperature(18). Autosizing between 8 and 22 in steps of 1, unit 1 being
                // dip, lets this longer text fit.
                String tempText = WeatherFormat.formatTemperature(maxTemp) + "/"
                        + WeatherFormat.formatTemperature(dailyForecast.minTemp);
                binding.tempTv.setText(tempText);
                binding.tempTv.setAutoSizeTextTypeUniformWithConfiguration(8, 22, 1, 1);
            } else {
                binding.tempTv.setText(WeatherFormat.formatTemperature(maxTemp));
            }
            TextView descTv = binding.descTv;
            String desc = dailyForecast.dayDesc;
            descTv.setText(desc);
            String longDesc = dailyForecast.dayLongDesc;
            // The long description is shown only when it is non-empty and differs from the short
            // one; otherwise its view is removed from layout with GONE.
            if (!TextUtils.isEmpty(longDesc) && !desc.equals(longDesc)) {
                binding.longDescTv.setVisibility(View.VISIBLE);
                binding.longDescTv.setText(longDesc);
            } else {
                binding.longDescTv.setVisibility(View.GONE);
            }
        } else if (holder instanceof NightViewHolder) {
            // Mirrors the day branch, using moonrise and moonset, the night weather code and icon,
            // and the night descriptions.
            Item item = (Item) items.get(position);
            DailyForecast weatherData = item == null ? null : item.day;
            if (weatherData == null) {
                return;
            }
            LayoutDailyPagerHeaderNightBaseBinding binding = ((NightViewHolder) holder).binding;
            binding.viewRoot.setVisibility(View.VISIBLE);
            long moonriseTime = weatherData.moonrise;
            Date moonrise = new Date(moonriseTime);
            long moonsetTime = weatherData.moonset;
            Date moonset = new Date(moonsetTime);
            SingleSunMoonView moonView = binding.moonView;
            AppConfig.refresh();
            moonView.updateMoonTimes(moonrise, moonset, dateFormat);
            binding.moonView.initAnimator();
            binding.moonView.startAnimation();
            if (item.useIconUrl) {
                String[] iconNames = WeatherAnimations.getAnimationAssets(weatherData.nightWeatherCode);
                WeatherAnimations.loadAnimationWithAssets(binding.iconImage, iconNames[0], iconNames[1]);
            } else {
                binding.iconImage.setImageResource(weatherData.nightIconRes);
            }
            int tempMode = WeatherRepository.getTemperatureMode();
            double minTemp = weatherData.minTemp;
            // Mode 3 still lists the high before the low, as the day header does; other modes show
            // only the low here.
            if (tempMode == 3) {
                String tempText = WeatherFormat.formatTemperature(weatherData.maxTemp) + "/"
                        + WeatherFormat.formatTemperature(minTemp);
                binding.tempTv.setText(tempText);
                binding.tempTv.setAutoSizeTextTypeUniformWithConfiguration(8, 22, 1, 1);
            } else {
                binding.tempTv.setText(WeatherFormat.formatTemperature(minTemp));
            }
            TextView descTv = binding.descTv;
            String desc = weatherData.nightDesc;
            descTv.setText(desc);
            String longDesc = weatherData.nightLongDesc;
            if (!TextUtils.isEmpty(longDesc) && !desc.equals(longDesc)) {
                binding.longDescTv.setVisibility(View.VISIBLE);
                binding.longDescTv.setText(longDesc);
            } else {
                binding.longDescTv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Empty payloads mean a full rebind. Otherwise only the first payload is read: "destroyAd"
        // on an ad holder cancels its data, and every other payload leaves the view unchanged.
        if (ListUtils.isEmpty(payloads)) {
            onBindViewHolder(holder, position);
        } else {
            Object object = payloads.get(0);
            if ("destroyAd".equals(object) && holder instanceof WeatherViewHolder) {
                if (((WeatherViewHolder) holder).data != null) {
                    ((WeatherViewHolder) holder).data.cancel();
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view;
            // Reuse a pre-inflated view when one is cached.
            if (!ListUtils.isEmpty(DailyDetailFragment.sharedList)) {
                view = (View) DailyDetailFragment.sharedList.remove(0);
                // A pooled view may still be attached to an old parent, and adding a child that
                // already has a parent throws IllegalStateException, so it is detached first.
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
            } else {
                view = inflater.inflate(R.layout.base_layout_daliy_hourly_detail_item2, parent, false);
            }
            DetailViewHolder viewHolder = new DetailViewHolder(view);
            BaseLayoutDaliyHourlyDetailItem2Binding binding = BaseLayoutDaliyHourlyDetailItem2Binding.bind(view);
            viewHolder.binding = binding;
            // Overrides the layout's padding with 16dp left and right and 10dp top and bottom.
            binding.itemRoot.setPadding(
                    (int) ChartUtils.dpToPx(16f), (int) ChartUtils.dpToPx(10f),
                    (int) ChartUtils.dpToPx(16f), (int) ChartUtils.dpToPx(10f));
            return viewHolder;
        } else if (viewType == 2) {
            View view = inflater.inflate(R.layout.layout_daily_pager_header_day_base, parent, false);
            return new DayViewHolder(view);
        } else if (viewType == 3) {
            View view = inflater.inflate(R.layout.layout_daily_pager_header_night_base, parent, false);
            return new NightViewHolder(view);
        } else if (viewType == 4) {
            View view = inflater.inflate(R.layout.layout_daily_pager_content_divider, parent, false);
            return new DividerViewHolder(view);
        } else if (viewType == 5) {
            View view = inflater.inflate(R.layout.layout_daily_pager_content_ad, parent, false);
            // Two independent coin flips must both exceed 0.5 for a native ad, so about one holder
            // in four gets a native ad and the rest get a banner.
            boolean showDetail = Math.random() > 0.5;
            WeatherViewHolder adHolder = new WeatherViewHolder(view);
            adHolder.loaded = false;
            adHolder.attached = false;
            LayoutDailyPagerContentAdBinding binding = LayoutDailyPagerContentAdBinding.bind(view);
            // Stores this adapter on the holder for the ad callbacks, which receive the holder.
            adHolder.loader = this;
            adHolder.loaded = false;
            if (showDetail && Math.random() > 0.5) {
                AdsHelper.Companion.getInstance(ApplicationWeatherBase.getInstance()).showNativeAd(
                        view.getContext(), binding.itemAd, 0,
                        false, new WeatherDetailCallback(adHolder));
            } else {
                AdsHelper.Companion.getInstance(ApplicationWeatherBase.getInstance()).showBannerAd(
                        view.getContext(), binding.itemAd, "",
                        0, false, new WeatherDataCallback(adHolder));
            }
            return adHolder;
        }
        // Any view type other than 0, 2, 3, 4 or 5 reaches this line and gets null.
        return null;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Each attach clears the old request. An ad that has already loaded publishes false at
        // once; otherwise a new PendingRequest is stored on the holder.
        if (holder instanceof WeatherViewHolder) {
            WeatherViewHolder adHolder = (WeatherViewHolder) holder;
            adHolder.attached = true;
            adHolder.request = null;
            if (adHolder.loaded) {
                VisibilityViewModel.visibleLiveData.setValue(false);
            } else {
                adHolder.request = new PendingRequest();
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof WeatherViewHolder) {
            WeatherViewHolder adHolder = (WeatherViewHolder) holder;
            adHolder.attached = false;
            adHolder.request = null;
            // Detaching always publishes true, whatever the load state.
            VisibilityViewModel.visibleLiveData.setValue(true);
        }
    }

    public final class DayViewHolder extends RecyclerView.ViewHolder {
        public final LayoutDailyPagerHeaderDayBaseBinding binding;

        public DayViewHolder(View view) {
            super(view);
            binding = LayoutDailyPagerHeaderDayBaseBinding.bind(view);
            // getLayoutTransition() returns null unless viewRoot has a LayoutTransition from the
            // layout. Turning off parent-hierarchy animation keeps header changes from animating
            // the ancestors.
            binding.viewRoot.getLayoutTransition().setAnimateParentHierarchy(false);
        }
    }


    public final class DetailViewHolder extends RecyclerView.ViewHolder {
        public BaseLayoutDaliyHourlyDetailItem2Binding binding;

        public DetailViewHolder(@NonNull View view) {
            super(view);
        }
    }

    /**
     * One list entry: day feeds the headers, hourly feeds the detail row, and viewType is returned
     * as is by getItemViewType.
     */
    public static final class Item {
        public DailyForecast day;
        public ArrayList hourly;
        public int viewType;
        public boolean useIconUrl;

        public Item(int viewType) {
            this.viewType = viewType;
        }

        public Item() {
            // This constructor always throws a NullPointerException.
            throw null;
        }

        /**
         * Both arguments are ignored, so viewType keeps its default 0, the detail-row type.
         */
        public Item(int viewType, int mask) {
        }
    }

    public final class NightViewHolder extends RecyclerView.ViewHolder {
        public final LayoutDailyPagerHeaderNightBaseBinding binding;

        public NightViewHolder(View view) {
            super(view);
            binding = LayoutDailyPagerHeaderNightBaseBinding.bind(view);
            binding.viewRoot.getLayoutTransition().setAnimateParentHierarchy(false);
        }
    }
}
