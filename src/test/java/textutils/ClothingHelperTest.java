/*
 * Robolectric tests of ClothingHelper: buildSuggestion joins clothing strings with " + " as the
 * temperature falls, and pickSummary gives a number and a text for a list of hours, noting a cool
 * morning or rain. Expected texts are built from the app's string resources.
 */
package textutils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.fenvaro.weather.R;

import java.util.ArrayList;

import kotlin.Pair;
import model.HourlyForecast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.updates.DataTestApp;

@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApp.class)
public class ClothingHelperTest {

    /**
     * Resolves a string id against the test application's resources.
     */
    private static String s(int id) {
        Context context = RuntimeEnvironment.getApplication();
        return context.getString(id);
    }

    @Test
    public void suggestionAddsLayersAsItGetsColder() {
        // At 25.5 the suggestion is one item plus a choice of two joined by "/".
        assertEquals(s(R.string.smart_cloth_recommend_1) + " + " + s(R.string.smart_cloth_recommend_13) + "/"
                + s(R.string.smart_cloth_recommend_14), ClothingHelper.INSTANCE.buildSuggestion(25.5));
        // At 3.0 the suggestion is five items joined by " + ".
        assertEquals(s(R.string.smart_cloth_recommend_6) + " + " + s(R.string.smart_cloth_recommend_10) + " + "
                + s(R.string.smart_cloth_recommend_8) + " + " + s(R.string.smart_cloth_recommend_16) + " + "
                + s(R.string.smart_cloth_recommend_17), ClothingHelper.INSTANCE.buildSuggestion(3.0));
    }

    @Test
    public void summaryNotesACoolMorningAndRain() {
        ArrayList<HourlyForecast> hours = new ArrayList<>();
        for (double t : new double[]{18, 22, 24}) {
            HourlyForecast hour = new HourlyForecast();
            hour.temperature = t;
            hours.add(hour);
        }
        // The three temperatures average 21.33; the expected first value is 21, with the warm
        // summary and a morning note followed by a space.
        Pair<Integer, String> warm = ClothingHelper.INSTANCE.pickSummary(hours);
        assertEquals(21, (int) warm.getFirst());
        assertEquals(s(R.string.smart_weather_summary_warm) + s(R.string.smart_clothing_in_morn) + " ", warm.getSecond());

        hours.get(0).temperature = 12;
        hours.get(1).temperature = 12;
        // All three hours at 12, with weather code 6 on the last, give the cool summary followed
        // by the rain text.
        hours.get(2).weatherCode = 6;
        hours.get(2).temperature = 12;
        assertEquals(s(R.string.smart_weather_summary_cool) + " " + s(R.string.smart_weather_main_rain),
                ClothingHelper.INSTANCE.pickSummary(hours).getSecond());
    }
}
