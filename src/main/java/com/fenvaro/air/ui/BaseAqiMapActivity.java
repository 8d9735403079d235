/*
 * Opens a full-screen AQI map for coordinates passed in the intent. onCreate reads LAT, LNG and
 * isLight, closes the screen when both coordinates are -1, and otherwise fills the
 * AqiFullMapHolder view and requests the map with that view as its callback. onResume clears the
 * map after a value-mode change and refreshes the dialog, style and traffic legend.
 * finishAfterTransition clears the map and shrinks the zoom buttons on exit.
 */
package com.fenvaro.air.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.fenvaro.air.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.internal.measurement.MoonAndAirMapHelper;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.maps.SupportMapFragment;

public class BaseAqiMapActivity extends AppCompatActivity {
    public AqiFullMapHolder aqiMap;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_aqi_map_full);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#1d1d1d")));

        aqiMap = findViewById(R.id.root_aqi_map_full);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // -1 is the default for a missing extra, and only both being -1 closes the activity, so
        // lat -1 with lng 30 still opens the map.
        double lat = getIntent().getDoubleExtra("LAT", -1);
        double lng = getIntent().getDoubleExtra("LNG", -1);
        // darkMode takes the isLight extra as it is and is true when the extra is absent.
        boolean darkMode = getIntent().getBooleanExtra("isLight", true);
        if (lat == -1 && lng == -1) {
            finish();
            return;
        }
        if (GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(aqiMap.getContext()) != ConnectionResult.SUCCESS) {
            aqiMap.setVisibility(View.GONE);
        } else {
            aqiMap.darkMode = darkMode;
            aqiMap.latitude = lat;
            aqiMap.longitude = lng;
            aqiMap.latBuffer = lat;
            aqiMap.lngBuffer = lng;
            // The fragment is looked up only when the view holds none yet; the cast requires the
            // layout's fragment to be an AqiSupportMapFragment.
            if (aqiMap.mapFragment == null) {
                aqiMap.mapFragment = (AqiSupportMapFragment) fragmentManager.findFragmentById(R.id.aqi_map_fragment);
            }
            SupportMapFragment mapFragment = aqiMap.mapFragment;
            if (mapFragment != null) {
                // aqiMap is the OnMapReadyCallback; its coordinate and mode fields are all filled
                // above before this request is made.
                mapFragment.getMapAsync(aqiMap);
                if (aqiMap.mapFragment.getView() != null) {
                    // The window background shows through the map view.
                    aqiMap.mapFragment.getView().setBackgroundColor(Color.TRANSPARENT);
                }
            }
        }
    }

    /**
     * Clears the map, then animates both zoom buttons to scale 0 over 300 ms; the animations are
     * started just before the exit transition begins.
     */
    @Override
    public void finishAfterTransition() {
        if (aqiMap != null) {
            if (aqiMap.googleMap != null)
                aqiMap.googleMap.clear();
            aqiMap.zoomInButton.animate().scaleY(0f).scaleX(0f).setDuration(300).start();
            aqiMap.zoomOutButton.animate().scaleY(0f).scaleX(0f).setDuration(300).start();
        }
        super.finishAfterTransition();
    }

    /**
     * Runs the same reset as AqiMapHolder.refreshData. A changed value mode clears the map and
     * pinned ids, then the settings dialog, map style and traffic legend follow the current
     * settings.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (aqiMap != null) {
            if (GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(aqiMap.getContext()) != ConnectionResult.SUCCESS) {
                aqiMap.setVisibility(View.GONE);
            } else {
                if (aqiMap.displayMode != MoonAndAirMapHelper.getAirMapValueMode()) {
                    if (aqiMap.googleMap != null)
                        aqiMap.googleMap.clear();
                    if (aqiMap.pinnedCityIds != null) {
                        aqiMap.pinnedCityIds.clear();
                        aqiMap.displayMode = MoonAndAirMapHelper.getAirMapValueMode();
                    }
                }
                aqiMap.refreshSettingsDialog();
                aqiMap.applyMapStyle();
                if (aqiMap.detailLegend != null) {
                    if (MoonAndAirMapHelper.isTrafficLegendShown())
                        aqiMap.detailLegend.setVisibility(View.VISIBLE);
                    else
                        aqiMap.detailLegend.setVisibility(View.GONE);
                }
            }
        }
    }

}
