/*
 * Shows the radar setting dialog in an AppCompat activity and checks that picking tabs saves the
 * temperature unit and the radar layer and calls the listener. The activity gets a light AppCompat
 * theme before setup. Each listener method bumps its own slot in a two-slot array, so the test can
 * tell which method fired and how often.
 */
package app.radar.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import app.updates.DataTestApp;
import app.util.AppUtils;
import app.util2.AppConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApp.class)
public class RadarSettingDialogTest {

    /** The settings are kept in memory too, so they outlive this test; they go back to the defaults. */
    @After
    public void restoreSettings() {
        // Index 0 serves as the default for both the unit and the layer key.
        AppUtils.saveIntPref(AppConfig.application, "setting_temperature_unit", 0);
        AppUtils.saveStringPref(AppConfig.application, "go_layer", AppConfig.layerKey(0));
    }

    @Test
    public void pickedUnitAndLayerAreSavedAndTheMapIsTold() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        AppCompatActivity activity = controller.setup().get();
        RadarSettingDialog dialog = new RadarSettingDialog();
        int[] calls = new int[2];
        dialog.radarListener = new RadarListener() {
            @Override
            public void onLayerChanged() {
                calls[0]++;
            }

            @Override
            public void onSettingChanged() {
                calls[1]++;
            }
        };
        dialog.show(activity.getSupportFragmentManager(), "DialogRadarSetting");
        // Runs the pending show transaction at once, so the binding exists before the tabs are
        // read.
        activity.getSupportFragmentManager().executePendingTransactions();

        // every pressure unit the settings offer has its tab here
        assertEquals(activity.getResources().getStringArray(com.fenvaro.weather.R.array.pressure_unit).length,
                dialog.binding.pressureTabLayout.getTabCount());
        // Selecting tab 1 must save unit 1 at once and set notifyOnDismiss.
        dialog.binding.tempTabLayout.getTabAt(1).select();
        assertEquals(1, AppConfig.getTempUnit());
        assertTrue(dialog.notifyOnDismiss);

        dialog.binding.layerTabLayout.getTabAt(2).select();
        assertEquals(AppConfig.layerKey(2), AppConfig.getRadarLayer());
        // After both picks, each counter must stand at one, so each listener method was reached
        // exactly once.
        assertEquals(1, calls[0]);
        assertEquals(1, calls[1]);
    }
}
