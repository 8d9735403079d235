/*
 * Robolectric tests for the reminder screen ReadyActivity, the unit and push dialogs of
 * SettingActivity and the city search of SearchCitiesActivity. Each test writes the
 * SettingConfigure values it relies on before building its activity, so the screen starts from a
 * known state whatever an earlier test left. The two search tests run real background work, so
 * they loop on short sleeps plus main-looper idling for at most ten seconds until a condition
 * holds, then assert. Both restore the static WeatherRepository.cityList in a finally block: the
 * first removes the city it added, the second puts back the list it cleared.
 */
package com.fenvaro.weather.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.DialogFragment;

import androidx.recyclerview.widget.RecyclerView;

import app.updates.DataTestApp;
import app.updates.WeatherData;
import app.updates.WeatherDataApi;
import app.updates.WeatherRepository;

import com.fenvaro.weather.R;
import com.fenvaro.weather.utils.SettingConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import request.RequestBuilders;
import server.WeatherStandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApp.class)
public class OldSettingScreensTest {

    @Test
    public void turningTheUmbrellaOnRemindsOfRain() {
        // Umbrella is off first, so the click turns it on; the asserts expect that turning it on
        // also selects rain and enables the threshold seek bar.
        SettingConfigure.setBringUmbrella(false);
        ReadyActivity activity = Robolectric.buildActivity(ReadyActivity.class).setup().get();

        activity.findViewById(R.id.umbrella_check_view).performClick();

        assertTrue(SettingConfigure.isBringUmbrella());
        assertTrue(SettingConfigure.isUmbrellaRain());
        assertTrue(activity.mUmbrellaSeekBar.isEnabled());
    }

    @Test
    public void uncheckingTheLastWeatherTypeAsksAndCancelKeepsThatType() {
        // Snow is the only weather type on, so unchecking it would leave none; the screen is
        // expected to ask in a dialog first.
        SettingConfigure.setBringUmbrella(true);
        SettingConfigure.setUmbrellaRain(false);
        SettingConfigure.setUmbrellaSnow(true);
        SettingConfigure.setUmbrellaSheet(false);
        ReadyActivity activity = Robolectric.buildActivity(ReadyActivity.class).setup().get();

        activity.findViewById(R.id.snow_check_view).performClick();
        // Idling lets the dialog show before the latest dialog is fetched and its negative button
        // clicked; the second idle runs the cancel handling.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // After cancel, the umbrella and snow stay on and rain stays off as set above.
        assertTrue(SettingConfigure.isBringUmbrella());
        assertTrue(SettingConfigure.isUmbrellaSnow());
        assertFalse(SettingConfigure.isUmbrellaRain());
    }

    @Test
    public void coatThresholdSavedInCelsiusIsShownInFahrenheit() {
        // 10 is stored as Celsius; with display unit 1, Fahrenheit, it reads 10 × 9 / 5 + 32 = 50,
        // so the label shows 50°F and the seek bar's progress is the Fahrenheit value 50.
        SettingConfigure.setCoastProb(10);
        SettingConfigure.setTempUnitC(true);
        SettingConfigure.setTemperatureUnit(1);
        ReadyActivity activity = Robolectric.buildActivity(ReadyActivity.class).setup().get();

        assertEquals("50°F", ((TextView) activity.findViewById(R.id.tv_coat_current_progress)).getText().toString());
        assertEquals(50, activity.mCoatSeekBar.getProgress());
    }

