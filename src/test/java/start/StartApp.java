/*
 * Drives the app through its startup screens against a local weather server and records what it
 * shows. The server URL goes into preferences before the launcher starts; each loop idles, prints
 * the shown screen, passes the guide if shown, and follows the next started intent, ending at the
 * main screen once its container is visible or when no screen is started. The last screen's decor
 * view is drawn to a bitmap and written as a PNG, and the server is stopped in finally.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.updates.WeatherDataApi;
import com.fenvaro.weather.ui.ActivityWeatherMain;
import com.fenvaro.weather.ui.activity.ActivityLocalGuide;
import com.fenvaro.weather.ui.activity.ActivityWeatherLaunch;
import request.RequestBuilders;
import server.WeatherStandInServer;

/**
 * Starts the app as its host does, no test: the stand-in server on a free port, the launcher with the
 * manifest's Application, and each screen that the shown one starts, up to the main screen with its home
 * tab loaded. At the guide's location step it allows location and gives a fix (-Dstart.lat, -Dstart.lon,
 * Paris by default). It prints each screen's texts and saves the last one as target/start.png.
 * Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-mdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        WeatherStandInServer server = new WeatherStandInServer(0);
        server.start();
        try {
            // commit writes synchronously, so the URL is stored before the launcher reads it.
            WeatherDataApi.getPreferences().edit().putString(RequestBuilders.KEY_SERVER_URL, server.baseUrl()).commit();
            Activity shown = Robolectric.buildActivity(ActivityWeatherLaunch.class).setup().get();
            while (true) {
                idle(1000);
                print(shown);
                if (shown instanceof ActivityLocalGuide) {
                    passGuide((ActivityLocalGuide) shown);
                }
                if (shown instanceof ActivityWeatherMain) {
                    View container = ((ActivityWeatherMain) shown).findViewById(com.fenvaro.weather.R.id.container);
                    // Waits up to 300 × 100 ms of looper time for the main container to become
                    // visible, then gives it three more seconds.
                    for (int t = 0; t < 300 && container.getVisibility() != View.VISIBLE; t++) {
                        idle(100);
                    }
                    idle(3000);
                    print(shown);
                    break;
                }
                Intent next = null;
                // Polls the started-activity queue up to 300 times, idling 100 ms between reads;
                // if nothing was started the loop ends and the current screen is the one saved.
                for (int t = 0; t < 300 && next == null; t++) {
                    next = shadowOf(shown).getNextStartedActivity();
                    idle(100);
                }
                if (next == null) {
                    break;
                }
                // The intent is passed to the builder so its extras reach the next screen; its
                // class is resolved by name.
                shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
            View root = shown.getWindow().getDecorView();
            // The picture takes the decor view's laid-out size; createBitmap rejects a zero width
            // or height.
            Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(picture));
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("saved target/start.png");
        } finally {
            server.stop();
        }
    }

    /** The user pages through the guide and allows location; the device gives its fix. */
    private static void passGuide(ActivityLocalGuide guide) {
        // One click of next per guide picture pages through to the location step.
        for (int i = 0; i < guide.getGuidePics().size(); i++) {
            guide.getViewBinding().tvNext.performClick();
            idle(300);
        }
        print(guide);
        Context app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted and GPS enabled before the allow button is
        // clicked, so the guide finds them in place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        guide.getViewBinding().divLocationView.getBinding().allowLocationBtn.performClick();
        idle(300);
        // The fix is given after the click, timed now, at the coordinates from the system
        // properties or their defaults.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(Double.parseDouble(System.getProperty("start.lat", "48.85")));
        fix.setLongitude(Double.parseDouble(System.getProperty("start.lon", "2.35")));
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
    }

    private static void idle(long ms) {
        // Advances the main looper in 100 ms steps, so 1000 gives ten steps and 250 gives three;
        // each 20 ms real sleep lets background threads progress.
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static void print(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("== " + activity.getClass().getName() + "\n" + texts);
    }

    /**
     * Depth-first walk that skips any view not VISIBLE together with its whole subtree, appending
     * each non-empty text with newlines turned into spaces and " | " after it.
     */
    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText().toString().replace('\n', ' ')).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
