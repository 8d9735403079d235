package com.fenvaro.weather.ui;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import app.updates.WeatherData;
import app.updates.WeatherDataApi;
import app.updates.WeatherRepository;
import app.util.AppUtils;
import app.util2.AppConfig;
import app.weather3.WeatherIndexFragment;
import com.fenvaro.weather.R;
import model.LocationInfo;
import request.RequestBuilders;
import server.WeatherStandInServer;

@RunWith(RobolectricTestRunner.class)
public class ExhomeProbeTest {
    static void dump(View v, String indent) {
        String id = "";
        try { if (v.getId() != View.NO_ID) id = v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { id = "#" + v.getId(); }
        String extra = "";
        if (v instanceof TextView) {
            extra = " text='" + ((TextView) v).getText() + "' color=" + Integer.toHexString(((TextView) v).getCurrentTextColor());
        }
        if (v instanceof ImageView) extra = " drawable=" + (((ImageView) v).getDrawable() != null);
        System.out.println(indent + v.getClass().getSimpleName() + " " + id + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight() + extra);
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }

    static void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void probe() throws Exception {
        ShadowLog.stream = System.out;
        WeatherStandInServer server = new WeatherStandInServer(0);
        server.start();
        WeatherDataApi.getPreferences().edit().putString(RequestBuilders.KEY_SERVER_URL, server.baseUrl()).commit();
        LocationInfo place = new LocationInfo();
        place.setId(71);
        place.name = "Tokyo";
        place.cityName = "Tokyo";
        place.latitude = 35.68;
        place.longitude = 139.76;
        WeatherData data = new WeatherData(place);
        WeatherRepository.cityList.add(data);
        AppUtils.saveIntPref(AppConfig.prefs, "current_city_id", 71);
        ActivityController<ActivityWeatherMain> controller = Robolectric.buildActivity(ActivityWeatherMain.class).setup();
        ActivityWeatherMain main = controller.get();
        WeatherRepository.loadState.setValue(new WeatherRepository.LoadResult(2));
        for (int i = 0; i < 600 && (data.hourlyForecasts.isEmpty() || data.dailyForecasts.isEmpty()); i++) {
            Thread.sleep(10);
            idle(20);
        }
        Thread.sleep(1000);
        idle(2000);
        System.out.println("HOURS " + data.hourlyForecasts.size() + " DAYS " + data.dailyForecasts.size());
        WeatherIndexFragment home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof WeatherIndexFragment) home = (WeatherIndexFragment) f;
        View root = main.getWindow().getDecorView();
        System.out.println("=== HOME");
        dump(root, "");
        RecyclerView list = home.pagerAdapter.getPageAt(0).binding.weatherMainRecycler;
        System.out.println("=== HOME LIST items=" + list.getAdapter().getItemCount());
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            idle(100);
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(p);
            System.out.println("--- card " + p + " type " + list.getAdapter().getItemViewType(p) + " " + (h == null ? "null" : h.getClass().getName()));
            if (h != null) dump(h.itemView, "  ");
        }
        for (int tab : new int[]{R.id.nav_layer, R.id.nav_hourly, R.id.nav_daily, R.id.nav_settings}) {
            main.viewBinding.navView.setSelectedItemId(tab);
            idle(1000);
            System.out.println("=== TAB " + main.getResources().getResourceEntryName(tab));
            Fragment f = main.getSupportFragmentManager().findFragmentByTag("Fragment" + tab);
            if (f != null && f.getView() != null) dump(f.getView(), "  ");
        }
        controller.pause().stop().destroy();
        server.stop();
    }
}
