/*
 * Background reverse geocoding for CityLocationMapView. It converts a LatLng to at most one
 * Address, stores the result in the view's addressInfo and refreshes the view's selection text.
 * Requests that have been superseded do nothing.
 */
package citymap;

import android.location.Address;
import android.location.Geocoder;

import com.fenvaro.weather.base.ui.map_select_city.location.CityLocationMapView;
import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import app.weather.ListUtils;

public final class GeocodeTask implements Runnable {
    public final CityLocationMapView mapView;
    public final LatLng latLng;
    public final int requestIndex;

    public GeocodeTask(CityLocationMapView mapView, LatLng latLng, int requestIndex) {
        this.mapView = mapView;
        this.latLng = latLng;
        this.requestIndex = requestIndex;
    }

    @Override
    public final void run() {
        LatLng latLng = this.latLng;
        CityLocationMapView mapView = this.mapView;
        int requestCounter = mapView.requestCounter;
        // Only the most recent request updates the view
        if (requestIndex == requestCounter) {
            try {

                if (!ListUtils.isNetworkAvailable(mapView.getContext())) {
                    // Without a network, the previous address is cleared rather than kept.
                    mapView.addressInfo = null;
                    mapView.refreshSelectionText();
                } else {
                    // getFromLocation is asked for at most one result and may block on network
                    // I/O.
                    List<Address> list = new Geocoder(mapView.getContext(), Locale.getDefault()).getFromLocation(latLng.latitude, latLng.longitude, 1);

                    if (list != null && list.size() > 0) {
                        for (Address address : list) {
                            address.getAdminArea();
                            address.getLocality();
                            address.getSubLocality();
                            address.getThoroughfare();
                            address.getFeatureName();
                            address.getAddressLine(0);

                            // With one result the loop assigns once; if more results arrived, the
                            // last address would be the one kept.
                            mapView.addressInfo = CityLocationMapView.buildAddressInfo(address, latLng);
                        }
                    } else {
                        mapView.addressInfo = null;
                    }

                    mapView.refreshSelectionText();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
