/*
 * Runs the full earthquake scene, pairing an interactive map with a vertical list of the same
 * quakes and keeping one selected quake in step between them. The constructor builds the list
 * adapter and requests the map; EarthquakeSceneMapCallback stores the map and calls updateData, as
 * does onPageSelected after loading the page's WeatherData. updateData redraws shapes,
 * diff-updates the list, then either focuses a pending item or recenters the camera. Taps on rows
 * or tagged markers go through moveCameraAndSelect, which moves the camera, adds a marker if
 * needed and calls setSelectedItem to rebind the old and new rows.
 */
package app.alert;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenvaro.weather.base.ApplicationWeatherBase;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import scene.BaseAlertScene;
import widget.LifecycleHelper;
import app.alert.map.MapMarkerHelper;
import app.util.ClickGuard;
import app.updates.WeatherData;
import model.Earthquake;
import model.LocationInfo;

import fenvaro.lib.weather.ui_helper.databinding.BaseViewEarthquakeSceneBinding;

import java.util.ArrayList;
import java.util.Locale;

public final class EarthquakeSceneHolder extends BaseAlertScene {
    public final BaseViewEarthquakeSceneBinding binding;
    public final LifecycleOwner lifecycleOwner;
    public WeatherData quakeData;
    /**
     * Quake passed to focusItem before the map existed; updateData focuses it later, and
     * moveCameraAndSelect discards it.
     */
    public Earthquake pendingItem;
    /**
     * Extra red marker added for the last focused or tapped quake that had no marker at its
     * position; replaced when another such quake is chosen.
     */
    public Marker selectedMarker;

    public final EarthquakeSceneAdapter listAdapter;
    public GoogleMap googleMap;
    public MapMarkerHelper markerHelper;

    public boolean dataChanged;
    public int lastDataVersion = 0;

    public EarthquakeSceneHolder(ViewGroup parent, LifecycleOwner lifecycleOwner) {
        binding = BaseViewEarthquakeSceneBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, true);
        this.lifecycleOwner = lifecycleOwner;
        setRootView(binding.getRoot());

        listAdapter = new EarthquakeSceneAdapter(this, parent.getContext());
        // Vertical and not reversed, so list position 0 is the first quake in the data.
        binding.baseEarthquakeRecyclerView.setLayoutManager(
                new LinearLayoutManager(parent.getContext(), LinearLayoutManager.VERTICAL, false));
        binding.baseEarthquakeRecyclerView.setAdapter(listAdapter);

