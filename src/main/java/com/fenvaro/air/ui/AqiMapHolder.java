/*
 * Shows an air-quality map panel inside a FrameLayout, but only when Play services are available.
 * It builds a settings dialog, wires click listeners, and serves as the map's ready, camera-idle
 * and info-window callback. onMapReady centres the camera on latitude/longitude; loadCityCoords
 * fills those from AirQualityRepository for selectedCityIndex. Each time the camera stops,
 * onCameraIdle turns the visible screen corners into a bounds string, and requestAirData sends it
 * to AirService with an AirMapCallback bound to this holder. refreshData and updateControls
 * re-read MoonAndAirMapHelper settings so the map style, value mode, traffic legend and dialog
 * controls follow them.
 */
package com.fenvaro.air.ui;

import app.aqi.ui.AqiMapFullTabListener;
import app.aqi.ui.MultiActionClickListener;
import app.aqi.ui.WeatherCardClickHandler;
import app.deeplink.DeferredDeepLinkHandler;
import app.listeners.Listener;
import app.listeners.ListenerRegistry;
import app.model.Payload;
import app.ui.click.ActionClickListener;
import app.ui.click.ActionClickListener2;
import app.ui.click.AqiMapClickListener;
import app.ui.click.SettingClickListener;
import app.ui.click.SwitchClickListener;
import app.ui.click.TrendClickListener;

import app.repository.AirQualityRepository;
import model.LocationInfo;
import callback.AirMapCallback;


import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.fenvaro.air.R;
import com.fenvaro.air.service.AirService;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.internal.measurement.MoonAndAirMapHelper;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;
import java.util.HashSet;


/**
 * The three map callbacks are implemented by this class, so onMapReady registers this same
 * instance as camera-idle listener and info-window adapter. Nothing in this class assigns
 * mapFragment, so camera-idle events do nothing until it is set from outside.
 */
public class AqiMapHolder extends FrameLayout implements OnMapReadyCallback, GoogleMap.OnCameraIdleListener, GoogleMap.InfoWindowAdapter {
    public AppCompatImageView btnBack, btnLocate, btnSwitchMapType, btnFilter;
    public ConstraintLayout root;
    public Payload aqiOverlayController;
    public DeferredDeepLinkHandler airDataClient;
    public View infoWindowLayout;
    public TextView txtAqi;
    public CardView layoutAqiPanel;
    public TableLayout aqiTable;
    public GoogleMap googleMap;
    /**
     * Camera centre used by onMapReady; these are doubles, so they stay 0,0 until loadCityCoords
     * finds a city.
     */
    public double latitude, longitude;
    /**
     * Kept equal to latitude/longitude whenever loadCityCoords sets them.
     */
    public double latBuffer, lngBuffer;
    /**
     * Last bounds string built by onCameraIdle: four comma-joined numbers for the top-left and
     * bottom-right screen corners.
     */
    public String cameraBounds;
    /**
     * Cleared together with the map in refreshData when the value mode changes.
     */
    public HashSet<Integer> pinnedCityIds;
    public AqiSupportMapFragment mapFragment;
    //dialog item
    public AlertDialog dialog;
    public int displayMode;
    public boolean darkMode;
    public RadioButton rbAverage, rbMax;
    public TabLayout tlAqiMapAqiType;
    public SwitchCompat switchTraffic;
    public View pTrafficLegend;
    public boolean firstLoad = true;
    /** The AQI table's folding part, its arrow, and whether it is open (see ActionClickListener kind 1). */
    public boolean expanded;
    public View expandLayout, arrowView;

