/*
 * Robolectric test that a tips strip bound to a city follows that city's reminder live data. A
 * stored alert state for city 71 and a posted item make the strip show one tip; clearing both
 * makes it show none. The state is removed from the shared map after the test.
 */
package syvirel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import alertmodel.ConstraintsQuery;
import app.updates.DataTestApp;
import app.updates.WeatherData;
import model.AlertItem;
import model.DailyForecast;
import model.LocationInfo;
import soldenor.SoldeNorHelper;
import soldenor.data.model.ConstraintsItem;

@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApp.class)
public class TipsStripTest {

    @After
    public void tearDown() {
        // getAlertStates is shared static state, so the entry put for city 71 is removed to keep
        // it from other tests.
        SoldeNorHelper.INSTANCE.getAlertStates().remove(71);
    }

    @Test
    public void theStripShowsTheCitysRemindersWhenTheyChange() {
        LocationInfo place = new LocationInfo();
        place.setId(71);
        WeatherData city = new WeatherData(place);
        city.dailyForecasts.add(new DailyForecast());
        city.setFlag(WeatherData.UPDATE_FORECAST, false);
        AlertItem storm = new AlertItem();
        storm.title = "Storm warning";
        storm.headline = "Until tonight";
        ConstraintsQuery state = new ConstraintsQuery();
        state.alert = storm;
        // The state is stored before the strip is bound, so it is in place when the strip first
        // reads its city's reminders.
        SoldeNorHelper.INSTANCE.getAlertStates().put(71, state);

        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        AppCompatActivity activity = controller.setup().get();
        TipsHorizontalView strip = new TipsHorizontalView(activity, null);
        // as the home card hands the strip its city: shown, it follows the city's reminders
        strip.setMWeatherData(city);
        activity.setContentView(strip);

        // setValue is called on the main thread; idling the looper lets the strip's observer run
        // before the checks.
        SoldeNorHelper.INSTANCE.getAlertLiveData(71).setValue(new ConstraintsItem("Storm warning", 100, "Until tonight"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, strip.getTipsList().size());
        assertEquals("Storm warning", strip.getTipsList().get(0).title);
        assertEquals(View.VISIBLE, strip.getVisibility());

        // the alert is gone: the strip drops its tip
        state.alert = null;
        // The stored alert is cleared first, then null is posted; the strip must then hold no
        // tips.
        SoldeNorHelper.INSTANCE.getAlertLiveData(71).setValue(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, strip.getTipsList().size());
    }
}
