package app.weather.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.updates.DataTestApp;
import app.updates.WeatherData;
import app.updates.WeatherRepository;
import app.weather3.WeatherIndexFragment;
import choice.ChoiceState;
import com.fenvaro.weather.databinding.ActivityWeatherMainBinding;
import com.fenvaro.weather.ui.ActivityWeatherMain;
import com.fenvaro.weather.ui.activity.ActivityWeatherSettings;
import events.StyleEvents;
import model.LocationInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApp.class)
public class HomeTabTest {
    private final WeatherData first = city(61);
    private final WeatherData second = city(62);
    private ActivityController<ActivityWeatherMain> controller;

    private static WeatherData city(int id) {
        LocationInfo place = new LocationInfo();
        place.setId(id);
        return new WeatherData(place);
    }

    @After
    public void tearDown() {
        // the screen's listeners are static: they leave with the screen
        controller.pause().stop().destroy();
        WeatherRepository.cityList.remove(first);
        WeatherRepository.cityList.remove(second);
    }

    @Test
    public void theHomeTabGetsOnePagePerCityOnceTheCitiesAreLoaded() {
        WeatherRepository.cityList.add(first);
        WeatherRepository.cityList.add(second);
        controller = Robolectric.buildActivity(ActivityWeatherMain.class).setup();
        ActivityWeatherMain main = controller.get();
        WeatherIndexFragment home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof WeatherIndexFragment) {
                home = (WeatherIndexFragment) f;
            }
        }

        WeatherRepository.loadState.setValue(new WeatherRepository.LoadResult(2));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, home.pagerAdapter.views.size());
        assertEquals(61, home.pagerAdapter.getPageAt(0).sourceId);
        assertEquals(62, home.pagerAdapter.getPageAt(1).sourceId);
    }

    @Test
    public void theBackgroundFollowsTheWeatherAndTellsTheOtherScreens() {
        controller = Robolectric.buildActivity(ActivityWeatherMain.class).setup();
        ActivityWeatherMain main = controller.get();
        ActivityWeatherMainBinding views = main.viewBinding;

        // 31: the snow type (11) of group 1, with falling flakes
        main.showBackground(31);
        assertEquals(View.VISIBLE, views.backgroundSnow.getVisibility());
        assertEquals(ChoiceState.getMaskResource(31), (int) StyleEvents.liveData.getValue());

        // 65: rain at night; the flakes stop and the rain starts
        main.showBackground(65);
        assertEquals(View.GONE, views.backgroundSnow.getVisibility());
        assertEquals(View.VISIBLE, views.backgroundRain.getVisibility());
        assertEquals(ChoiceState.getMaskResource(65), (int) StyleEvents.liveData.getValue());
    }

    @Test
    public void theTopMenusLastEntryOpensTheSettings() {
        controller = Robolectric.buildActivity(ActivityWeatherMain.class).setup();
        ActivityWeatherMain main = controller.get();
        WeatherIndexFragment home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof WeatherIndexFragment) {
                home = (WeatherIndexFragment) f;
            }
        }
        home.cityMenu.popup.show();
        shadowOf(Looper.getMainLooper()).idle();
        // with the promotion entries shown, settings is the seventh entry
        assertEquals(7, home.cityMenu.adapter.getCount());
        home.cityMenu.popup.performItemClick(6);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(ActivityWeatherSettings.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(false, home.cityMenu.popup.isShowing());
    }
}
