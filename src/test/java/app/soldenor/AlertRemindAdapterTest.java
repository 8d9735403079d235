/*
 * Binds three reminder rows (a rain-chance rule, an earthquake and an alert) through
 * AlertRemindAdapter inside a set-up activity. Each row must show a single left button with the
 * matching quick-entry title, and its right button must be gone. The earthquake row's holder is
 * then kept and its button clicked, and the test checks that the earthquake screen is the next
 * activity Robolectric recorded as started.
 */
package app.soldenor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;

import java.util.ArrayList;

import com.fenvaro.weather.R;
import com.fenvaro.weather.ui.activity.ActivityWeatherEarthquake;
import soldenor.data.model.ConstraintsItem;

@RunWith(RobolectricTestRunner.class)
public class AlertRemindAdapterTest {

    @Test
    public void eachReminderOffersTheScreenThatTellsMore() {
        Application app = RuntimeEnvironment.getApplication();
        AlertRemindAdapter adapter = new AlertRemindAdapter(0);
        // Items are added to the list that getItems returns, so a list must be set first for those
        // adds to have somewhere to go.
        adapter.setItems(new ArrayList<>());
        // type 7 is the rain-chance rule, which offers the hourly forecast; 101 an earthquake; 100 an alert
        adapter.getItems().add(new ConstraintsItem("Rain", 7, "Likely from 15:00"));
        adapter.getItems().add(new ConstraintsItem("Earthquake", 101, "M5.1 nearby"));
        adapter.getItems().add(new ConstraintsItem("Storm warning", 100, "Until tonight"));

        // The buttons are the quick entries that the application registers at start.
        String[] left = {app.getString(R.string.shortcut_title_hour), app.getString(R.string.shortcut_title_details),
                app.getString(R.string.customize)};
        // A fully set-up activity gives each row's parent FrameLayout an activity context to
        // inflate into.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        AlertViewHolder quake = null;
        for (int i = 0; i < 3; i++) {
            // Each position gets a fresh holder, so no binding can carry views or visibility over
            // from the row before.
            AlertViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(screen), 0);
            adapter.onBindViewHolder(holder, i);
            // left[i] lines up with the order the items were added: index 0 rain, 1 earthquake, 2
            // alert.
            assertEquals(left[i], holder.getBinding().tvBtnLeft.getText().toString());
            assertEquals(View.VISIBLE, holder.getBinding().tvBtnLeft.getVisibility());
            assertEquals(View.GONE, holder.getBinding().tvBtnRight.getVisibility());
            // The earthquake row is index 1, and its holder is the one clicked below.
            if (i == 1) {
                quake = holder;
            }
        }

        // A click on the left button must start the earthquake screen. Robolectric's shadow of the
        // application records every started activity, so getNextStartedActivity returns it.
        quake.getBinding().tvBtnLeft.performClick();
        assertEquals(ActivityWeatherEarthquake.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
