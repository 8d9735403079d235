/*
 * Keeps at most one marker per latitude and longitude pair on a GoogleMap, each drawn as a round
 * coloured badge with a text label, and adds outlined circles. addMarker first removes any marker
 * at the same position through removeMarker, so the markers map matches what is on the map. clear
 * empties both the map and the markers map together. Badge size and circle stroke width scale with
 * the view's screen density.
 */
package app.alert.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Pair;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import fenvaro.lib.weather.ui_helper.google_map._GmsMapView;

import java.util.HashMap;

/**
 * Draws the earthquake markers and circles on a map: a marker is a round badge of the quake's
 * colour with its magnitude, one per position.
 */
public final class MapMarkerHelper {
    public final _GmsMapView mapView;
    public final GoogleMap map;
    /** The markers by their latitude and longitude. */
    public final HashMap<Pair<Double, Double>, Marker> markers = new HashMap<>();

    public MapMarkerHelper(_GmsMapView mapView, GoogleMap map) {
        this.mapView = mapView;
        this.map = map;
    }

    /** Adds a marker, replacing the one at the same position; its tag is the first of tags. */
    public Marker addMarker(double latitude, double longitude, int color, String label, String title, String snippet, Object[] tags) {
        // Keys compare by exact double equality, so only the very same coordinates replace an
        // earlier marker.
        removeMarker(latitude, longitude);
        Marker marker = map.addMarker(new MarkerOptions()
                .position(new LatLng(latitude, longitude))
                .icon(BitmapDescriptorFactory.fromBitmap(badge(color, label)))
                .anchor(0.5f, 0.5f)
                .title(title)
                .snippet(snippet));
        // The map may return a null marker; that one is neither tagged nor tracked.
        if (marker != null) {
            // An empty tags array leaves the tag null, and entries after the first are ignored.
            marker.setTag(tags.length > 0 ? tags[0] : null);
            markers.put(new Pair<>(latitude, longitude), marker);
        }
        return marker;
    }

    public void removeMarker(double latitude, double longitude) {
        Marker marker = markers.remove(new Pair<>(latitude, longitude));
        if (marker != null) {
            marker.remove();
        }
    }

    /** A circle of radius metres around the position. */
    public void addCircle(double latitude, double longitude, int strokeColor, int fillColor, double radius) {
        float density = mapView.getResources().getDisplayMetrics().density;
        map.addCircle(new CircleOptions()
                .center(new LatLng(latitude, longitude))
                .radius(radius)
                .strokeColor(strokeColor)
                .strokeWidth(density)
                .fillColor(fillColor));
    }

    public void clear() {
        // Circles are not tracked, but map.clear removes them along with the markers.
        map.clear();
        markers.clear();
    }

    Bitmap badge(int color, String label) {
        float density = mapView.getResources().getDisplayMetrics().density;
        // A 28 dp square, e.g. 84 px at density 3.
        int size = Math.round(28 * density);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setColor(Color.BLACK);
        paint.setTextSize(11 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        // Moving the baseline down by half of descent plus ascent centres the text vertically on
        // the circle's middle.
        canvas.drawText(label, size / 2f, size / 2f - (paint.descent() + paint.ascent()) / 2, paint);
        return bitmap;
    }
}
