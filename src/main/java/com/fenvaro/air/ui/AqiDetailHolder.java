/*
 * Shows one city's air quality as an arc, a level label, a description and a row of six pollutant
 * items, or a loading state when no data is available. updateAqiData is the central path: it reads
 * the repository for cityId and either fills every view or falls back to showEmptyState, which
 * resets the items to placeholders. setCityId, attaching to a window while refreshOnAttach is set,
 * and a matching update event from the listener registry all call it. The last reading is cached
 * in airQuality, which getUiAqiValue also fills on demand.
 */
package com.fenvaro.air.ui;

import app.model.LabelInfo;

import app.listeners.Listener;
import app.listeners.ListenerRegistry;

import app.aqi.ui.AqiDetailClickListener;

import app.util3.AqiHelper;

import app.repository.AirQualityRepository;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.fenvaro.air.R;
import com.fenvaro.air.widget.GradualAqiArcView;

import app.data.AirQualityData;

public class AqiDetailHolder extends FrameLayout {
    public static final int defaultValue;
    /**
     * Cached reading: updateAqiData sets or clears it, and getUiAqiValue fills it when it is null.
     */
    public AirQualityData airQuality;
    /**
     * -1 means no city, and updateAqiData then shows the empty state.
     */
    public int cityId;

    public final ProgressBar progressBar;
    public final View loadingView;
    public final ViewGroup animatedContainer;
    public final LinearLayout pollutantContainer;

    public final AppCompatTextView levelText;
    public final AppCompatTextView descriptionText;
    public final GradualAqiArcView arcView;
    public final View detailsView;

    /**
     * When true, attaching to a window reloads the data before the listener is added.
     */
    public boolean refreshOnAttach;

    static {
        defaultValue = 0;
    }


    public AqiDetailHolder(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        refreshOnAttach = true;
        cityId = -1;

        final View itemView = LayoutInflater.from(this.getContext())
                .inflate(R.layout.aqi_card_hollow, this, false);
        this.addView(itemView);

        this.loadingView = itemView.findViewById(R.id.loading_layout);
        this.animatedContainer = itemView.findViewById(R.id.animated_layout);
        // Keeps the layout transition from also animating the parent views when this container's
        // children change.
        this.animatedContainer.getLayoutTransition().setAnimateParentHierarchy(false);
        this.detailsView = itemView.findViewById(R.id.pollutant_card);
        this.levelText = itemView.findViewById(R.id.medium_text);
        this.descriptionText = itemView.findViewById(R.id.bad_text);
        this.arcView = itemView.findViewById(R.id.arc_view);
        this.progressBar = itemView.findViewById(R.id.aqi_progress);
        this.pollutantContainer = itemView.findViewById(R.id.pollution_grid);

        // Starts the arc at -1, the same value showEmptyState uses for no data, and fills the
        // container with six placeholder rows before any data loads.
        this.arcView.animateValue(-1, 1200L);
        this.resetPollutants();
    }


