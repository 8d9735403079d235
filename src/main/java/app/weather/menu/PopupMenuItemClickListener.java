/*
 * Routes taps on the main popup menu to the matching screen by row position, then dismisses the
 * popup. Rows 4 and 5 choose by premium status: non-premium users get a gift screen or the upgrade
 * promotion, and premium users get settings. The moon phase row gathers location and time from the
 * current page's forecast data and may show an interstitial first. The Mars row also clears its
 * new-item marker, both in the stored flag and in the menu adapter.
 */
package app.weather.menu;

import app.util.AppUtils;

import launch.ActivityLauncher;

import app.weather.ui.MainRecyclerAdapterBase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvaro.jpweatherinfo.moon_phase.MoonPhaseActivity;
import com.fenvaro.weather.base.ui.activity.ActivityMarsNow;
import com.fenvaro.weather.ui.activity.ActivityWeatherSettings;
import com.fenvaro.weather.ui.share.ActivityWeatherShare;

import model.HourlyForecast;

import model.LocationInfo;

import app.util2.AppConfig;

import app.ads.bridge.AdsLauncher;

import app.weather3.WeatherIndexFragment;

import app.weather3.WeatherIndexPresenter;

import app.weather.ListUtils;

import app.updates.WeatherData;

import app.forecast.ForecastBuilder;

import app.action.IntentAction;

import app.util2.AppExecutors;

import weather.WeatherActivityLauncher;

import java.util.Iterator;
import java.util.concurrent.Executor;

import net.fenvaro.android.xmlparser.gift.GiftWithGameActivity;

public final class PopupMenuItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * The holder's popup, adapter and activityRef must all be set before a click reaches this
     * listener.
     */
    public final PopupMenuHolder holder;
    public final Context context;

    public PopupMenuItemClickListener(PopupMenuHolder holder, Context ctx) {
        this.holder = holder;
        this.context = ctx;
    }

    @Override
    public void onItemClick(AdapterView adapter, View view, int which, long id) {
        Context ctx = context;

        // Positions map to rows by index, so the menu's item order must match these cases. Any
        // other position only dismisses the popup.
        switch (which) {
            case 0:
                openMoonPhase();
                break;
            case 1:
                {
                    // Clear the "new" marker once the Mars weather entry has been opened
                    if (AppUtils.getBooleanPref(AppConfig.appContext, "has_mars_weather", true)) {
                        AppUtils.saveBooleanPref(AppConfig.appContext, "has_mars_weather", false);
                        WeatherItemAdapter menuAdapter = holder.adapter;
                        // Clears every row's checked flag, which hides the divider drawn for that
                        // row, then refreshes the list.
                        Iterator iterator = menuAdapter.items.iterator();
                        while (iterator.hasNext()) {
                            ((MenuItem) iterator.next()).checked = false;
                        }
                        menuAdapter.notifyDataSetChanged();
                    }
                    WeatherActivityLauncher.launchWithInterstitial(ctx, ActivityMarsNow.class);
                    break;
                }
            case 2:
                WeatherActivityLauncher.launchWithInterstitial(ctx, ActivityWeatherShare.class);
                break;
            case 3:
                {
                    // Casts the context to an Activity, so the rate row needs an activity context.
                    // Failures from rateApp are only logged.
                    Activity activity = (Activity) ctx;
                    Executor executor = AppExecutors.getInstance().singleThreadExecutor;
                    try {
                        ListUtils.rateApp(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
            case 4:
                if(!AppConfig.isPremium()) {
                    ActivityLauncher.startActivity(ctx, GiftWithGameActivity.class);
                }else{
                    WeatherActivityLauncher.startActivity(ctx, ActivityWeatherSettings.class);
                }
                break;
            case 5:
                if (!AppConfig.isPremium()){
                    PopupMenuHolder.startPlatinumPromotion(ctx);
                }else {
                    WeatherActivityLauncher.startActivity(ctx, ActivityWeatherSettings.class);
                }
                break;
            case 6:
                WeatherActivityLauncher.startActivity(ctx, ActivityWeatherSettings.class);
                break;
        }
        // Runs after every case, including unmatched positions.
        holder.popup.dismiss();
    }

    /**
     * If any piece is missing (the page, its adapter, the ForecastBuilder, the weather data, the
     * hourly forecast or the fragment's context), the method returns silently without launching
     * anything.
     */
    private void openMoonPhase() {
        WeatherIndexFragment activity = holder.activityRef.get();
        WeatherIndexPresenter fragment = activity.pagerAdapter.getPageAt(activity.currentPosition);
        if (fragment == null) {
            return;
        }

        MainRecyclerAdapterBase adapter = fragment.adapter;
        ForecastBuilder databank = adapter == null ? null : adapter.adConfig;

        if (databank == null) {
            return;
        }

        WeatherData weatherData = databank.getWeatherData();
        if(weatherData==null){
            return;
        }

        HourlyForecast hourly = databank.getHourlyForecast();

        if (hourly != null) {
            LocationInfo location = weatherData.location;
            Context ctx = fragment.fragmentRef.get().getContext();

            if (ctx == null) {
                return;
            }

            // The moon phase screen receives the location's coordinates and time zone along with
            // the hourly forecast's time.
            Intent intent = MoonPhaseActivity.getActionIntent(ctx,
                    location.latitude,
                    location.longitude,
                    hourly.time,
                    location.timeZone);

            // Ad-free or premium users go straight in. Otherwise the intent is handed to the ad
            // flow as an IntentAction, and it is started directly if showAd returns false.
            if (AppConfig.isAdFree()||AppConfig.isPremium()){
                ctx.startActivity(intent);
            }else {
                if (!AdsLauncher.showAd((Activity) ctx, new IntentAction(ctx, intent))) {
                    ctx.startActivity(intent);
                }
            }
        }
    }

}