    public AqiMapHolder(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        // Without Play services the holder is hidden and nothing below runs, so every view field,
        // dialog and pinnedCityIds stay null.
        if (GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(getContext()) != ConnectionResult.SUCCESS) {
            setVisibility(GONE);
        } else {
            // Inflated with attachToRoot false and then added, so the layout's own root becomes
            // the single child of this FrameLayout.
            View root = LayoutInflater.from(getContext()).inflate(R.layout.layout_aqi_map, this, false);
            addView(root);
            // Saved so refreshData can tell when MoonAndAirMapHelper.getAirMapValueMode() has changed and reset the map and
            // pinnedCityIds.
            displayMode = MoonAndAirMapHelper.getAirMapValueMode();

            this.root = root.findViewById(R.id.layout_aqi);
            txtAqi = root.findViewById(R.id.txt_aqi);
            layoutAqiPanel = root.findViewById(R.id.layout_aqi_panel);
            aqiTable = root.findViewById(R.id.aqi_table);
            expandLayout = root.findViewById(R.id.layout_expand);
            arrowView = root.findViewById(R.id.iv_arrow);
            btnLocate = root.findViewById(R.id.btn_locate);
            btnSwitchMapType = root.findViewById(R.id.btn_switch_map_type);
            btnFilter = root.findViewById(R.id.btn_filter);
            btnBack = root.findViewById(R.id.btn_back_now);
            pTrafficLegend = root.findViewById(R.id.p_traffic_legend);
            pinnedCityIds = new HashSet<>();

            // Must come after pTrafficLegend is found: showFilterDialog calls updateTrafficSwitch,
            // which sets the legend's visibility.
            showFilterDialog();

            btnBack.setOnClickListener(new AqiMapClickListener(1, this));
            aqiTable.setOnClickListener(new ActionClickListener(1, this));
            btnLocate.setOnClickListener(new ActionClickListener2(1, this));
            btnSwitchMapType.setOnClickListener(new WeatherCardClickHandler(0, this));
            btnFilter.setOnClickListener(new MultiActionClickListener(1, this));
        }
    }

    /**
     * Builds the settings dialog and keeps it in dialog without showing it. The traffic switch,
     * average/max radio buttons and style tabs are kept in fields so updateControls can bring them
     * back in line with MoonAndAirMapHelper later.
     */
    public final void showFilterDialog() {
        View viewDialog = LayoutInflater.from(getContext()).inflate(R.layout.aqi_dialog_layout_aqi_map_setting, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AppExtraCompatAlertDialogStyle);
        builder.setView(viewDialog);
        builder.setCancelable(true);
        dialog = builder.create();
        Window window = dialog.getWindow();
        if (window != null) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setWindowAnimations(R.style.AppExtraCompatAlertDialogAnimStyle);
        }
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams windowAttribute = window.getAttributes();
        // Dialog width is 75% of the display width, truncated to an int; a 1080-pixel-wide display
        // gives 810.
        windowAttribute.width = (int) (display.getWidth() * 0.75);
        window.setAttributes(windowAttribute);

        View viewTraffic = viewDialog.findViewById(R.id.layout_show_traffic);
        switchTraffic = viewDialog.findViewById(R.id.switch_traffic);
        // Sets the switch state, its colours and the legend visibility from the saved traffic
        // setting before the dialog is first shown.
        updateTrafficSwitch(switchTraffic);
        viewTraffic.setOnClickListener(new SettingClickListener(1, this));

        View side_by_side = viewDialog.findViewById(R.id.layout_side_by_side);
        View one_by_one = viewDialog.findViewById(R.id.layout_one_by_one);
        rbAverage = viewDialog.findViewById(R.id.rb_average);
        rbMax = viewDialog.findViewById(R.id.rb_max);
        // Value mode 0 checks the average button; any other value checks max.
        if (MoonAndAirMapHelper.getAirMapValueMode() == 0) {
            rbAverage.setChecked(true);
            rbMax.setChecked(false);
        } else {
            rbAverage.setChecked(false);
            rbMax.setChecked(true);
        }
        side_by_side.setOnClickListener(new TrendClickListener(2, this));
        one_by_one.setOnClickListener(new SwitchClickListener(2, this));

