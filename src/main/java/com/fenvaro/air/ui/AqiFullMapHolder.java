/*
 * Hosts a full-screen Google map of air quality, with zoom, close and back buttons, a legend, and
 * a settings dialog for map style, value mode and legend visibility. When Google Play services are
 * unavailable, the view hides itself and none of that is set up. Once the map is ready, onMapReady
 * applies the style and centres the camera. Each camera stop then runs onCameraIdle, which turns
 * the visible screen corners into a bounds string and passes it to fetchAirMapData for an
 * asynchronous request. Settings are read from MoonAndAirMapHelper at each use, so the dialog, the
 * switch tint and the map style follow the stored values.
 */
package com.fenvaro.air.ui;

import app.ui.ClickHandler;
import app.ui.ClickHandler2;
import app.ui.click.WeatherClickListener;
import app.ui.click.LayerToggleClickListener;
import app.ui.click.MapModeClickListener;
import app.ui.listener.ClickDispatcher;
import app.aqi.ui.ActivityClickListener;
import app.aqi.ui.AqiMapTabListener;
import app.aqi.ui.MapButtonClickListener;
import app.deeplink.DeferredDeepLinkHandler;
import app.model.Payload;
import app.aqi.loader.AqiDataLoader;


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

import com.fenvaro.air.R;
import com.fenvaro.air.service.AirService;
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


