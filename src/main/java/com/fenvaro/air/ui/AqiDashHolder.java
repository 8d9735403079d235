/*
 * Shows six pollutant readings for one city as a three-column grid of swatches. Setting cityId,
 * attaching to a window, or an update event for the same city all run refreshItems. refreshItems
 * reads the repository and replaces the adapter's items in place. The update listener is
 * registered on attach and removed on detach, so it is only in the registry between the two.
 */
package com.fenvaro.air.ui;

import app.listeners.Listener;
import app.listeners.ListenerRegistry;
import app.model.LabelInfo;
import app.ui.swatch.SwatchAdapter;

import app.repository.AirQualityRepository;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.AirQualityData;

import com.fenvaro.air.R;

import java.util.ArrayList;

public class AqiDashHolder extends FrameLayout {
    public final RecyclerView recyclerView;
    public final SwatchAdapter adapter;
    /**
     * -1 means no city, and refreshItems does nothing until a real id is set.
     */
    public int cityId = -1;

    public AqiDashHolder(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.aqi_card_main_swatch, this, false);
        addView(itemView);
        RecyclerView recyclerView = itemView.findViewById(R.id.aqi_swatch);
        this.recyclerView = recyclerView;
        int spanCount = 3;
        // With three spans, the six items fill two rows of three.
        this.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        this.adapter = new SwatchAdapter();
        this.recyclerView.setAdapter(this.adapter);
    }

    public final void refreshItems() {
        int i = this.cityId;
        if (i != -1) {
            AirQualityData airQualityData = AirQualityRepository.instance.getAirQualityData(i);
            ArrayList<LabelInfo> arrayList = new ArrayList<>();
            // A null result returns before the adapter is touched, so the swatches already shown
            // stay as they were.
            if (airQualityData == null) {
                return;
            }
            // Readings are cast to int, which truncates: 35.8 becomes 35. The third argument is
            // the item's position, 0 for PM2.5 through 5 for CO.
            arrayList.add(new LabelInfo("PM2.5", (int) airQualityData.pm25, 0));
            arrayList.add(new LabelInfo("PM10", (int) airQualityData.pm10, 1));
            arrayList.add(new LabelInfo("SO2", (int) airQualityData.so2, 2));
            arrayList.add(new LabelInfo("NO2", (int) airQualityData.no2, 3));
            arrayList.add(new LabelInfo("O3", (int) airQualityData.o3, 4));
            arrayList.add(new LabelInfo("CO", (int) airQualityData.co, 5));
            SwatchAdapter swatchAdapter = this.adapter;
            // The adapter's own list is cleared and refilled rather than replaced. The range
            // change then covers every item, which is six after a refill.
            swatchAdapter.items.clear();
            swatchAdapter.items.addAll(arrayList);
            swatchAdapter.notifyItemRangeChanged(0, swatchAdapter.items.size());
        }
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
        refreshItems();
    }

    public void setDark(boolean dark) {
        SwatchAdapter adapter;
        if (dark && ((adapter = this.adapter) != null)) {
            adapter.useDarkText = true;
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        refreshItems();
        ListenerRegistry.addListener(updateListener);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ListenerRegistry.removeListener(updateListener);
    }

    public final Listener updateListener = new Listener() {
        @Override
        public final void onOffsetChanged(int cityId) {
            // Events for other city ids are ignored.
            if (AqiDashHolder.this.cityId != cityId) return;
            refreshItems();
        }
    };
}
