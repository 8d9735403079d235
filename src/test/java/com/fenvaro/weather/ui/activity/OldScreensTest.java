/*
 * Robolectric tests that start several screens of the app under DataTestApp, hand them a city
 * through the static WeatherRepository.cityList or an intent extra, and check what each screen
 * shows, saves or announces. A test that adds a city keeps it in the data field, and tearDown
 * takes it back out of the shared list once the test ends. Most tests idle the main looper after
 * setup, so work the screen posted while it was created has run before views or settings are read.
 * One test also waits on a fragment's executor, and another counts callbacks through a listener
 * registered on OverallObserver.
 */
package com.fenvaro.weather.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.updates.DataTestApp;
import app.updates.WeatherData;
import app.updates.WeatherRepository;

import com.fenvaro.weather.R;
import com.fenvaro.weather.listener.AnythingListener;
import com.fenvaro.weather.listener.OverallObserver;
import com.fenvaro.weather.ui.dialog.IntroductionFragmentDialog;
import com.fenvaro.weather.utils.SettingConfigure;

import ixsanix.app.weather.base.entities.LifeIndexEntity;
import ixsanix.lib.appwidget.widgetall.WidgetAllStyleFragment;
import ixsanix.lib.appwidget.widgetauto.WidgetAuto;

import model.AlertItem;
import model.LocationInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApp.class)
public class OldScreensTest {
    /**
     * The city the running test put into WeatherRepository.cityList; JUnit builds a new instance
     * for each test, so it stays null in tests that add none.
     */
    WeatherData data;

    @After
    public void tearDown() {
        // Runs after every test, passing or failing, so a city added by a test does not stay in
        // the static list that other tests and screens read.
        WeatherRepository.cityList.remove(data);
    }

