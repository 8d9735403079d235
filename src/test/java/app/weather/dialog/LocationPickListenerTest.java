/*
 * Adds a located city through the repository, then builds a LocationPickListener for its location
 * with two candidates and clicks the second. The same WeatherData the add returned must take the
 * picked name. Both waits sleep and idle the main looper in turns, because the add and the rename
 * report back later. The city is removed from the repository at the end.
 */
package app.weather.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;

import app.updates.DataTestApp;
import app.updates.WeatherData;
import app.updates.WeatherRepository;
import app.weather.city.CityPickHandler;
import model.CityItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApp.class)
public class LocationPickListenerTest {

    static CityItem city(String name, double lat, double lon) {
        CityItem city = WeatherRepository.CityFactory.create(lat, lon);
        city.name = name;
        return city;
    }

    /** Runs the main looper until the city has the name, for at most 5 s. */
    static void await(WeatherData data, String name) throws Exception {
        // Gives up after 500 rounds of a 10 ms sleep plus an idle, then asserts the name.
        for (int i = 0; i < 500 && !name.equals(data.locationInfo.name); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(name, data.locationInfo.name);
    }

    @Test
    public void pickingACandidateRenamesTheCityInPlace() throws Exception {
        CityItem located = city("Chiyoda", 35.68, 139.76);
        WeatherData[] added = new WeatherData[1];
        // Added with the fourth argument true, as for a located city. Only onSucceed records
        // anything; a cancel or failure leaves added[0] null.
        WeatherRepository.addCity(located, null, false, true, 0, new WeatherRepository.CityLocationListener() {
            public void onCancel(CityItem city) { }
            public void onFailed(CityItem city) { }
            public void onSucceed(CityItem city, WeatherData data) { added[0] = data; }
        });
        // This loop does not assert. If the add never succeeds, added[0] stays null and building
        // the listener below throws a NullPointerException.
        for (int i = 0; i < 500 && added[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        ArrayList<CityItem> candidates = new ArrayList<>();
        candidates.add(located);
        candidates.add(city("Shinjuku", 35.69, 139.70));
        // The dialog argument is null; index 1 picks the second candidate, Shinjuku.
        new LocationPickListener(added[0].locationInfo, candidates, new CityPickHandler()).onClick(null, 1);

        await(added[0], "Shinjuku");
        // Nothing else in this class trims the static city list, so the added city is removed here
        // by id.
        WeatherRepository.removeCity(added[0].id);
    }
}
