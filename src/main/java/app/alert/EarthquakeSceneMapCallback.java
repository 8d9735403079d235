/*
 * Finishes the scene's map setup once Google Maps delivers it: stores the map and a marker helper,
 * enables gestures without zoom controls, and links marker taps to the list selection before
 * running the first updateData.
 */
package app.alert;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.Marker;

import app.alert.map.MapMarkerHelper;
import model.Earthquake;

public final class EarthquakeSceneMapCallback implements OnMapReadyCallback {
    public final EarthquakeSceneHolder holder;

    public EarthquakeSceneMapCallback(EarthquakeSceneHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onMapReady(GoogleMap map) {
        holder.googleMap = map;
        holder.markerHelper = new MapMarkerHelper(holder.binding.baseGoogleMapGmsMapView, map);
        holder.googleMap.getUiSettings().setZoomControlsEnabled(false);
        holder.googleMap.getUiSettings().setAllGesturesEnabled(true);
        holder.googleMap.resetMinMaxZoomPreference();
        holder.googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public final boolean onMarkerClick(Marker marker) {
                marker.showInfoWindow();
                // Only markers tagged with an earthquake select a list entry
                if (marker.getTag() instanceof Earthquake) {
                    Object item = marker.getTag();
                    // Linear search for the row, giving -1 when the quake is not in the list; that
                    // value is also passed as the selection hint.
                    int index = 0;
                    while (index < holder.listAdapter.items.size()) {
                        if (holder.listAdapter.items.get(index).equals(item)) {
                            break;
                        }
                        ++index;
                    }
                    if (index >= holder.listAdapter.items.size()) {
                        index = -1;
                    }
                    EarthquakeSceneHolder.moveCameraAndSelect(
                            holder, (Earthquake) item, index);
                    holder.binding.baseEarthquakeRecyclerView.scrollToPosition(index);
                    // Returning true consumes the tap so the map skips its own camera move;
                    // untagged markers return false and get the default behavior.
                    return true;
                }
                return false;
            }
        });
        // Draws any data loaded by an earlier onPageSelected and applies a pending focusItem.
        holder.updateData();
    }
}
