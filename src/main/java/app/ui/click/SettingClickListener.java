/*
 * Dispatches a view click to one of eleven numbered behaviours or a default, and each case casts
 * the stored target to the type it expects. The largest branch, case 3, confirms a settings window
 * according to its settingType. The daily-push setting walks a chain of permission checks before
 * saving. The radar setting saves and notifies only on a real change. The data-source setting
 * notifies listeners, may show an interstitial, switches the repository source and reloads before
 * closing. Other cases toggle a stored preference, open a dialog or a promotion screen, retry a
 * failed source card, reset a scroll, or rebind list rows.
 */
package app.ui.click;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.Pair;
import android.view.View;

import com.fenvaro.air.ui.AqiMapHolder;
import com.fenvaro.jpweatherinfo.sun.SunInfoActivity;
import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.weather.base.ApplicationWeatherBase;
import com.fenvaro.weather.base.ui.activity.ActivitySettingWindowBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherTrendBase;
import com.fenvaro.weather.base.ui.datasource.DailyDetailFragment;
import com.fenvaro.weather.base.ui.datasource.HourlyDetailFragment;
import com.fenvaro.weather.view.radar.GoWeatherRadarLayout;
import com.google.android.gms.internal.measurement.MoonAndAirMapHelper;

import fenvaro.lib.weather.ui_helper.activity.PlatinumPromoteActivity;

import app.weather.ui.CurrentDetailAdapter.CurrentDetailHolder;
import app.util2.AppConfig;
import app.weather.dialog.ForecastFragment;
import app.weather.holder.AdHolder;
import app.weather.holder.CurrentHolder;
import app.weather.forecast.LocationListAdapter;
import listeners.ActivityListeners;
import app.util3.PrefsUtil;
import app.util.AppUtils;
import app.updates.WeatherRepository;
import com.fenvaro.weather.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Click listener shared by several screens; {@code action} selects what a click does on {@code target}.
 */
public final class SettingClickListener implements View.OnClickListener {
    /**
     * The target must match the cast of its case. Any action outside 0 to 10 needs a
     * LocationListAdapter.LocationViewHolder.
     */
    public final int action;
    public final Object target;

