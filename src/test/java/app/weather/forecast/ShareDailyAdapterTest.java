/*
 * Binds two rainy days through ShareDailyAdapter, one with a 35 % chance and one with 9.9 %, after
 * giving the adapter a fixed "MM/dd" date format. On the first day the rain label must show with
 * "35%" and the row must take itemWidth. On the second the label must be invisible.
 */
package app.weather.forecast;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import java.text.SimpleDateFormat;

import app.updates.DataTestApp;
import model.DailyForecast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApp.class)
public class ShareDailyAdapterTest {

    @Test
    public void rainLabelShowsForRainyDaysFromTenPercent() {
        ShareDailyAdapter adapter = new ShareDailyAdapter(RuntimeEnvironment.getApplication());
        adapter.dateFormat = new SimpleDateFormat("MM/dd");
        double[] chances = {35, 9.9};
        for (double chance : chances) {
            DailyForecast day = new DailyForecast();
            // 6 is rain in the app's own weather code, so both days are rainy and only the chance
            // decides the label.
            day.weatherCode = 6;
            day.precipitationProb = chance;
            adapter.items.add(day);
        }
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        ShareDailyAdapter.ShareDailyViewHolder rainy = (ShareDailyAdapter.ShareDailyViewHolder) adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(rainy, 0);
        assertEquals(View.VISIBLE, rainy.binding.rainProbView.getVisibility());
        // 35.0 reads "35%": the chance is shown as a whole number.
        assertEquals("35%", rainy.binding.rainProbTv.getText().toString());
        // The row's width is set from itemWidth at bind time.
        assertEquals(adapter.itemWidth, rainy.itemView.getLayoutParams().width);

        // 9.9 % is cut to 9, under the threshold: the label keeps its place but does not show
        ShareDailyAdapter.ShareDailyViewHolder light = (ShareDailyAdapter.ShareDailyViewHolder) adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(light, 1);
        // INVISIBLE rather than GONE, so the label still takes its space in the row.
        assertEquals(View.INVISIBLE, light.binding.rainProbView.getVisibility());
    }
}
