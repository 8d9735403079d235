/*
 * Tests when Crisis shows its notice dialog and when crisisImp fetches a notice, all through
 * static state: init takes the application, currentCrisis holds the notice, and the server URL
 * setting decides where crisisImp asks.
 */
package fenvaro.app.weather.app_crisis;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.updates.WeatherDataApi;
import request.RequestBuilders;
import server.WeatherStandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrisisTest {

    @After
    public void tearDown() {
        // Crisis keeps its notice and last fetch time in statics, so each test starts from none.
        Crisis.currentCrisis = null;
        Crisis.lastUpdateCrisisTime = 0;
    }

    @Test
    public void noticeIsShownOnlyWithAMessageAndABugId() {
        Crisis.init(RuntimeEnvironment.getApplication(), false);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Crisis notice = new Crisis();
        notice.message = "Service notice";
        Crisis.currentCrisis = notice;
        // A message alone is not enough: with no bug_id the dialog is null.
        assertNull(Crisis.showDialog(activity));

        notice.bug_id = 7;
        AlertDialog dialog = Crisis.showDialog(activity);
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void anAppWithNoNoticeFileFetchesNothing() {
        Crisis.init(RuntimeEnvironment.getApplication(), false);
        assertNull(Crisis.crisisImp());
    }

    @Test
    public void anAppWithANoticeFileFetchesItFromTheServerSetting() throws Exception {
        WeatherStandInServer server = new WeatherStandInServer(0);
        server.start();
        try {
            // commit writes the setting at once, so init and crisisImp see the local server's URL.
            WeatherDataApi.getPreferences().edit().putString(RequestBuilders.KEY_SERVER_URL, server.baseUrl()).commit();
            Crisis.init(RuntimeEnvironment.getApplication(), false);
            // Replacing Crisis.app after init changes only the package name, making it the one the
            // app has a notice file for.
            Crisis.app = new Application() {
                @Override
                public String getPackageName() {
                    return "weather.radar.alert";
                }
            };
            // The notice comes from the server the setting names, not from the vendor's host.
            assertNotNull(Crisis.crisisImp());
        } finally {
            // The server stops even when an assert fails.
            server.stop();
        }
    }
}
