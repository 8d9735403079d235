/*
 * One click listener class serves many screens: kind picks the action, and target is cast to the
 * matching activity, fragment, view or holder. Each case reads the target's own fields and
 * bindings, so a kind paired with the wrong target type throws ClassCastException on click. Any
 * kind outside 0 to 9 falls to the default, which launches the volcano screen.
 */
package app.ui;

import app.moon.MoonCalendar;

import app.ui2.EmptyCityTipsCallback;

import app.updates.WeatherData;

import app.weather.ListUtils;

import app.weather.dialog.WeatherRadarFragment;

import app.util2.AppConfig;

import model.LocationInfo;

import app.forecast.ForecastBuilder;

import picker.DatePagerAdapter;


import weather.WeatherActivityLauncher;

import app.weather.holder.VolcanoHolder;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.viewpager2.widget.ViewPager2;

import com.fenvaro.air.ui.AqiFullMapHolder;
import com.fenvaro.jpweatherinfo.databinding.BaseCpActivityMoonPhaseBinding;
import com.fenvaro.jpweatherinfo.databinding.BaseCpMoonCalendarLayoutBinding;
import com.fenvaro.jpweatherinfo.moon_phase.MoonPhaseActivity;
import com.fenvaro.weather.R;
import com.fenvaro.weather.base.databinding.ActivityCitiesSearchBaseBinding;
import com.fenvaro.weather.base.databinding.ActivityWeatherManageBaseBinding;
import com.fenvaro.weather.base.databinding.ActivityWeatherTrendBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityAlwaysReadyBase;
import com.fenvaro.weather.base.ui.activity.ActivityCitiesSearchBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherManageBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherTrendBase;
import com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceBase;
import com.fenvaro.weather.base.ui.datasource.DailyDetailFragment;
import com.fenvaro.weather.ui.activity.ActivityJmaVolcano;
import com.fenvaro.weather.view.widget.empty_city.EmptyCityTipsView;

