package model;

import android.location.Location;

/**
 * An earthquake of the feed: where and when, and how strong.
 */
public class Earthquake {
    public String id;
    public String title;
    public String place;
    public String description;
    public int descriptionRes;
    public double magnitude;
    public double latitude;
    public double longitude;
    public long timeMillis;
    public long time;
    /** Marker colour by magnitude. */
    public int color;
    /** Distance from the city it was listed for. */
    public double distanceKm;

    /** Metres from the quake to a place. */
    public double distanceTo(Location location) {
        float[] result = new float[1];
        Location.distanceBetween(latitude, longitude, location.getLatitude(), location.getLongitude(), result);
        return result[0];
    }

    public double distanceTo(LocationInfo location) {
        float[] result = new float[1];
        Location.distanceBetween(latitude, longitude, location.latitude, location.longitude, result);
        return result[0];
    }
}