    @Test
    public void alertsScreenOpensTheCitysOnlyAlert() {
        // The screen is opened with this same id, 77, as its cityId extra, so it can find this
        // city in the list and show its one alert.
        LocationInfo info = new LocationInfo();
        info.id = 77;
        info.name = "Bergen";
        data = new WeatherData(info);
        AlertItem alert = new AlertItem();
        alert.title = "Storm warning";
        alert.summary = "Gusts up to 30 m/s";
        alert.source = "Met";
        data.alerts.add(alert);
        data.alertTime = System.currentTimeMillis();
        WeatherRepository.cityList.add(data);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlarmsActivity.class).putExtra("cityId", 77);
        AlarmsActivity activity = Robolectric.buildActivity(AlarmsActivity.class, intent).setup().get();
        // Idling the main looper runs the callbacks the screen posted during setup before the
        // title and scroll view are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Storm warning", ((TextView) activity.findViewById(R.id.tv_desc_title)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nested_scroll_view).getVisibility());
        // The screen stays open when the id is found, unlike the unknown-id case in the next test.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void alertsScreenClosesForAnUnknownCity() {
        // No city in this class has id 12345, and tearDown has removed any earlier one, so the
        // lookup fails and the screen is expected to finish itself during setup.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlarmsActivity.class).putExtra("cityId", 12345);
        AlarmsActivity activity = Robolectric.buildActivity(AlarmsActivity.class, intent).setup().get();
        assertEquals(true, activity.isFinishing());
    }

    @Test
    public void widgetsScreenHostsTheWidgetStyles() {
        WidgetsActivity activity = Robolectric.buildActivity(WidgetsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The fragment in R.id.widget_fragment must be the activity's own WidgetStyleFragment
        // class.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.widget_fragment)
                instanceof WidgetsActivity.WidgetStyleFragment);
    }

    @Test
    public void widgetsScreenLeftRightAfterATapClosesQuietly() throws Exception {
        LocationInfo info = new LocationInfo();
        info.id = 78;
        data = new WeatherData(info);
        WeatherRepository.cityList.add(data);
        ActivityController<WidgetsActivity> controller = Robolectric.buildActivity(WidgetsActivity.class).setup();
        // The hosted fragment is cast to WidgetAllStyleFragment so the test can reach its
        // executor, which runs the work a tap starts.
        WidgetAllStyleFragment styles = (WidgetAllStyleFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.widget_fragment);
        // Taken before the tap, so the test can later wait for exactly the work the click queued.
        ThreadPoolExecutor tapWork = styles.executor;

        // No auto widget is placed and pinning is not offered, so the tap asks for the add guide.
        styles.onClick(WidgetAuto.getWidgetComponentName(), 2);
        // shutdown lets queued tasks finish but takes no new ones; awaitTermination waits at most
        // five seconds and returns false on timeout, which fails the assert.
        tapWork.shutdown();
        assertTrue(tapWork.awaitTermination(5, TimeUnit.SECONDS));
        // The screen is paused, stopped and destroyed after the tap work has ended, then one
        // second of main-looper time passes so any callback the tap posted runs against a
        // destroyed screen; with no assert after this, the test passes as long as nothing throws.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void notificationStyleChoiceIsSavedAndSpread() {
        // A one-element array lets the anonymous listener change a count declared in the method,
        // since captured locals must be effectively final.
        final int[] changes = {0};
        AnythingListener listener = new AnythingListener("test") {
            @Override
            public void onNotificationChange() {
                changes[0]++;
            }
        };
        // Registered before the screen starts and removed before the asserts, so the global
        // observer keeps no listener from this test.
        OverallObserver.addListener(listener);
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = activity.findViewById(R.id.recycler_notification);
        // The row at position 2 is tapped twice; the list is measured and laid out at 1080 by 1920
        // before each tap, because findViewHolderForAdapterPosition only finds laid-out rows and
        // would return null otherwise.
        for (int i = 0; i < 2; i++) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            list.findViewHolderForAdapterPosition(2).itemView.performClick();
        }
        OverallObserver.removeListener(listener);

        assertEquals(2, SettingConfigure.getNotifyPosition());
        // Two taps on the same style give one change, so a tap on the style already chosen is
        // expected to announce nothing.
        assertEquals(1, changes[0]);
    }

    @Test
    public void healthDetailShowsTheIndexItWasHanded() {
        LifeIndexEntity entity = new LifeIndexEntity();
        entity.type = 1;
        entity.name = "Umbrella";
        entity.title = "Take one";
        // The empty description is expected to hide tv_health_desc, which the last assert checks
        // as GONE.
        entity.description = "";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HealthItemActivity.class)
                .putExtra("health_entity", entity);
        HealthItemActivity activity = Robolectric.buildActivity(HealthItemActivity.class, intent).setup().get();

        assertEquals("Umbrella", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Take one", ((TextView) activity.findViewById(R.id.tv_health_title)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_health_desc).getVisibility());
    }

    @Test
    public void radarPageIsCenteredOnTheCity() {
        LocationInfo info = new LocationInfo();
        info.id = 78;
        info.name = "Tromso";
        info.latitude = 69.65;
        info.longitude = 18.96;
        data = new WeatherData(info);
        WeatherRepository.cityList.add(data);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RadarActivity.class).putExtra("cityId", 78);
        RadarActivity activity = Robolectric.buildActivity(RadarActivity.class, intent).setup().get();

        // The page is the data of the last loadDataWithBaseURL call on the activity's web view;
        // passing it as the assert message prints the page when either coordinate is missing.
        String page = shadowOf(activity.mWebView).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("69.65") && page.contains("18.96"));
    }

    @Test
    public void introductionSavesTheChosenUnits() {
        // A bare FragmentActivity hosts the dialog, and the idle after show commits the fragment
        // transaction so getView returns the dialog's views.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IntroductionFragmentDialog dialog = new IntroductionFragmentDialog();
        dialog.show(host.getSupportFragmentManager(), "intro");
        shadowOf(Looper.getMainLooper()).idle();

        View view = dialog.getView();
        ((SwitchCompat) view.findViewById(R.id.switch_temp)).setChecked(false);
        ((SwitchCompat) view.findViewById(R.id.switch_wind_speed)).setChecked(true);
        view.findViewById(R.id.confirmButton).performClick();

        // Together the two asserts tie the temperature switch turned off to unit 1 and the wind
        // switch turned on to unit 1.
        assertEquals(1, SettingConfigure.getTemperatureUnit());
        assertEquals(1, SettingConfigure.getWindUnit());
    }
}
