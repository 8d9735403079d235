package parser;

import java.util.ArrayList;

import com.fenvaro.weather.R;
import fenvaro.lib.weather.weather_data_api.bean.usgs._JsonEarthquakeList;
import model.Earthquake;

/**
 * Turns the USGS feed into earthquakes. time is the quake's own time; timeMillis is the time of
 * the file it was read from, which the cache compares.
 */
public final class EarthquakeParser {
    private EarthquakeParser() {
    }

    /** The feed's quakes, or an empty list for a null feed. */
    public static ArrayList<Earthquake> parse(_JsonEarthquakeList json, long updateTime) {
        ArrayList<Earthquake> list = new ArrayList<>();
        if (json == null || json.features == null) {
            return list;
        }
        for (_JsonEarthquakeList.Feature f : json.features) {
            if (f == null || f.properties == null || f.geometry == null || f.geometry.coordinates == null || f.geometry.coordinates.size() < 2) {
                continue;
            }
            Earthquake quake = new Earthquake();
            quake.id = f.id;
            quake.magnitude = f.properties.mag;
            quake.place = f.properties.place;
            quake.title = f.properties.title;
            quake.description = f.properties.place;
            quake.descriptionRes = R.string.earthquake_notification_content;
            quake.time = f.properties.time;
            quake.timeMillis = updateTime;
            quake.longitude = f.geometry.coordinates.get(0);
            quake.latitude = f.geometry.coordinates.get(1);
            // Red for strong quakes, orange for felt ones, yellow below.
            quake.color = quake.magnitude >= 6 ? 0xFFE53935 : quake.magnitude >= 4.5 ? 0xFFFB8C00 : 0xFFFDD835;
            list.add(quake);
        }
        return list;
    }
}