    public SettingClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0 -> {
                GoWeatherRadarLayout layout = (GoWeatherRadarLayout) target;
                layout.selectLayer(4);
                layout.showLayerControls();
                layout.layerRotated = false;
            }
            case 1 -> {
                AqiMapHolder holder = (AqiMapHolder) target;
                // Stores the negation of the switch's current checked state under tips_air_level,
                // and only after that write passes the switch to updateTrafficSwitch.
                boolean enabled = !holder.switchTraffic.isChecked();
                Reference reference = MoonAndAirMapHelper.contextRef;
                // The context comes from MoonAndAirMapHelper.contextRef when that reference is non-null, otherwise from
                // the application context.
                PrefsUtil.putBoolean(reference == null ? AppConfig.appContext : (Context) reference.get(),
                        "tips_air_level", enabled);
                holder.updateTrafficSwitch(holder.switchTraffic);
            }
            case 2 -> {
                CurrentDetailHolder holder = (CurrentDetailHolder) target;
                Context context = holder.itemView.getContext();
                WeakReference<Context> contextRef = new WeakReference<>(context);
                ForecastFragment.showDialog(contextRef, holder.owner.callback, false);
            }
            case 3 -> {
                ActivitySettingWindowBase settingActivity = (ActivitySettingWindowBase) target;
                int settingType = settingActivity.settingType;
                // PUSH_DAILY saves only once both permissions are present. A missing exact-alarm
                // permission is requested first, then a missing overlay permission with
                // GRANT_OVERLAY_DAILY_PUSH, so each click advances at most one step. None of the
                // three paths closes the window.
                if (settingType == ActivitySettingWindowBase.PUSH_DAILY) {
                    if (!ActivitySettingWindowBase.hasExactAlarmPermission(settingActivity)) {
                        ActivitySettingWindowBase.requestAlarmPermission(settingActivity);
                    } else if (!Settings.canDrawOverlays(settingActivity)) {
                        settingActivity.requestOverlayPermission(ActivitySettingWindowBase.GRANT_OVERLAY_DAILY_PUSH);
                    } else {
                        settingActivity.saveDailyPushTime();
                    }
                } else if (settingType == ActivitySettingWindowBase.DISPLAY_RADAR) {
                    // The radar_type preference is written, and listeners notified, only when the
                    // chosen type differs from the saved one. The window closes in both cases.
                    int savedRadarType = AppConfig.getRadarType();
                    int radarSetting = settingActivity.radarSetting;
                    if (savedRadarType != radarSetting) {
                        AppUtils.saveIntPref(AppConfig.preferences, "radar_type", radarSetting);
                        ActivityListeners.notifyChanged(settingActivity.settingType);
                    }

                    settingActivity.onBackPressed();
                } else if (settingType == ActivitySettingWindowBase.DISPLAY_DATASOURCE) {
                    // Without a pending change, the notification, the interstitial, the source
                    // switch, the reload and RESULT_CODE_FINISH are all skipped. Only the close runs.
                    if (settingActivity.unitChanged) {
                        int dataSource = settingActivity.pendingUnit;
                        if (dataSource == 1) {
                            new Pair<>("Datasource", "DATASOURCE_ACCU_WEATHER");
                        } else if (dataSource == 2) {
                            new Pair<>("Datasource", "DATASOURCE_WORLD_WEATHER_ONLINE");
                        } else if (dataSource == 3) {
                            new Pair<>("Datasource", "DATASOURCE_WEATHER_BIT");
                        } else {
                            new Pair<>("Datasource", "DATASOURCE_OPEN_WEATHER");
                        }

                        // Listeners hear DISPLAY_DATASOURCE before the repository's source is
                        // switched and reloaded.
                        ActivityListeners.notifyChanged(ActivitySettingWindowBase.DISPLAY_DATASOURCE);
                        // The interstitial is requested only when the user has neither purchased
                        // nor removed ads, and it is requested before the source switch and reload
                        // run.
                        if (!AppConfig.isPurchased() && !AppConfig.isAdsRemoved()) {
                            Application application = ApplicationWeatherBase.getInstance();
                            AdsHelper adsHelper = AdsHelper.AdsHelperProvider.getInstance(application);
                            adsHelper.showInterstitialAd(settingActivity);
                        }

                        // The new source is set before reloadAll so that the reload uses it.
                        WeatherRepository.Settings.setDataSource(settingActivity.pendingUnit);
                        WeatherRepository.reloadAll();

                        // The result is set before onBackPressed, so it is in place when the
                        // window closes and returns to its caller.
                        settingActivity.setResult(ActivitySettingWindowBase.RESULT_CODE_FINISH);
                    }

                    settingActivity.onBackPressed();
                } else {
                    settingActivity.onBackPressed();
                }
            }
            case 4 -> {
                ActivityWeatherTrendBase trendActivity = (ActivityWeatherTrendBase) target;
                trendActivity.showInfoDialog();
            }
            case 5 -> {
                DailyDetailFragment fragment = (DailyDetailFragment) target;
                // Same retry-or-forward pattern as the other source cards: when WB failed,
                // retryFailedSources runs on wbCard; otherwise wbLayout's own click listener runs.
                if (fragment.host.isFailedWB) {
                    fragment.retryFailedSources(fragment.binding.wbCard);
                } else {
                    fragment.binding.wbLayout.callOnClick();
                }
            }
            case 6 -> {
                HourlyDetailFragment fragment = (HourlyDetailFragment) target;
                // Writes 3 to the host's newDataSource and selects radio 3 in the fragment, so the
                // two stay in step.
                fragment.host.newDataSource = 3;
                fragment.selectRadio(3);
            }
            case 7 -> {
                SunInfoActivity sunActivity = (SunInfoActivity) target;
                sunActivity.binding.ivCaledarSelect.callOnClick();
            }
            case 8 -> ((CurrentHolder) target).openMoonPhase();
            case 9 -> {
                AdHolder holder = (AdHolder) target;
                // Starts from the starter's extras for the ad row's context, adds icon, colour and
                // background resources under fixed keys with bgLight false, then starts
                // PlatinumPromoteActivity from the context the starter holds.
                PlatinumPromoteActivity.PromoteArgs promoteArgs =
                        PlatinumPromoteActivity.starter(holder.itemView.getContext(), "weather.radar.alert.platinum");
                promoteArgs.extras.putInt("platinumIcon", R.mipmap.platinum_promote_icon);
                promoteArgs.extras.putInt("fgId", R.mipmap.platinum_promote_title);
                promoteArgs.extras.putInt("bgId", R.color.platinum_promote_background);
                promoteArgs.extras.putBoolean("bgLight", false);
                promoteArgs.extras.putInt("purchaseBg", R.color.platinum_promote_purchase_background);
                promoteArgs.extras.putInt("backIcon", R.drawable.ic_platinum_back);
                promoteArgs.extras.putInt("backBg", android.R.color.transparent);
                Context context = promoteArgs.context;
                Intent intent = new Intent(context, PlatinumPromoteActivity.class);
                intent.putExtras(promoteArgs.extras);
                context.startActivity(intent);
            }
            case 10 -> {
                // Resets the UV strip scroll, then tints the info icon with the colour for the
                // first UV value truncated to int; for example, 5.8 gives index 5. A null or empty
                // array leaves the tint unchanged.
                ActivityWeatherTrendBase<?> fragment = (ActivityWeatherTrendBase<?>) target;
                fragment.viewBinding.uvIndexScroll.smoothScrollTo(0, 0);
                float[] uvIndexValues = fragment.uvIndexValues;
                if (uvIndexValues != null && uvIndexValues.length > 0) {
                    int index = (int) uvIndexValues[0];
                    int color = fragment.getUvColor(index);
                    fragment.viewBinding.uvIndexInfo.setColorFilter(color);
                }
            }
            default -> {
                // Any action outside 0 to 10 rebinds every row of the owning city list with the
                // temperature payload, so the rows follow the new unit.
                LocationListAdapter listAdapter = ((LocationListAdapter.LocationViewHolder) target).adapter;
                listAdapter.notifyItemRangeChanged(0, listAdapter.items.size(), "REFRESH_TEMP");
            }
        }
    }
}
