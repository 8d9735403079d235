/*
 * Holds one map per screen. The first setLocation puts an AqiSupportMapFragment into the
 * aqi_map_fragment container and asks for the map; onMapReady then styles it, sets gestures and
 * the tap handler from fullState and moves the camera. Later setLocation and onResume calls only
 * move the camera, and only once the map exists, so fullState has to be set before the map is
 * ready to change its gestures.
 */
package lib.air.core.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;

import com.fenvaro.air.ui.AirMapActivity;
import com.fenvaro.air.ui.AqiSupportMapFragment;
import com.fenvaro.weather.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;

/**
 * The map of an air-quality screen: a map of the place in the screen's map container, light or
 * dark. As a card it stays still and a tap opens the full map screen; in full state it takes
 * gestures.
 */
public class AirMapModel implements OnMapReadyCallback {
    public final View root;
    public final Context context;
    public final FragmentManager fragmentManager;
    public final boolean isLight;
    public NestedScrollView scrollView;
    /**
     * Read once in onMapReady for gestures and the tap handler, and on every camera move for the
     * zoom: 10 in full state, 8 as a card.
     */
    public boolean fullState;
    public double latitude;
    public double longitude;
    public AqiSupportMapFragment mapFragment;
    public GoogleMap map;

    public AirMapModel(Activity activity, FragmentManager fragmentManager, boolean isLight) {
        this(activity.findViewById(android.R.id.content), fragmentManager, isLight);
    }

    public AirMapModel(View root, FragmentManager fragmentManager, boolean isLight) {
        this.root = root;
        this.context = root.getContext();
        this.fragmentManager = fragmentManager;
        this.isLight = isLight;
    }

    public void setScrollView(NestedScrollView scrollView) {
        this.scrollView = scrollView;
    }

    public void setFullState(boolean fullState) {
        this.fullState = fullState;
    }

    /** Shows the place; the map is put in the container on the first call. */
    public void setLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        if (mapFragment == null) {
            mapFragment = new AqiSupportMapFragment();
            // commitAllowingStateLoss does not throw when the host has already saved its state, as
            // commit would.
            fragmentManager.beginTransaction().replace(R.id.aqi_map_fragment, mapFragment).commitAllowingStateLoss();
            mapFragment.getMapAsync(this);
        } else if (map != null) {
            moveCamera();
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        this.map = map;
        map.setMapStyle(MapStyleOptions.loadRawResourceStyle(context,
                isLight ? R.raw.aqi_google_map_style_light : R.raw.aqi_google_map_style_dark));
        map.getUiSettings().setAllGesturesEnabled(fullState);
        map.getUiSettings().setMapToolbarEnabled(false);
        if (!fullState) {
            // The tap reads latitude and longitude when it happens, so the full map opens at the
            // latest place.
            map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    Intent intent = new Intent(context, AirMapActivity.class);
                    intent.putExtra("LAT", latitude);
                    intent.putExtra("LNG", longitude);
                    intent.putExtra(AirMapActivity.IS_LIGHT, isLight);
                    context.startActivity(intent);
                }
            });
        }
        moveCamera();
    }

    /** Brings the camera back to the place. */
    public void onResume() {
        if (map != null) {
            moveCamera();
        }
    }

    void moveCamera() {
        // For example, a card at 35.0, 139.0 centres there at zoom 8; the full screen uses zoom
        // 10.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), fullState ? 10f : 8f));
    }
}