    /**
     * Inflates one pollutant row, appends it to viewGroup and then fills it. The label's start is
     * treated as the reading and its end as the pollutant type.
     */
    public final void addPollutantItem(LinearLayout viewGroup, LabelInfo labelInfo) {
        final View item = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.aqi_card_hollow_pollutant, viewGroup, false);
        viewGroup.addView(item);
        final View dot = item.findViewById(R.id.pollution_dot);
        TextView textKey = item.findViewById(R.id.pollution_key);
        TextView textValue = item.findViewById(R.id.pollution_value);
        // The dot's background follows the pollutant's concentration bands; unknown types use the lowest band
        int value = labelInfo.start;
        int type = labelInfo.end;
        int dotRes;
        // Any negative reading, such as the -1 from resetPollutants, gets the default dot whatever
        // its type. Each band includes its upper bound: for type 0, a reading of 120 fails 50 and
        // 100 and stops at 150, giving the lightly drawable, while 100 itself gives good.
        if (value < 0) {
            dotRes = R.drawable.shape_aqi_default;
        } else if (type == 0) {
            dotRes = value <= 50 ? R.drawable.shape_aqi_excellent : value <= 100 ? R.drawable.shape_aqi_good : value <= 150 ? R.drawable.shape_aqi_lightly
                    : value <= 200 ? R.drawable.shape_aqi_moderate : value <= 250 ? R.drawable.shape_aqi_heavily : R.drawable.shape_aqi_severety;
        } else if (type == 1) {
            dotRes = value <= 50 ? R.drawable.shape_aqi_excellent : value <= 150 ? R.drawable.shape_aqi_good : value <= 250 ? R.drawable.shape_aqi_lightly
                    : value <= 350 ? R.drawable.shape_aqi_moderate : value <= 450 ? R.drawable.shape_aqi_heavily : R.drawable.shape_aqi_severety;
        } else if (type == 2) {
            dotRes = value <= 150 ? R.drawable.shape_aqi_excellent : value <= 500 ? R.drawable.shape_aqi_good : value <= 650 ? R.drawable.shape_aqi_lightly
                    : value <= 800 ? R.drawable.shape_aqi_moderate : value <= 1600 ? R.drawable.shape_aqi_heavily : R.drawable.shape_aqi_severety;
        } else if (type == 3) {
            dotRes = value <= 100 ? R.drawable.shape_aqi_excellent : value <= 200 ? R.drawable.shape_aqi_good : value <= 700 ? R.drawable.shape_aqi_lightly
                    : value <= 1200 ? R.drawable.shape_aqi_moderate : value <= 2340 ? R.drawable.shape_aqi_heavily : R.drawable.shape_aqi_severety;
        } else if (type == 4) {
            dotRes = value <= 160 ? R.drawable.shape_aqi_excellent : value <= 200 ? R.drawable.shape_aqi_good : value <= 300 ? R.drawable.shape_aqi_lightly
                    : value <= 400 ? R.drawable.shape_aqi_moderate : value <= 800 ? R.drawable.shape_aqi_heavily : R.drawable.shape_aqi_severety;
        } else if (type == 5) {
            // For type 5, a reading of 40 passes 35 but not 60, giving moderate; anything above 90
            // gives severety.
            dotRes = value <= 5 ? R.drawable.shape_aqi_excellent : value <= 10 ? R.drawable.shape_aqi_good : value <= 35 ? R.drawable.shape_aqi_lightly
                    : value <= 60 ? R.drawable.shape_aqi_moderate : value <= 90 ? R.drawable.shape_aqi_heavily : R.drawable.shape_aqi_severety;
        } else if (type == 6) {
            dotRes = value <= 1 ? R.drawable.shape_aqi_excellent : value <= 3 ? R.drawable.shape_aqi_good : value <= 5 ? R.drawable.shape_aqi_lightly
                    : value <= 7 ? R.drawable.shape_aqi_moderate : value <= 9 ? R.drawable.shape_aqi_heavily : R.drawable.shape_aqi_severety;
        } else {
            dotRes = R.drawable.shape_aqi_excellent;
        }
        dot.setBackgroundResource(dotRes);
        textKey.setText(labelInfo.text);
        // Zero counts as a real reading, so 0 is shown as "0" and the row is clickable. Only
        // negative readings show dashes.
        if (labelInfo.start >= 0) {
            textValue.setText(String.valueOf(labelInfo.start));
            item.setEnabled(true);
            item.setClickable(true);
            // The click listener gets this holder and the row's label info.
            item.setOnClickListener(new AqiDetailClickListener(this, labelInfo));
            return;
        }

