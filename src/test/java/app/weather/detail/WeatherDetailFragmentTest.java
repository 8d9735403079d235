/*
 * Attaches WeatherDetailFragment to a set-up activity and gives it a single hour with a 40 %
 * chance and value 25 set to "2". It checks the precipitation chart's title after refreshTrend,
 * then again after switched is set and onChartSwitched is called.
 */
package app.weather.detail;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.updates.DataTestApp;
import app.util2.WeatherFormat;
import com.fenvaro.weather.base.R;
import model.HourlyForecast;

@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApp.class)
public class WeatherDetailFragmentTest {
    /** The precipitation chart's title names what it shows: the amount at first, the chance once switched. */
    @Test
    public void thePrecipitationTitleNamesTheAmountThenTheChance() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WeatherDetailFragment page = new WeatherDetailFragment();
        // commitNow runs the transaction before returning, so the fragment's binding exists when
        // refreshTrend runs.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        HourlyForecast hour = new HourlyForecast();
        hour.precipitationProb = 40;
        hour.putValue(25, "2");
        page.hourlyForecasts = new ArrayList<>();
        // The hourly list is replaced by hand rather than loaded, so the chart draws only this one
        // hour.
        page.hourlyForecasts.add(hour);

        page.refreshTrend();
        // The expected amount title is spec_precipitation with its {rain} placeholder removed and
        // trimmed. For example, "Rain {rain}" becomes "Rain", and the unit is then added in spaced
        // parentheses.
        String amount = page.getString(R.string.spec_precipitation).replace("{rain}", "").trim();
        assertEquals(amount + " ( " + WeatherFormat.getPrecipitationUnit() + " )", page.binding.precipitationTitle.getText().toString());
        // The flag is set by hand before the callback, and the title then has to change to the
        // chance with "( % )".
        page.switched = true;
        page.onChartSwitched();
        assertEquals(page.getString(R.string.precipitation_probability) + " ( % )", page.binding.precipitationTitle.getText().toString());
    }
}
