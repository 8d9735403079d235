/*
 * Robolectric test that choosing the settings tab in the main screen starts the settings screen
 * while the main screen stays on, and shows, its home tab.
 */
package settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.updates.DataTestApp;
import com.fenvaro.weather.R;
import com.fenvaro.weather.ui.ActivityWeatherMain;
import com.fenvaro.weather.ui.activity.ActivityWeatherSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApp.class)
public class SettingsTabTest {
    @Test
    public void theSettingsTabOpensTheSettingsAndTheTabBarGoesBack() {
        // setup() drives the activity through create, start and resume.
        ActivityController<ActivityWeatherMain> controller = Robolectric.buildActivity(ActivityWeatherMain.class).setup();
        ActivityWeatherMain main = controller.get();
        // Empties the queue of activities started during launch, so the next read sees only what
        // the tab selection starts.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the start opened
        }

        main.viewBinding.navView.setSelectedItemId(R.id.nav_settings);
        // Runs the work the selection posted to the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(ActivityWeatherSettings.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The shown fragment and the selected tab must both still be home after the settings
        // screen is started.
        assertEquals(R.id.nav_home, main.getCurrentFragmentId());
        assertEquals(R.id.nav_home, main.viewBinding.navView.getSelectedItemId());
        // the screen's listeners are static: they leave with the screen
        controller.pause().stop().destroy();
    }
}
