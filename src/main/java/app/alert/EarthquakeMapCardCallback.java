package app.alert;

import android.os.RemoteException;

import app.alert.map.MapMarkerHelper;

import maps.MapController;
import maps.MapReadyCallback;
import maps.delegate.UiSettingsDelegate;
import maps.model.MapMarker;
import maps.model.RemoteCallException;
import maps.ui.MapUiSettings;

/**
 * Runs once the card's map is ready. It stores the map on the card and then draws any data that
 * arrived earlier.
 */
public final class EarthquakeMapCardCallback implements MapReadyCallback {
    public final EarthquakeMapCard holder;

    public EarthquakeMapCardCallback(EarthquakeMapCard holder) {
        this.holder = holder;
    }

    @Override
    public final void onMapReady(MapController map) {
        holder.googleMap = map;
        holder.markerHelper = new MapMarkerHelper(holder.binding.baseGoogleMapGmsMapView, map);

        MapUiSettings uiSettings = holder.googleMap.getUiSettings();
        // Remote failures are rethrown unchecked, so one failed setting aborts the rest of this
        // setup.
        try {
            ((UiSettingsDelegate) uiSettings.delegate).resetSettings();
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
        holder.googleMap.getUiSettings().setControlsEnabled(false);
        try {
            holder.googleMap.delegate.applyDefaults();
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }

        holder.googleMap.setOnMarkerClickListener(new MapController.MarkerClickListener() {
            @Override
            public final boolean onMarkerClick(MapMarker marker) {
                try {
                    marker.delegate.showInfoWindow();
                } catch (RemoteException e) {
                    throw new RemoteCallException(e);
                }
                // Returning true marks the click as handled after the info window is shown.
                return true;
            }
        });
        holder.updateMapMarkers();
    }
}