        //type tabs
        try {
            if (getContext() != null) {
                tlAqiMapAqiType = viewDialog.findViewById(R.id.tl_aqi_map_aqi_type_tabs);
                // Tabs are cleared first so the four added below sit at positions 0 to 3.
                tlAqiMapAqiType.removeAllTabs();

                // Tab order matters: getTabAt(MoonAndAirMapHelper.getAirMapStyle()) selects by position, and applyMapStyle
                // maps the same values 0–3 to styles.
                TabLayout.Tab aqiMapType1 = tlAqiMapAqiType.newTab();
                aqiMapType1.setText(getContext().getString(R.string.aqi_map_aqi_type_1));
                tlAqiMapAqiType.addTab(aqiMapType1);
                TabLayout.Tab aqiMapType2 = tlAqiMapAqiType.newTab();
                aqiMapType2.setText(getContext().getString(R.string.aqi_map_aqi_type_2));
                tlAqiMapAqiType.addTab(aqiMapType2);
                TabLayout.Tab aqiMapType3 = tlAqiMapAqiType.newTab();
                aqiMapType3.setText(getContext().getString(R.string.aqi_map_aqi_type_3));
                tlAqiMapAqiType.addTab(aqiMapType3);
                TabLayout.Tab aqiMapType4 = tlAqiMapAqiType.newTab();
                aqiMapType4.setText(getContext().getString(R.string.aqi_map_aqi_type_4));
                tlAqiMapAqiType.addTab(aqiMapType4);
                // If MoonAndAirMapHelper.getAirMapStyle() is outside 0–3, getTabAt returns null and this throws. The catch
                // below then leaves the tab listener unregistered.
                tlAqiMapAqiType.getTabAt(MoonAndAirMapHelper.getAirMapStyle()).select();
                // The listener is added after the initial select(), so restoring the saved style
                // is not reported to AqiMapFullTabListener.
                tlAqiMapAqiType.addOnTabSelectedListener(new AqiMapFullTabListener(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the map, styles it and centres it on latitude/longitude at zoom 12. Zoom gestures are
     * off and zoom cannot go below 5. After registration, every camera stop triggers onCameraIdle
     * and so a new data request.
     */
    @Override
    public final void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;

        // applyMapStyle returns false without styling while googleMap is null, so the field is
        // assigned first.
        applyMapStyle();

        this.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 12.0f));
        this.googleMap.getUiSettings().setMapToolbarEnabled(false);
        this.googleMap.getUiSettings().setZoomGesturesEnabled(false);
        this.googleMap.setMinZoomPreference(5f);
        this.googleMap.setOnCameraIdleListener(AqiMapHolder.this);
        this.googleMap.setInfoWindowAdapter(AqiMapHolder.this);
    }

    @Override
    public final View getInfoContents(Marker marker) {
        // The whole window comes from getInfoWindow.
        return null;
    }

    /**
     * Reuses one inflated view for every marker, so only the texts change between markers. The
     * name shown is the part of the title before the first "_-_": "Central_-_17" shows "Central",
     * and a title without the separator is shown whole. The snippet becomes the AQI text.
     */
    @Override
    public final View getInfoWindow(Marker marker) {
        if (infoWindowLayout == null) {
            infoWindowLayout = LayoutInflater.from(getContext()).inflate(R.layout.aqi_layout_marker_info_window, null);
        }
        TextView txtAQI = infoWindowLayout.findViewById(R.id.txt_aqi_info_window);
        TextView txtName = infoWindowLayout.findViewById(R.id.txt_name_info_window);
        String info = "";
        info = marker.getTitle();
        // The marker title holds the name followed by "_-_" and extra data
        txtName.setText(info.split("_-_")[0]);

        info = marker.getSnippet();
        txtAQI.setText(info);
        return infoWindowLayout;
    }

    /**
     * Does nothing before onMapReady or while mapFragment or its view is missing. Otherwise it
     * converts the view's corners (0,0) and (width,height) to map coordinates and passes them as
     * one string to requestAirData.
     */
    @Override
    public final void onCameraIdle() {
        if (googleMap != null) {
            Fragment mapFragment = this.mapFragment;
            if (mapFragment == null || mapFragment.getView() == null)
                return;
            Log.d("AqiMapHolder", "The camera has stopped moving.");
            Point topLeftPoint = new Point();
            topLeftPoint.x = 0;
            topLeftPoint.y = 0;
            LatLng leftTopLatLng = googleMap.getProjection().fromScreenLocation(topLeftPoint);

            Point bottomRightPoint = new Point();
            bottomRightPoint.x = this.mapFragment.getView().getWidth();
            bottomRightPoint.y = this.mapFragment.getView().getHeight();
            LatLng rightBottomLatLng = googleMap.getProjection().fromScreenLocation(bottomRightPoint);

            // left and right hold latitudes and top and bottom hold longitudes, so cameraBounds
            // reads top-left lat, top-left lng, bottom-right lat, bottom-right lng, for example
            // "28.7,77.0,28.5,77.3".
            double left = leftTopLatLng.latitude;
            double right = rightBottomLatLng.latitude;
            Log.d("AqiMapHolder", topLeftPoint.x + " " + topLeftPoint.y + "    " + bottomRightPoint.x + " " + bottomRightPoint.y);
            double top = leftTopLatLng.longitude;
            double bottom = rightBottomLatLng.longitude;
            Log.d("AqiMapHolder", left + " " + top + "    " + right + " " + bottom);
            cameraBounds = left + "," + top + "," + right + "," + bottom;
            requestAirData(cameraBounds);
        }
    }

    /**
     * With index -1, or no data for the index, the previous coordinates are kept. Otherwise the
     * coordinates and both buffers take the city's values. The camera is not moved here; only
     * onMapReady reads latitude and longitude.
     */
    public final void loadCityCoords() {
        if (selectedCityIndex == -1)
            return;
        LocationInfo cityData = AirQualityRepository.instance.getCityData(selectedCityIndex);
        if (cityData == null)
            return;
        latitude = cityData.latitude;
        longitude = cityData.longitude;
        latBuffer = latitude;
        lngBuffer = longitude;
    }

    /**
     * Null or empty bounds are ignored. The client is created on first use and reused after that;
     * its target is cast to AirService, and the call is enqueued with an AirMapCallback holding
     * this holder. Any exception while building or enqueueing is only printed.
     */
    public final void requestAirData(String cameraBounds) {
        try {
            if (TextUtils.isEmpty(cameraBounds))
                return;
            if (airDataClient == null) {
                airDataClient = new DeferredDeepLinkHandler();
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("token", "YOUR_API_TOKEN");
            params.put("latlng", cameraBounds);
            ((AirService) airDataClient.target).requestAirMap(params).enqueue(new AirMapCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the saved style number to a raw style resource: 0 follows darkMode (dark when true), 1
     * is dark, 2 is light, 3 uses aqi_google_map_style_sate, and any other value is dark. Returns
     * what setMapStyle returns, or false when there is no map yet or the resource is missing.
     */
    public final boolean applyMapStyle() {
        try {
            int displayType = MoonAndAirMapHelper.getAirMapStyle();
            if (googleMap != null) {
                int resId = R.raw.aqi_google_map_style_light;
                switch (displayType) {
                    case 0:
                        resId = darkMode ? R.raw.aqi_google_map_style_dark : R.raw.aqi_google_map_style_light;
                        break;
                    case 1:
                        resId = R.raw.aqi_google_map_style_dark;
                        break;
                    case 2:
                        resId = R.raw.aqi_google_map_style_light;
                        break;
                    case 3:
                        resId = R.raw.aqi_google_map_style_sate;
                        break;
                    default:
                        resId = R.raw.aqi_google_map_style_dark;
                        break;
                }
                final MapStyleOptions mapStyleOptions = MapStyleOptions.loadRawResourceStyle(getContext(), resId);
                return googleMap.setMapStyle(mapStyleOptions);
            }
        } catch (Resources.NotFoundException e) {
            Log.e("MainActivity", "Can't find style. Error: ", e);
        }
        return false;
    }

    /**
     * Only darkens the AQI text; passing false leaves its current colour unchanged.
     */
    public void setDark(boolean dark) {
        if (dark) {
            int aqiColor = Color.parseColor("#ff2d2d2d");
            if (txtAqi != null)
                txtAqi.setTextColor(aqiColor);
        }
    }

    /**
     * Re-reads the settings and applies them. A changed value mode clears the map and
     * pinnedCityIds, but the new mode is recorded only when pinnedCityIds exists, which holds once
     * the constructor got past the Play services check. After that it resyncs the dialog controls,
     * the map style and the legend.
     */
    public final void refreshData() {
        if (GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(getContext()) != ConnectionResult.SUCCESS) {
            setVisibility(GONE);
        } else {
            if (displayMode != MoonAndAirMapHelper.getAirMapValueMode()) {
                if (googleMap != null)
                    googleMap.clear();
                if (pinnedCityIds != null) {
                    pinnedCityIds.clear();
                    displayMode = MoonAndAirMapHelper.getAirMapValueMode();
                }
            }
            // The legend visibility is set again below, which also covers the case where
            // switchTraffic is null and updateTrafficSwitch is skipped.
            updateControls();
            applyMapStyle();
            if (pTrafficLegend != null) {
                if (MoonAndAirMapHelper.isTrafficLegendShown())
                    pTrafficLegend.setVisibility(VISIBLE);
                else
                    pTrafficLegend.setVisibility(GONE);
            }
            if (aqiOverlayController != null && googleMap != null) {
                if (googleMap != null) {
                    try {
                        // No overlay rendering is available here; the failure is only logged
                        throw new NullPointerException();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Brings the dialog's switch, radio buttons and selected tab in line with MoonAndAirMapHelper,
     * skipping any part whose view is null. AqiMapFullTabListener is already attached by now, so
     * selecting the tab here reports a selected or reselected event to it.
     */
    public final void updateControls() {
        if (switchTraffic != null)
            updateTrafficSwitch(switchTraffic);
        if (rbAverage != null && rbMax != null) {
            if (MoonAndAirMapHelper.getAirMapValueMode() == 0) {
                rbAverage.setChecked(true);
                rbMax.setChecked(false);
            } else {
                rbAverage.setChecked(false);
                rbMax.setChecked(true);
            }
        }
        if (tlAqiMapAqiType == null)
            return;
        TabLayout.Tab tab = tlAqiMapAqiType.getTabAt(MoonAndAirMapHelper.getAirMapStyle());
        // An out-of-range MoonAndAirMapHelper.getAirMapStyle() yields no tab, and the selection is left as it is.
        if (tab == null)
            return;
        tab.select();
    }

    /**
     * Reads pTrafficLegend directly, so callers must have found that view first. When on: checked,
     * legend visible and pink track. When off: unchecked, legend hidden and gray track. The thumb
     * is white in both cases.
     */
    public final void updateTrafficSwitch(SwitchCompat switchTraffic) {
        boolean isTrafficOpen = MoonAndAirMapHelper.isTrafficLegendShown();
        switchTraffic.setChecked(isTrafficOpen);
        if (isTrafficOpen) {
            pTrafficLegend.setVisibility(VISIBLE);
            switchTraffic.setTrackTintList(ColorStateList.valueOf(getContext().getResources().getColor(R.color.aqi_pink_A100)));
        } else {
            pTrafficLegend.setVisibility(GONE);
            switchTraffic.setTrackTintList(ColorStateList.valueOf(Color.GRAY));
        }
        switchTraffic.setThumbTintList(ColorStateList.valueOf(Color.WHITE));
    }

    /**
     * Loads coordinates and registers cityChangeListener on each attach; the listener is a final
     * field, so onDetachedFromWindow removes the same instance and the pair stays balanced.
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        loadCityCoords();
        ListenerRegistry.addListener(cityChangeListener);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Remove selected city change listener
        ListenerRegistry.removeListener(cityChangeListener);
    }

    public static final int NOT_SET = 0;
    /**
     * -1 means no city, and loadCityCoords then returns at once; it must be set before attach for
     * the first load to find coordinates.
     */
    public int selectedCityIndex = -1;
    /**
     * Acts only when the reported offset equals selectedCityIndex: with index 2, offset 2 reloads
     * coordinates and refreshes, and offset 3 is ignored.
     */
    public final Listener cityChangeListener = new Listener() {
        @Override
        public final void onOffsetChanged(int offset) {
            if (selectedCityIndex != offset) {
                return;
            }
            loadCityCoords();
            refreshData();
        }
    };

}