        // The map has to be set up on the main thread
        if (Looper.getMainLooper() == Looper.myLooper()) {
            // EarthquakeSceneMapCallback calls updateData once the map is ready.
            binding.baseGoogleMapGmsMapView.mapView.getMapAsync(new EarthquakeSceneMapCallback(this));
            LifecycleHelper lifecycle = binding.baseGoogleMapGmsMapView.lifecycleHelper;
            if (lifecycle.lifecycle == null) {
                lifecycle.attach(lifecycleOwner);
            }
        } else {
            // Off the main thread the setup is posted, so the map request happens later on the
            // main looper.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public final void run() {
                    EarthquakeSceneHolder holder = EarthquakeSceneHolder.this;
                    BaseViewEarthquakeSceneBinding sub = holder.binding;
                    sub.baseGoogleMapGmsMapView.mapView.getMapAsync(new EarthquakeSceneMapCallback(holder));
                    LifecycleHelper lifecycle = sub.baseGoogleMapGmsMapView.lifecycleHelper;
                    if (lifecycle.lifecycle == null) {
                        lifecycle.attach(holder.lifecycleOwner);
                    }
                }
            });
        }
    }

    @Override
    public final void registerBackHandler() {
    }

    @Override
    public final void stopAnimations() {
    }

    @Override
    public final void onPageSelected(int position) {
        // updateData does nothing until the map is ready; the map callback calls it again then.
        quakeData = ClickGuard.dataSource.getAlertGroup(position);
        updateData();
    }

    @Override
    public final void applyAccentColor(int color) {
        // -1 is opaque white (0xFFFFFFFF) for main text and the accent is used for secondary text;
        // these reach only rows created after this call, since the adapter reads them in
        // onCreateViewHolder.
        listAdapter.textColor = -1;
        listAdapter.secondaryTextColor = color;
        listAdapter.textScale = 1.0f;
        binding.baseGoogleMapGmsMapView.setProgressBarDark(false);
    }

    // Until the map is ready the item is kept and focused after the next data update
    public final void focusItem(Earthquake item) {
        if (googleMap == null) {
            pendingItem = item;
            return;
        }
        pendingItem = null;
        CameraUpdate update;
        LatLng itemLatLng = new LatLng(item.latitude, item.longitude);
        // A fixed zoom of 7 and an immediate move, whereas moveCameraAndSelect keeps a closer
        // zoom.
        update = CameraUpdateFactory.newLatLngZoom(itemLatLng, 7);
        googleMap.moveCamera(update);

        // Markers are looked up by exact latitude and longitude, so a quake already drawn at that
        // point reuses its marker and no red marker is added.
        if (!markerHelper.markers.containsKey(new Pair<>(item.latitude, item.longitude))) {
            Marker marker = markerHelper.addMarker(
                    item.latitude, item.longitude, 0xFFFF3333, String.format(Locale.US, "%.1f", item.magnitude),
                    item.title, item.place, new Object[]{item}
            );
            // Only one extra red marker is kept: the previous one is removed by its position
            // unless addMarker returned that same marker.
            if (selectedMarker != null && marker != selectedMarker) {
                markerHelper.removeMarker(selectedMarker.getPosition().latitude, selectedMarker.getPosition().longitude);
            }
            selectedMarker = marker;
        }

        // Linear search for the list position, ending at -1 when the quake is not in the list.
        int i = 0;
        while (i < listAdapter.items.size()) {
            if (listAdapter.items.get(i).equals(item)) {
                break;
            }
            ++i;
        }
        if (i >= listAdapter.items.size()) {
            i = -1;
        }

        binding.baseEarthquakeRecyclerView.scrollToPosition(i);
        // The found index is the hint findAndSelect tries first.
        setSelectedItem(item, i);
    }

    public final void updateData() {
        // Returns until both page data and map exist; whichever arrives last runs the first full
        // update.
        if (quakeData == null || googleMap == null) {
            return;
        }
        // A page for a different location id marks the update as changed, which clears the helper
        // and recenters the camera below.
        dataChanged = lastDataVersion != quakeData.getLocation().id;
        lastDataVersion = quakeData.getLocation().id;
        if (quakeData == null || googleMap == null) return;
        // A nonzero checkUpdate result asks for fresh earthquake data; this pass uses the list
        // held now.
        if ((quakeData.checkUpdate(WeatherData.UPDATE_EARTHQUAKES)) != 0) {
            quakeData.requestUpdate(WeatherData.UPDATE_EARTHQUAKES, false);
        }
        if (dataChanged) {
            markerHelper.clear();
            ApplicationWeatherBase application = ClickGuard.application;
        }

        LocationInfo location = quakeData.getLocation();
        ArrayList<Earthquake> result = quakeData.getEarthquakes();

        // A quake of magnitude 4.5 or more within 700 km makes the camera zoom in closer
        boolean majorQuakeExist = false;
        // Checked only on a location change, so majorQuakeExist affects the zoom only then.
        if (dataChanged) {
            for (Earthquake quake : result) {
                if (quake.magnitude >= 4.5 && quake.distanceTo(location) < 700000) {
                    majorQuakeExist = true;
                    break;
                }
            }
        }

        for (Earthquake quake : result) {
            // Every quake gets a circle here, not just nearby ones; the fill keeps the quake
            // color's RGB at alpha 0x19 and the size is (2^magnitude + 10) * 1000, e.g. 18000 for
            // magnitude 3.
            markerHelper.addCircle(quake.latitude, quake.longitude,
                    quake.color, 0x19000000 | 0x00ffffff & quake.color,
                    (Math.pow(2, quake.magnitude) + 10) * 1000);
            // The quake itself is passed as extra data with the marker.
            if (quake.magnitude >= 4.5) {
                markerHelper.addMarker(
                        quake.latitude, quake.longitude, quake.color, String.format(Locale.US, "%.1f", quake.magnitude),
                        quake.title, quake.place, new Object[]{quake}
                );
            }
        }

        // The old list must be copied before items is replaced, because diffCallback compares
        // previousItems with items. With detectMoves false, a quake that changed position is
        // reported as a removal and an insertion.
        listAdapter.previousItems.clear();
        listAdapter.previousItems.addAll(listAdapter.items);
        listAdapter.items.clear();
        listAdapter.items.addAll(result);
        DiffUtil.calculateDiff(listAdapter.diffCallback, false).dispatchUpdatesTo(listAdapter);

        // A pending focus takes priority over recentering, so a quake chosen before the map was
        // ready is shown even after a location change.
        if (pendingItem != null) {
            focusItem(pendingItem);
        } else if (dataChanged) {
            CameraUpdate update;
            LatLng locationLatLng = new LatLng(location.latitude, location.longitude);
            update = CameraUpdateFactory.newLatLngZoom(locationLatLng, majorQuakeExist ? 5.0f : 1.0f);
            googleMap.animateCamera(update);
        }

        dataChanged = false;
    }

    /**
     * Does nothing when the same quake is chosen again. Otherwise the new selection is stored
     * first, then the old row is rebound collapsed and the new one expanded, since
     * onBindViewHolder reads selectedItem. item must not be null.
     */
    public final void setSelectedItem(Earthquake item, int hintIndex) {
        if (!item.equals(listAdapter.selectedItem)) {
            Earthquake previousSelectedItem = listAdapter.selectedItem;
            int previousSelectedIndex = listAdapter.selectedIndex;
            listAdapter.selectedItem = item;
            listAdapter.selectedIndex = hintIndex;
            if (previousSelectedItem != null) {
                listAdapter.findAndSelect(previousSelectedItem, previousSelectedIndex);
            }
            listAdapter.findAndSelect(listAdapter.selectedItem, listAdapter.selectedIndex);
        }
    }

    /**
     * Entry point for row and marker taps; it needs googleMap and markerHelper to be set, and
     * clears any pending focus so a later updateData does not jump to another quake.
     */
    public static void moveCameraAndSelect(EarthquakeSceneHolder holder, Earthquake item, int position) {
        holder.pendingItem = null;
        CameraPosition cameraPosition = holder.googleMap.getCameraPosition();
        CameraUpdate update;
        // Zoom in only when the camera is further out than level 7
        if (cameraPosition.zoom < 7) {
            // At zoom 3 the camera jumps to zoom 7 on the quake; at zoom 10 it only pans and stays
            // at 10.
            update = CameraUpdateFactory.newLatLngZoom(new LatLng(item.latitude, item.longitude), 7);
        } else {
            LatLng itemLatLng = new LatLng(item.latitude, item.longitude);
            update = CameraUpdateFactory.newLatLng(itemLatLng);
        }
        holder.googleMap.moveCamera(update);

        // Same marker handling as focusItem: a red marker is added only where none exists, and
        // only one such extra marker is kept.
        if (!holder.markerHelper.markers.containsKey(new Pair<>(item.latitude, item.longitude))) {
            Marker marker = holder.markerHelper.addMarker(
                    item.latitude, item.longitude, 0xFFFF3333,
                    String.format(Locale.US, "%.1f", item.magnitude),
                    item.title, item.place, new Object[]{item}
            );
            if (holder.selectedMarker != null && marker != holder.selectedMarker) {
                holder.markerHelper.removeMarker(holder.selectedMarker.getPosition().latitude, holder.selectedMarker.getPosition().longitude);
            }
            holder.selectedMarker = marker;
        }

        holder.setSelectedItem(item, position);
    }
}
