package app.alert;

import android.os.RemoteException;

import app.alert.map.MapMarkerHelper;
import model.Earthquake;

import maps.MapController;
import maps.MapReadyCallback;
import maps.markers.MarkerDelegate;
import maps.model.MapMarker;
import maps.model.RemoteCallException;
import maps.wrap.Wrappers;

/**
 * Sets up the scene map once it is ready. It ends with updateData, which draws data and any focus
 * requested before the map existed.
 */
public final class EarthquakeSceneMapCallback implements MapReadyCallback {
    public final EarthquakeSceneHolder holder;

    public EarthquakeSceneMapCallback(EarthquakeSceneHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onMapReady(MapController map) {
        holder.googleMap = map;
        holder.markerHelper = new MapMarkerHelper(holder.binding.baseGoogleMapGmsMapView, map);
        // Buttons are hidden, but pan and zoom gestures stay on.
        holder.googleMap.getUiSettings().setControlsEnabled(false);
        holder.googleMap.getUiSettings().setGesturesEnabled(true);
        try {
            holder.googleMap.delegate.applyDefaults();
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
        holder.googleMap.setOnMarkerClickListener(new MapController.MarkerClickListener() {
            @Override
            public final boolean onMarkerClick(MapMarker marker) {
                MarkerDelegate delegate = marker.delegate;
                try {
                    delegate.showInfoWindow();
                } catch (RemoteException e) {
                    throw new RemoteCallException(e);
                }
                try {
                    // Only markers tagged with an earthquake select a list entry
                    if (Wrappers.unwrap(delegate.getTag()) instanceof Earthquake) {
                        Object item;
                        try {
                            item = Wrappers.unwrap(delegate.getTag());
                        } catch (RemoteException e) {
                            throw new RemoteCallException(e);
                        }
                        // The index is -1 when the quake is not in the list, and selection then
                        // falls back to searching by equality.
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
                        // Runs after the selection, using the same index.
                        holder.binding.baseEarthquakeRecyclerView.f0(index);
                        return true;
                    }
                } catch (RemoteException e) {
                    throw new RemoteCallException(e);
                }
                // Markers without an earthquake tag only show their info window, and the click is
                // reported as not handled.
                return false;
            }
        });
        holder.updateData();
    }
}