        // Placeholder rows show dashes and take no clicks.
        textValue.setText("--");
        item.setEnabled(false);
        item.setClickable(false);
    }

    public final void updateAqiData() {
        int i = this.cityId;
        if (i == -1) {
            showEmptyState();
        } else {
            AirQualityData airQualityData = AirQualityRepository.instance.getAirQualityData(i);
            if (airQualityData == null) {
                // The cache is cleared so that getUiAqiValue asks the repository again instead of
                // returning the old reading.
                this.airQuality = null;
                showEmptyState();
            } else {
                this.airQuality = airQualityData;
                this.progressBar.setVisibility(GONE);
                this.loadingView.setVisibility(GONE);

                Resources resources = this.getResources();
                // The AQI is truncated to int once, and that same value drives both labels and the
                // arc.
                int aqi = (int) airQualityData.aqi;
                int aqiLevel = AqiHelper.getLevelTextRes(aqi, 0);

                String string = resources.getString(aqiLevel);
                this.levelText.setText(string);
                string = this.getResources().getString(AqiHelper.getAqiLevelRes(aqi));
                this.descriptionText.setText(string);
                this.arcView.setValuesWithoutAnim(aqi);
                // Old rows are removed first; without this, each update would append another six.
                this.pollutantContainer.removeAllViews();
                LinearLayout layout = this.pollutantContainer;
                // The third argument is the type that addPollutantItem maps to its bands, so it
                // must stay matched to the pollutant: 0 for PM2.5 through 5 for CO.
                this.addPollutantItem(layout, new LabelInfo("PM2.5", (int) airQualityData.pm25, 0));
                this.addPollutantItem(layout, new LabelInfo("PM10", (int) airQualityData.pm10, 1));
                this.addPollutantItem(layout, new LabelInfo("SO2", (int) airQualityData.so2, 2));
                this.addPollutantItem(layout, new LabelInfo("NO2", (int) airQualityData.no2, 3));
                this.addPollutantItem(layout, new LabelInfo("O3", (int) airQualityData.o3, 4));
                this.addPollutantItem(layout, new LabelInfo("CO", (int) airQualityData.co, 5));
                pollutantContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Replaces all rows with six placeholders whose reading is -1, so each one shows the default
     * dot and dashes and cannot be clicked.
     */
    public final void resetPollutants() {
        this.pollutantContainer.removeAllViews();
        LinearLayout layout = this.pollutantContainer;
        this.addPollutantItem(layout, new LabelInfo("PM2.5", -1, 0));
        this.addPollutantItem(layout, new LabelInfo("PM10", -1, 1));
        this.addPollutantItem(layout, new LabelInfo("SO2", -1, 2));
        this.addPollutantItem(layout, new LabelInfo("NO2", -1, 3));
        this.addPollutantItem(layout, new LabelInfo("O3", -1, 4));
        this.addPollutantItem(layout, new LabelInfo("CO", -1, 5));
        pollutantContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Puts the card back into its loading look: arc at -1, empty labels, progress bar and loading
     * view visible, and placeholder rows.
     */
    public final void showEmptyState() {
        this.arcView.setValuesWithoutAnim(-1);
        levelText.setText("");
        descriptionText.setText("");
        this.progressBar.setVisibility(View.VISIBLE);
        this.loadingView.setVisibility(View.VISIBLE);
        resetPollutants();
    }

    /**
     * Returns the cached AQI truncated to int, and asks the repository only when nothing is
     * cached. It returns -1 when no data exists. A cached value is kept until updateAqiData
     * replaces or clears it.
     */
    public int getUiAqiValue() {
        if (this.airQuality == null) {
            this.airQuality = AirQualityRepository.instance.getAirQualityData(this.cityId);
        }

        return this.airQuality != null ? (int) this.airQuality.aqi : -1;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (refreshOnAttach) {
            updateAqiData();
        }

        // The listener is added on each attach and removed on detach, so events arrive only
        // between the two.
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
            if (AqiDetailHolder.this.cityId != cityId) return;

            updateAqiData();
        }
    };


    /**
     * Setting the id reloads at once, whether or not the view is attached.
     */
    public void setCityId(int cityId) {
        this.cityId = cityId;
        updateAqiData();
    }
}