    @Test
    public void visibilityDialogOpensOnTheSavedUnitAndAPickSwitchesIt() {
        // Unit 0 is expected to open the dialog with rb_miles checked, and the km pick to change
        // the row's subtitle to "km".
        SettingConfigure.setVisibilityUnit(0);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.setting_view_11).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is a DialogFragment found by its tag, VISIBILITY, once idling has committed
        // it.
        View dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("VISIBILITY")).getView();

        assertEquals(R.id.rb_miles, ((RadioGroup) dialog.findViewById(R.id.radio_visibility_view)).getCheckedRadioButtonId());
        // A pick is the answer: the time picker's OK, which reads its wheels, is not offered here.
        assertFalse(dialog.findViewById(R.id.btn_ok).isShown());
        dialog.findViewById(R.id.rb_km).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("km", ((TextView) activity.findViewById(R.id.setting_sub_title_11)).getText().toString());
    }

    @Test
    public void dailyPushHoursReadOnTheirGround() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.setting_view_7).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DAILY_PUSH")).getView();

        // The hour text read here is the second child of the first child of the hour wheel.
        TextView hour = (TextView) ((android.view.ViewGroup) ((android.view.ViewGroup) dialog.findViewById(R.id.hour_wheel_view)).getChildAt(0)).getChildAt(1);
        View ground = hour;
        // Walks up from the text to the first view with a plain colour background, the ground the
        // text is read against.
        while (!(ground.getBackground() instanceof ColorDrawable)) {
            ground = (View) ground.getParent();
        }
        // A ratio of 4.5 to 1 is the WCAG minimum contrast for normal-size text.
        assertTrue(ColorUtils.calculateContrast(hour.getCurrentTextColor(), ((ColorDrawable) ground.getBackground()).getColor()) >= 4.5);
    }

    @Test
    public void searchedCityIsAddedToTheList() throws Exception {
        WeatherStandInServer server = new WeatherStandInServer(0);
        server.start();
        // commit writes synchronously, so the server's base URL is stored before the activity
        // reads it.
        WeatherDataApi.getPreferences().edit().putString(RequestBuilders.KEY_SERVER_URL, server.baseUrl()).commit();
        WeatherData added = null;
        try {
            SearchCitiesActivity activity = Robolectric.buildActivity(SearchCitiesActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            activity.mEditText.setText("Osaka");
            activity.findViewById(R.id.btn_search).performClick();
            // Waits up to ten seconds until the results exist and the adapter holds that very
            // list, compared by reference; the sleep gives background threads time and the idle
            // runs what they posted to the main thread.
            long end = System.currentTimeMillis() + 10000;
            while (System.currentTimeMillis() < end
                    && (activity.mSearchCityEntities == null || activity.mAdapter.getData() != activity.mSearchCityEntities)) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("Osaka", activity.mAdapter.getData().get(0).getCityName());

            // The list is measured and laid out at 1080 by 1920 so the first row has a view holder
            // to click.
            RecyclerView list = activity.findViewById(R.id.recycler_cities);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            list.findViewHolderForAdapterPosition(0).itemView.performClick();

            // Tapping a result is expected to leave the new city's WeatherData in
            // mNewTargetWeather.
            added = activity.mNewTargetWeather;
            assertNotNull(added);
            // The screen closes once the new city's weather is in.
            end = System.currentTimeMillis() + 10000;
            while (System.currentTimeMillis() < end && !activity.isFinishing()) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(activity.isFinishing());
            assertTrue(WeatherRepository.cityList.contains(added));
            assertEquals("Osaka", added.getCity().getCityName());
            // the search lists the saved city (topCities) with the region it found
            assertEquals("Osaka", added.locationInfo.getCities().get(0).adminArea);
        } finally {
            // Runs on failure too; added can still be null if the test failed before the tap, and
            // the server is stopped either way.
            WeatherRepository.cityList.remove(added);
            server.stop();
        }
    }

    @Test
    public void firstStartSearchListsTheShippedCitiesAndClosesItsLoading() throws Exception {
        // a first start with location denied: no city yet and nothing searched
        WeatherRepository.CitySearch.cache.clear();
        // A copy of the list is taken before it is cleared, so the finally block can put the saved
        // cities back.
        java.util.List<WeatherData> saved = new java.util.ArrayList<>(WeatherRepository.cityList);
        WeatherRepository.cityList.clear();
        try {
            SearchCitiesActivity activity = Robolectric.buildActivity(SearchCitiesActivity.class).setup().get();
            long end = System.currentTimeMillis() + 10000;
            // Polls until the adapter has rows, for at most ten seconds.
            while (System.currentTimeMillis() < end && activity.mAdapter.getData().isEmpty()) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // With no city and no search, the first row is expected to be a shipped city, New
            // York, and the loading dialog to be gone from its fragment manager.
            assertEquals("New York", activity.mAdapter.getData().get(0).getCityName());
            assertFalse(activity.mLoadingDialog.isAdded());
            // the field asks for a city; "Searching…" is the word of a search under way
            assertEquals(activity.getString(R.string.search_city_hint), activity.mEditText.getHint().toString());
        } finally {
            WeatherRepository.cityList.addAll(saved);
        }
    }
}
