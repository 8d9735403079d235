/*
 * Binds a list of cities to rows that each show the city name and an animated air-quality bar,
 * reading values from the shared AirQualityRepository. A city with cached data gets its bar
 * animated from zero over 1.5 seconds by an AqiAnimationUpdateListener. A city without data shows
 * a progress view instead, and its id goes to the repository's onRefreshingData. Tapping a row
 * hands the city to a ClickHandler, which reaches the host callbacks through the holder's adapter
 * field.
 */
package app.ui.swatch;

import app.repository.AirQualityRepository;
import app.aqi.ui.CityListCallbacks;
import app.data.AirQualityData;
import model.LocationInfo;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.air.widget.AqiProgressLineBar;
import com.fenvaro.weather.R;

import java.util.ArrayList;

public final class AqiAdapter
        extends RecyclerView.Adapter {
    /**
     * Read only while binding; when true the name, tip and value text turn dark gray, and when
     * false the colors are left untouched.
     */
    public boolean darkText;
    public final CityListCallbacks host;
    /**
     * Untyped list of LocationInfo entries filled by the caller; its size is the row count.
     */
    public final ArrayList items;

    public AqiAdapter(CityListCallbacks callbacks) {
        this.host = callbacks;
        this.items = new ArrayList<>();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int n) {
        AqiViewHolder holder = (AqiViewHolder) viewHolder;
        AqiAdapter adapter = holder.adapter;
        // holder.adapter is this same outer instance, so the lookup reads this adapter's items.
        LocationInfo locationInfo = (LocationInfo) adapter.items.get(n);
        String string = locationInfo.cityName;
        TextView view = holder.dateView;
        view.setText(string);
        AirQualityRepository source = AirQualityRepository.instance;
        int cityId = locationInfo.cityId;
        // A null result means no reading is cached yet for this city id.
        AirQualityData airQualityData = source.getAirQualityData(cityId);
        View barView = holder.barView;
        View progressView = holder.progressView;
        if (airQualityData != null) {
            progressView.setVisibility(View.GONE);
            barView.setVisibility(View.VISIBLE);
            // The cast truncates, so an aqi of 57.9 shows and animates to 57.
            int aqi = (int) airQualityData.aqi;
            // One animator per holder, made on first bind and reused when the row is recycled.
            if (holder.animator == null) {
                holder.animator = ValueAnimator.ofFloat(0.0f, 1.0f);
            }
            // Cancelling and clearing listeners first stops a recycled row from still animating
            // toward the previous city's value, or from being driven by two listeners at once.
            holder.animator.cancel();
            holder.animator.setDuration(1500L);
            holder.animator.removeAllUpdateListeners();
            holder.animator.addUpdateListener(new AqiAnimationUpdateListener(holder, aqi));
            holder.animator.start();
        } else {
            barView.setVisibility(View.GONE);
            progressView.setVisibility(View.VISIBLE);
            if (holder.animator != null) {
                holder.animator.cancel();
            }
            // Clearing the text keeps a recycled row from showing the previous city's numbers
            // while this one loads.
            holder.tipView.setText("");
            holder.valueView.setText("");
            AirQualityRepository.instance.onRefreshingData(cityId);
        }
        // A new handler per bind, so the click always carries the city currently shown in this
        // row.
        ClickHandler clickHandler = new ClickHandler(holder, locationInfo);
        holder.itemView.setOnClickListener(clickHandler);
        if (adapter.darkText) {
            int color = Color.parseColor("#ff2d2d2d");
            view.setTextColor(color);
            holder.tipView.setTextColor(color);
            holder.valueView.setTextColor(color);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        // Inflated without attaching, because RecyclerView adds the row itself.
        View view = CardHelper.inflateLayout(viewGroup, R.layout.view_holder_aqi_day, viewGroup, false);
        return new AqiViewHolder(view);
    }

    /**
     * Inner holder that caches the row's views and keeps a link to its adapter for click handling.
     */
    public final class AqiViewHolder
            extends RecyclerView.ViewHolder {
        /**
         * Created lazily by onBindViewHolder, so it is null until the row first binds a city with
         * data.
         */
        public ValueAnimator animator;
        public final TextView dateView;
        public final AqiProgressLineBar barView;
        public final ContentLoadingProgressBar progressView;
        public final TextView tipView;
        public final TextView valueView;
        final AqiAdapter adapter = AqiAdapter.this;

        public AqiViewHolder(View view) {
            super(view);
            this.dateView = view.findViewById(R.id.aqi_date);
            this.tipView = view.findViewById(R.id.aqi_tip);
            this.valueView = view.findViewById(R.id.aqi_value);
            this.barView = view.findViewById(R.id.aqi_bar);
            this.progressView = view.findViewById(R.id.aqi_progress);
        }
    }
}