import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AqiFullMapHolder extends FrameLayout implements OnMapReadyCallback, GoogleMap.OnCameraIdleListener, GoogleMap.InfoWindowAdapter {

    public static final int initialValue;
    static {
        initialValue = 0;
    }
    public boolean isEnabled;
    public View legendHeader;
    public TableLayout legendTable;
    public View detailLegend;
    public AppCompatImageView zoomInButton;
    public AppCompatImageView zoomOutButton;
    public AppCompatImageView closeButton;
    public AppCompatImageView backButton;
    public int displayMode;
    /**
     * Chooses between the dark and light styles only when the stored style is 0; other styles
     * ignore it.
     */
    public boolean darkMode;
    public AlertDialog dialog;
    public SwitchCompat darkSwitch;
    public RadioButton primaryRadio;
    public RadioButton secondaryRadio;
    public TabLayout tabLayout;
    /**
     * The last visible-area string built by onCameraIdle, in the form
     * topLat,topLng,bottomLat,bottomLng.
     */
    public String latLngBounds;
    /**
     * Camera target used by onMapReady; both values are 0.0 unless set before the map is ready.
     */
    public double latitude;
    public double longitude;
    public double latBuffer;
    public double lngBuffer;

    /**
     * Null until onMapReady runs; applyMapStyle returns false while it is null.
     */
    public GoogleMap googleMap;
    public AqiSupportMapFragment mapFragment;
    /**
     * Created on the first fetch and reused for every later one.
     */
    public DeferredDeepLinkHandler airMapClient;
    /**
     * Wraps the most recent request; each fetch replaces it.
     */
    public AqiDataLoader dataLoader;
    public HashSet<Integer> pinnedCityIds;
    /**
     * Inflated once by getInfoWindow and reused for every marker.
     */
    public View infoWindowView;

    public AqiFullMapHolder(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        isEnabled = true;
        // Any result other than 0, which is success, hides the view. In that case every field set
        // in the else branch stays null, which is why refreshSettingsDialog checks its views for
        // null.
        if (GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(this.getContext()) != 0) {
            this.setVisibility(GONE);
        }
        else {
            final View itemView = LayoutInflater.from(this.getContext())
                    .inflate(R.layout.aqi_map_overlay_support, this, false);
            this.addView(itemView);
            // displayMode is read once here. The dialog and refreshSettingsDialog read MoonAndAirMapHelper.getAirMapValueMode()
            // again, so they may see a newer value.
            this.displayMode = MoonAndAirMapHelper.getAirMapValueMode();

            this.legendHeader = itemView.findViewById(R.id.bottom_sheet_header);
            this.legendTable = itemView.findViewById(R.id.bottom_sheet);
            this.detailLegend = itemView.findViewById(R.id.detail_legend);
            this.zoomInButton = itemView.findViewById(R.id.map_zoom_in);
            this.zoomOutButton = itemView.findViewById(R.id.map_zoom_out);
            this.closeButton = itemView.findViewById(R.id.map_close);
            this.backButton = itemView.findViewById(R.id.map_back);
            this.pinnedCityIds = new HashSet<>();
            // Builds the dialog now so that its switch, radios and tabs exist. The dialog is
            // stored in the dialog field but not shown here.
            this.showSettingsDialog();
            // Each button's click listener receives this holder.
            this.backButton.setOnClickListener(new ClickHandler(1, this));
            this.legendTable.setOnClickListener(new ClickHandler2(1, this));
            // Both zoom buttons scale to full size over 300 ms after a 500 ms delay.
            this.zoomInButton.animate().scaleY(1.0F)
                    .scaleX(1.0F).setDuration(300L).setStartDelay(500L).start();
            this.zoomInButton.setOnClickListener(new ClickDispatcher(1, this));
            this.zoomOutButton.animate().scaleY(1.0F).scaleX(1.0F)
                    .setDuration(300L).setStartDelay(500L).start();
            this.zoomOutButton.setOnClickListener(new ActivityClickListener(0, this));
            this.closeButton.setOnClickListener(new MapButtonClickListener(0, this));
        }
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        // The map is stored before applyMapStyle runs, because applyMapStyle reads googleMap and
        // returns false while it is null.
        this.googleMap = googleMap;
        this.applyMapStyle();
        // Centres on latitude and longitude at zoom 12. The minimum zoom preference of 5 set below
        // keeps the camera from zooming out past that level.
        this.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(this.latitude, this.longitude), 12.0F));
        this.googleMap.getUiSettings().setMapToolbarEnabled(true);
        this.googleMap.getUiSettings().setZoomGesturesEnabled(true);
        this.googleMap.setMinZoomPreference(5.0F);
        // Registering this holder makes every camera stop run onCameraIdle and a data fetch, and
        // makes markers use getInfoWindow.
        this.googleMap.setOnCameraIdleListener(this);
        this.googleMap.setInfoWindowAdapter(this);
    }

    @Override
    public final View getInfoContents(Marker marker) {
        // The whole window comes from getInfoWindow.
        return null;
    }

    /**
     * The Maps library calls getInfoContents only when this returns null. Here it always returns
     * the shared view, refilled from the clicked marker each time.
     */
    @Override
    public final View getInfoWindow(Marker marker) {
        if (this.infoWindowView == null) {
            this.infoWindowView = LayoutInflater.from(this.getContext()).inflate(R.layout.aqi_map_item, null);
        }

        TextView tvTag = this.infoWindowView.findViewById(R.id.aqi_map_item_tag);
        TextView tvLocation = this.infoWindowView.findViewById(R.id.aqi_map_item_location);
        String location = marker.getTitle();
        // Only the part of the title before the first "_-_" is shown, so "Riverside_-_42" shows
        // "Riverside". A title without the separator is shown whole.
        tvLocation.setText(location.split("_-_")[0]);
        String tag = marker.getSnippet();
        tvTag.setText(tag);
        return this.infoWindowView;
    }

    @Override
    public final void onCameraIdle() {
        Log.d("AqiMapHolder", "The camera has stopped moving.");
        // The fragment view's corners, (0,0) and (width,height), are converted to map coordinates
        // to give the top-left and bottom-right of the visible area.
        Point topLeftPoint = new Point();
        Point bottomRightPoint = new Point();
        topLeftPoint.x = 0;
        topLeftPoint.y = 0;
        LatLng topLeft = this.googleMap.getProjection().fromScreenLocation(topLeftPoint);
        bottomRightPoint.x = this.mapFragment.getView().getWidth();
        bottomRightPoint.y = this.mapFragment.getView().getHeight();
        LatLng bottomRight = this.googleMap.getProjection().fromScreenLocation(bottomRightPoint);
        double topLeftLat = topLeft.latitude;
        double bottomRightLat = bottomRight.latitude;
        Log.d("AqiMapHolder", topLeftPoint.x + " " + topLeftPoint.y + "    " + bottomRightPoint.x + " " + bottomRightPoint.y);
        double topLeftLng = topLeft.longitude;
        double bottomRightLng = bottomRight.longitude;
        Log.d("AqiMapHolder", topLeftLat + " " + topLeftLng + "    " + bottomRightLat + " " + bottomRightLng);
        // For example, corners at 40.8,-74.1 and 40.6,-73.9 give "40.8,-74.1,40.6,-73.9".
        String newLatLngBounds = topLeftLat + "," + topLeftLng + "," + bottomRightLat + "," + bottomRightLng;
        this.latLngBounds = newLatLngBounds;
        // A new request is sent on every camera stop, even when the area has not changed.
        this.fetchAirMapData(newLatLngBounds);
    }

    public final void showSettingsDialog() {
        View dialogView = LayoutInflater.from(this.getContext()).inflate(R.layout.dialog_map_setting, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext(), R.style.Theme_Dialog);
        builder.setView(dialogView);
        builder.setCancelable(true);
        this.dialog = builder.create();
        Window window = this.dialog.getWindow();
        if (window != null) {
            // Lets the dialog window lay out under the system bars and draw their backgrounds.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setWindowAnimations(R.style.dialog_animation_normal);
        }

        Display defaultDisplay = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The dialog is three quarters of the display width, truncated to int: a 1080 px display
        // gives 810.
        attributes.width = (int) (((double) defaultDisplay.getWidth()) * 0.75d);
        window.setAttributes(attributes);
        View translucentSwitch = dialogView.findViewById(R.id.translucent_switch);
        this.darkSwitch = dialogView.findViewById(R.id.switcher);
        // The switch state and the legend's visibility are set from the stored value before the
        // click listener is attached.
        this.updateSwitchTint(this.darkSwitch);
        translucentSwitch.setOnClickListener(new WeatherClickListener(1, this));
        View primaryOption = dialogView.findViewById(R.id.primary_option);
        View secondaryOption = dialogView.findViewById(R.id.secondary_option);
        this.primaryRadio = dialogView.findViewById(R.id.primary_radio);
        this.secondaryRadio = dialogView.findViewById(R.id.secondary_radio);
        // A value of 0 from MoonAndAirMapHelper.getAirMapValueMode() checks the primary radio, and any other value checks the
        // secondary one. refreshSettingsDialog uses the same rule, so keep the two in step.
        if (MoonAndAirMapHelper.getAirMapValueMode() == 0) {
            this.primaryRadio.setChecked(true);
            this.secondaryRadio.setChecked(false);
        }
        else {
            this.primaryRadio.setChecked(false);
            this.secondaryRadio.setChecked(true);
        }
        // The click listeners sit on the two option rows, not on the radios themselves.
        primaryOption.setOnClickListener(new LayerToggleClickListener(1, this));
        secondaryOption.setOnClickListener(new MapModeClickListener(1, this));
        if (this.getContext() != null) {
            this.tabLayout = dialogView.findViewById(R.id.tab_layout);
            // The tabs are cleared first so they are not added twice. A tab's position equals the
            // value MoonAndAirMapHelper.getAirMapStyle() returns, and applyMapStyle switches on that same value. Reordering
            // the tabs therefore changes which style each tab applies.
            this.tabLayout.removeAllTabs();
            TabLayout.Tab tabItem1 = this.tabLayout.newTab();
            tabItem1.setText(this.getContext().getString(R.string.tab_aqi_bar_text_map_type_street));
            this.tabLayout.addTab(tabItem1);
            TabLayout.Tab tabItem2 = this.tabLayout.newTab();
            tabItem2.setText(this.getContext().getString(R.string.tab_aqi_bar_text_map_type_hybrid));
            this.tabLayout.addTab(tabItem2);
            TabLayout.Tab tabItem3 = this.tabLayout.newTab();
            tabItem3.setText(this.getContext().getString(R.string.tab_aqi_bar_text_map_type_normal));
            this.tabLayout.addTab(tabItem3);
            TabLayout.Tab tabItem4 = this.tabLayout.newTab();
            tabItem4.setText(this.getContext().getString(R.string.tab_aqi_bar_text_map_type_satellite));
            this.tabLayout.addTab(tabItem4);
            // Selects the tab at the stored style position. The positions are 0 street, 1 hybrid,
            // 2 normal and 3 satellite.
            TabLayout.Tab currentTab = this.tabLayout.getTabAt(MoonAndAirMapHelper.getAirMapStyle());
            currentTab.select();
            // The listener is added after the first select, so selecting the stored tab here does
            // not call it.
            this.tabLayout.addOnTabSelectedListener(new AqiMapTabListener(this));
        }

    }

    public final void fetchAirMapData(String latLng) {
        // TextUtils.isEmpty is true for both null and empty text, so no request is made without
        // bounds.
        if (!TextUtils.isEmpty(latLng)) {
            if (this.airMapClient == null) {
                this.airMapClient = new DeferredDeepLinkHandler();
            }
            DeferredDeepLinkHandler client = this.airMapClient;
            HashMap<String, String> params = new HashMap<>();
            params.put("token", "YOUR_AIR_MAP_TOKEN");
            params.put("latlng", latLng);
            // The call is built from client.target cast to AirService, passing a map that holds
            // the token and the bounds string.
            Call<Payload> call = ((AirService) client.target).requestAirMap(params);
            this.dataLoader = new AqiDataLoader(call);
            // Retrofit runs the request asynchronously and, on Android, delivers the result to
            // AirMapResponseListener on the main thread.
            call.enqueue(new AirMapResponseListener());
        }
    }

    public final boolean applyMapStyle() {
        try {
            // Style mapping: 0 gives dark or light according to darkMode, 1 gives dark, 2 gives
            // light, 3 gives satellite, and any other value gives dark. So position 2, the normal
            // tab, gets the light style.
            int mapStyleMode = MoonAndAirMapHelper.getAirMapStyle();
            GoogleMap map = this.googleMap;
            if (map != null) {
                int mapStyleRes = R.raw.aqi_google_map_style_dark;
                if (mapStyleMode == 0) {
                    if (this.darkMode) {
                        mapStyleRes = R.raw.aqi_google_map_style_dark;
                    } else {
                        mapStyleRes = R.raw.aqi_google_map_style_light;
                    }
                } else if (mapStyleMode != 1) {
                    if (mapStyleMode != 2) {
                        if (mapStyleMode == 3) {
                            mapStyleRes = R.raw.aqi_google_map_style_sate;
                        } else {
                            mapStyleRes = R.raw.aqi_google_map_style_dark;
                        }
                    } else {
                        mapStyleRes = R.raw.aqi_google_map_style_light;
                    }
                } else {
                    mapStyleRes = R.raw.aqi_google_map_style_dark;
                }

                // setMapStyle returns false when the style cannot be parsed. A missing raw
                // resource instead throws NotFoundException, which is logged and also leads to
                // false.
                MapStyleOptions mapStyleOptions = MapStyleOptions.loadRawResourceStyle(this.getContext(), mapStyleRes);
                return map.setMapStyle(mapStyleOptions);
            }
        } catch (Resources.NotFoundException e) {
            Log.e("MainActivity", "Can't find style. Error: ", e);
        }

        return false;
    }

    /**
     * Brings an existing dialog back in step with the stored settings. Each part is skipped while
     * its view is null, as happens when setup was skipped.
     */
    public final void refreshSettingsDialog() {
        if (this.darkSwitch != null) {
            this.updateSwitchTint(this.darkSwitch);
        }

        if (this.primaryRadio != null && this.secondaryRadio != null) {
            if (MoonAndAirMapHelper.getAirMapValueMode() == 0) {
                this.primaryRadio.setChecked(true);
                this.secondaryRadio.setChecked(false);
            }
            else {
                this.primaryRadio.setChecked(false);
                this.secondaryRadio.setChecked(true);
            }
        }

        if (this.tabLayout != null) {
            TabLayout.Tab tabItem = this.tabLayout.getTabAt(MoonAndAirMapHelper.getAirMapStyle());
            // getTabAt returns null for a position outside 0 to 3, such as a stored style of 4,
            // and the method then stops without selecting a tab.
            if (tabItem == null) {
                return;
            }
            tabItem.select();
        }
    }

    public final void updateSwitchTint(SwitchCompat mapSetting) {
        // The switch, the legend and the track tint all follow MoonAndAirMapHelper.isTrafficLegendShown(). When it is true, the
        // legend is shown and the track uses the good-level color; otherwise the legend is gone
        // and the track is gray. The thumb is always white.
        boolean checked = MoonAndAirMapHelper.isTrafficLegendShown();
        mapSetting.setChecked(checked);
        if (checked) {
            this.detailLegend.setVisibility(VISIBLE);
            mapSetting.setTrackTintList(ColorStateList.valueOf(this.getContext().getResources().getColor(R.color.widgetTextColorGoodLevel)));
        } else {
            this.detailLegend.setVisibility(GONE);
            mapSetting.setTrackTintList(ColorStateList.valueOf(Color.GRAY));
        }
        mapSetting.setThumbTintList(ColorStateList.valueOf(Color.WHITE));
    }



    /**
     * Receives the result of the air map request started by fetchAirMapData.
     */
    class AirMapResponseListener implements Callback<Payload> {
        @Override
        public void onFailure(Call<Payload> call, Throwable t) {
            // Network errors and other thrown failures end here and are only logged.
            Log.e("AqiMapHolder", "Air map data request failed.", t);
        }

        @Override
        public void onResponse(Call<Payload> call, Response<Payload> response) {
            // The body is read only for responses with a 2xx status.
            if (response.isSuccessful()) {
                Payload payload = response.body();
                if (payload == null) {
                    int value = AqiFullMapHolder.initialValue;
                    return;
                }
            }

        }
    }
}