public final class ClickHandler2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler2(int k, Object t) {
        kind = k;
        target = t;
    }

    @Override
    public final void onClick(View v) {
        final Object t = target;
        switch (kind) {
        // Without a listener set, the click does nothing. With one, the listener must be an
        // EmptyCityTipsCallback, and the click is forwarded to that manage activity's search view.
        case 0: // EmptyCityTipsView clickListener
            {
                EmptyCityTipsView.EmptyCityClickListener listener =
                        ((EmptyCityTipsView) t).clickListener;
                if (listener != null) {
                    EmptyCityTipsCallback cb = (EmptyCityTipsCallback) listener;
                    ActivityWeatherManageBaseBinding binding =
                            (ActivityWeatherManageBaseBinding) cb.activity.viewBinding;
                    binding.searchView.callOnClick();
                }
            }
            break;
        case 1: // AqiFullMapHolder
            {
                AqiFullMapHolder holder = (AqiFullMapHolder) t;
                // Reads the old value of isEnabled and flips it. If it was true before the click,
                // the legend hides and the back button turns to 0 degrees; if false, the legend
                // shows and the button turns to 180. Each turn takes 300 ms.
                boolean enabled = holder.isEnabled;
                holder.isEnabled = !enabled;
                if (enabled) {
                    holder.legendTable.setVisibility(View.GONE);
                    holder.backButton.animate().rotation(0.0F).setDuration(300L).start();
                } else {
                    holder.legendTable.setVisibility(View.VISIBLE);
                    holder.backButton.animate().rotation(180.0F).setDuration(300L).start();
                }
            }
            break;
        case 2: // MoonPhaseActivity
            {
                MoonPhaseActivity act = (MoonPhaseActivity) t;
                // The calendar opens only while the global config flag is enabled; otherwise the
                // click is ignored.
                if (AppConfig.Holder.INSTANCE.enabled) {
                    long t0 = System.currentTimeMillis();
                    BaseCpActivityMoonPhaseBinding binding = act.binding;
                    BaseCpMoonCalendarLayoutBinding calendar = binding.divCalendar;
                    long moonTime = binding.divMoon.getMoonLastTime();

                    MoonCalendar mc = act.calendarHelper;
                    mc.binding = calendar;
                    ViewPager2 vp = calendar.viewpageDateSelect;
                    // Unregistering before registering keeps a single page callback even after
                    // repeated clicks, rather than stacking one registration per click.
                    vp.unregisterOnPageChangeCallback(mc.pageListener);
                    vp = calendar.viewpageDateSelect;
                    vp.registerOnPageChangeCallback(mc.pageListener);

                    // The page for the moon's last time is found before the date is selected, and
                    // it is used below to jump there.
                    int pageIndex = mc.findPageIndex(moonTime);

                    mc.setSelectedDate(moonTime);

                    DatePagerAdapter adapter = mc.pagerAdapter;
                    // The adapter is built once and kept on the helper; later clicks only refresh
                    // its items with the current month starts.
                    if (adapter == null) {
                        adapter = new DatePagerAdapter(mc.dateHelper);
                        mc.pagerAdapter = adapter;
                        adapter.items = mc.monthStarts;
                        vp = calendar.viewpageDateSelect;
                        vp.setAdapter(adapter);
                    } else {
                        adapter.items = mc.monthStarts;
                    }
                    vp = calendar.viewpageDateSelect;
                    // Passing false jumps to the page without a scroll animation.
                    vp.setCurrentItem(pageIndex, false);

                    System.currentTimeMillis();
                    // The calendar is made visible only after its pages and selection are set.
                    act.binding.divCalendar.getRoot().setVisibility(View.VISIBLE);
                }
            }
            break;
        case 3: // ActivityAlwaysReadyBase
            ((ActivityAlwaysReadyBase) t).onBackPressed();
            break;
        case 4: // ActivityCitiesSearchBase
            {
                ActivityCitiesSearchBase act = (ActivityCitiesSearchBase) t;
                ActivityCitiesSearchBaseBinding binding =
                        (ActivityCitiesSearchBaseBinding) act.viewBinding;
                Editable ed = binding.viewSearchTv.getText();
                String text = ed.toString().trim();
                // The trimmed text decides the path: "  abc " becomes "abc" and is searched, while
                // blank or spaces-only input becomes empty and shows a toast instead.
                if (TextUtils.isEmpty(text)) {
                    // Any exception while fetching the message or showing the toast is printed
                    // rather than thrown.
                    try {
                        String msg = act.getString(R.string.enter_city_name);
                        Toast.makeText(act, msg, Toast.LENGTH_SHORT).show();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    ListUtils.hideKeyboard(act);
                    act.searchCities(text);
                }
            }
            break;
        case 5: // ActivityWeatherManageBase
            {
                ActivityWeatherManageBase act = (ActivityWeatherManageBase) t;
                // The flag is set before startLocation(true) runs, so it is already true during
                // that call.
                act.pendingRefresh = true;
                act.startLocation(true);
            }
            break;
        case 6: // ActivityWeatherTrendBase
            {
                ActivityWeatherTrendBase act = (ActivityWeatherTrendBase) t;
                ActivityWeatherTrendBaseBinding binding =
                        (ActivityWeatherTrendBaseBinding) act.viewBinding;
                // Returns the wind speed scroller to its start.
                binding.windSpeedScroll.smoothScrollTo(0, 0);
            }
            break;
        case 7: // ActivitySwitchDatasourceBase
            {
                ActivitySwitchDatasourceBase act = (ActivitySwitchDatasourceBase) t;
                act.onBackPressed();
            }
            break;
        case 8: // DailyDetailFragment
            ((DailyDetailFragment) t).binding.wbLayout.callOnClick();
            break;
        case 9: // WeatherRadarFragment
            {
                WeatherRadarFragment fragment = (WeatherRadarFragment) t;
                long t0 = System.currentTimeMillis();
                // Clicks under 500 ms apart reload the radar page, and slower ones search the
                // current location. For example, with the last update at 10000 ms, a click at
                // 10300 gives 300 and reloads, while a click at 10600 gives 600 and searches.
                if (t0 - fragment.lastUpdateTime < 500L) {
                    fragment.loadRadarUrl();
                } else {
                    ForecastBuilder builder = fragment.locationProvider;
                    if (builder == null) {
                        // Breaking here also skips the timestamp update below, so the next click
                        // is timed from the last completed one.
                        break;
                    }
                    WeatherData wd = builder.getWeatherData();
                    if (wd == null) {
                        break;
                    }
                    LocationInfo loc = wd.location;
                    double lat = loc.latitude;
                    double lng = loc.longitude;
                    fragment.webView.searchAddress(lat, lng);
                }
                // Recorded after either path, so the next click is measured from now.
                fragment.lastUpdateTime = System.currentTimeMillis();
            }
            break;
        default:
            View v2 = ((VolcanoHolder) t).itemView;
            Context ctx = v2.getContext();
            // Starts the volcano activity from the item view's context through the launcher's
            // interstitial path.
            WeatherActivityLauncher.launchWithInterstitial(ctx, ActivityJmaVolcano.class);
            break;
        }
    }
}
