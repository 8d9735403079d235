/*
 * Card that shows a city's AQI through one of two arc widgets, gradual or dual, only one of which
 * is visible at a time, plus title and description text. The choice is read from the
 * "isGradualArc" shared preference at construction; it defaults to true, and becomes false when no
 * context is available. toggleArcMode flips the choice and saves it. Dual mode slides the
 * description up by 50 px. updateViews passes cityId to both arcs and fills the texts from
 * AirQualityRepository. It runs on attach, on setCityId, and when the listener reports this city.
 */
package com.fenvaro.air.ui;

import app.repository.AirQualityRepository;

import app.aqi.ui.AqiArcLongClickHandler;
import app.aqi.ui.AqiArcLongClickListener;
import app.aqi.ui.MultiActionClickListener;

import app.listeners.Listener;

import app.listeners.ListenerRegistry;

import app.ui.click.ManageClickListener;

import app.util3.AqiHelper;
import app.util3.PrefsUtil;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.widget.AqiArcView;
import com.fenvaro.air.widget.GradualAqiArcView;
import com.google.android.gms.internal.measurement.MoonAndAirMapHelper;

import app.data.AirQualityData;
import com.fenvaro.weather.R;

import java.lang.ref.Reference;

public class AqiArcHolder extends FrameLayout {
    public static final int DEFAULT_MODE = 0;
    public final GradualAqiArcView gradualArc;
    public final AqiArcView dualArc;
    public final TextView descText;
    public final TextView titleText;
    /**
     * A value of -1 means no city is assigned, and updateViews returns immediately.
     */
    public int cityId = -1;

    public final Listener airDataListener = new Listener() {
        @Override
        public void onOffsetChanged(int offsetPx) {
            // The callback's int argument is compared with cityId, so only updates for this card's
            // city cause a refresh.
            if (cityId == offsetPx) {
                updateViews();
            }
        }
    };

    public AqiArcHolder(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        View root = LayoutInflater.from(getContext()).inflate(R.layout.aqi_card_arc, this, false);
        addView(root);
        titleText = root.findViewById(R.id.aqi_arc_title);
        descText = root.findViewById(R.id.aqi_arc_desc);

        gradualArc = root.findViewById(R.id.aqi_arc_gradual);
        dualArc = root.findViewById(R.id.aqi_arc_dual);
        // The context comes from MoonAndAirMapHelper's reference when it is set, otherwise from
        // the repository's app context. A set but cleared reference gives null here.
        Reference reference = MoonAndAirMapHelper.contextRef;
        Context cxt;
        if (reference == null) {
            cxt = AirQualityRepository.appContext;
        } else {
            cxt = (Context) reference.get();
        }
        boolean isGradualArc;
        if (cxt != null) {
            // Creates the shared preferences lazily, named after the package in private mode.
            if (PrefsUtil.prefs == null) {
                PrefsUtil.prefs = cxt.getSharedPreferences(cxt.getPackageName(), Context.MODE_PRIVATE);
            }
            // The gradual arc is the default when the preference has never been written.
            isGradualArc = PrefsUtil.prefs.getBoolean("isGradualArc", true);
        } else {
            // Without a context the preference cannot be read, so the dual arc is shown.
            isGradualArc = false;
        }

        if (isGradualArc) {
            dualArc.setVisibility(View.INVISIBLE);
            gradualArc.setVisibility(View.VISIBLE);
            // The description sits at translationY 0 under the gradual arc and at -50 px under the
            // dual arc. Each call animates over 300 ms.
            descText.animate().translationY(0).setDuration(300).start();
        } else {
            gradualArc.setVisibility(View.INVISIBLE);
            dualArc.setVisibility(View.VISIBLE);
            descText.animate().translationY(-50).setDuration(300).start();
        }

        gradualArc.setOnLongClickListener(new AqiArcLongClickListener(this));
        dualArc.setOnLongClickListener(new AqiArcLongClickHandler(this));
        gradualArc.setOnClickListener(new MultiActionClickListener(0, this));
        dualArc.setOnClickListener(new ManageClickListener(1, this));
    }

    public final void updateViews() {
        if (cityId == -1) {
            return;
        }

        // Both arcs get the city id, including the hidden one, so toggling later shows the current
        // city without another update.
        gradualArc.setCityId(cityId);
        dualArc.setCityId(cityId);
        AirQualityData airData = AirQualityRepository.instance.getAirQualityData(cityId);
        // If there is no data, the title and description keep whatever they showed before.
        if (airData == null) {
            return;
        }

        // The title is the prefix string resource followed directly by the city's displayName.
        String title = getResources().getString(R.string.aqi_arc_title_prefix) + airData.displayName;
        titleText.setText(title);
        int aqi = (int) airData.aqi;
        // A negative AQI hides the description.
        if (aqi < 0) {
            descText.setVisibility(View.GONE);
        } else {
            descText.setVisibility(View.VISIBLE);
            descText.setText(AqiHelper.getAqiLevelRes(aqi));
        }

    }

    public final void toggleArcMode() {
        // The gradual arc's visibility is the only record of the current mode. Each branch swaps
        // the arcs, moves the description, and saves the new mode.
        if (gradualArc.getVisibility() == View.VISIBLE) {
            gradualArc.setVisibility(View.INVISIBLE);
            dualArc.setVisibility(View.VISIBLE);
            descText.animate().translationY(-50).setDuration(300).start();
            Reference reference = MoonAndAirMapHelper.contextRef;
            PrefsUtil.putBoolean(reference == null ? AirQualityRepository.appContext : (Context) reference.get(), "isGradualArc", false);
        } else {
            dualArc.setVisibility(View.INVISIBLE);
            gradualArc.setVisibility(View.VISIBLE);
            descText.animate().translationY(0).setDuration(300).start();
            Reference reference = MoonAndAirMapHelper.contextRef;
            PrefsUtil.putBoolean(reference == null ? AirQualityRepository.appContext : (Context) reference.get(), "isGradualArc", true);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateViews();
        ListenerRegistry.addListener(airDataListener);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ListenerRegistry.removeListener(airDataListener);
    }

    public void setCityId(int id) {
        cityId = id;
        updateViews();
    }

    /**
     * Passing false leaves the current colours unchanged; only true applies the dark grey to the
     * texts and both arcs.
     */
    public void setDark(boolean dark) {
        if (dark) {
            int color = Color.parseColor("#ff2d2d2d");
            titleText.setTextColor(color);
            descText.setTextColor(color);
            gradualArc.setAqiDescTextColor(color);
            gradualArc.setAqiTextColor(color);
            gradualArc.setAqiValueTextColor(color);
            gradualArc.setAqiScaleTextColor(color);
            dualArc.setAqiDescTextColor(color);
            dualArc.setAqiTextColor(color);
            dualArc.setAqiValueTextColor(color);
            dualArc.setArcDotColor(color);
        }
    }
}
