/*
 * Turns one click into one of twelve numbered screen actions or a fallback, chosen by the kind
 * given at construction. The target is stored untyped and cast inside onClick to whatever the
 * chosen branch needs, so the pair must be built to match; a mismatched target throws
 * ClassCastException only when the view is clicked. Branches pick a radar layer, toggle an
 * expandable panel, open dialogs, leave screens, save a changed data source, and start the
 * moon-phase or location-management screens. No state is kept between clicks apart from what the
 * branches write back into their targets.
 */
package app.ui.click;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenvaro.air.ui.AqiMapHolder;
import com.fenvaro.jpweatherinfo.moon_phase.MoonPhaseActivity;
import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.weather.base.ApplicationWeatherBase;
import com.fenvaro.weather.base.databinding.ActivityConstellationBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityConstellationBase;
import com.fenvaro.weather.base.ui.activity.ActivityMarsNow;
import com.fenvaro.weather.base.ui.activity.ActivitySettingWindowBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherDailyBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherLaunchBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherTrendBase;
import com.fenvaro.weather.base.databinding.ActivityWeatherTrendBaseBinding;
import com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceDetailBase;
import com.fenvaro.weather.base.ui.datasource.HourlyDetailFragment;
import com.fenvaro.weather.ui.activity.ActivityWeatherManage;
import com.fenvaro.weather.view.radar.GoWeatherRadarLayout;

import app.datasource.DataSourceSimpleDetailFragment;
import listeners.ActivityListeners;
import app.radar.dialog.InfoDialog;
import app.updates.WeatherRepository;
import app.util.ActivityStarter;
import model.LocationInfo;
import app.weather.dialog.ConstellationDialogFragment;
import weather.holder.CurrentWeatherHolder;
import app.weather.holder.SyviRelHolder;
import app.weather3.WeatherIndexFragment;
import weather.WeatherActivityLauncher;
import syvirel.ComTipsCallback;
import syvirel.MoonTipsItem;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Same dispatch rule as the other listeners: each `kind` fixes the required target type, and
 * unlisted kinds scroll the trend screen's feels-like chart back to its start.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Values 0 to 11 have their own case; every other value, negative ones included, falls to the
     * default branch.
     */
    public final int kind;
    /**
     * Held as Object, so nothing checks its type at construction; each branch casts it, for
     * example kind 3 needs an ActivityMarsNow.
     */
    public final Object target;

    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                GoWeatherRadarLayout layout = (GoWeatherRadarLayout) target;
                // Switches the radar to layer 2 and shows the layer controls; clearing
                // layerRotated means the next tap on the layer button in LayerToggleClickListener
                // flips it to true and opens the panel again.
                layout.selectLayer(2);
                layout.showLayerControls();
                layout.layerRotated = false;
                break;
            }
            case 1: {
                AqiMapHolder holder = (AqiMapHolder) target;
                // The old value decides the direction: expanded true becomes false, the panel is
                // hidden and the arrow turns back to 0 degrees over 300 ms; false becomes true,
                // the panel shows and the arrow turns to 180 degrees.
                boolean expanded = holder.expanded;
                holder.expanded = !expanded;
                if (expanded) {
                    holder.expandLayout.setVisibility(View.GONE);
                    holder.arrowView.animate().rotation(0.0F).setDuration(300L).start();
                } else {
                    holder.expandLayout.setVisibility(View.VISIBLE);
                    holder.arrowView.animate().rotation(180.0F).setDuration(300L).start();
                }
                break;
            }
            case 2: {
                ActivityConstellationBase activity = (ActivityConstellationBase) target;
                ((ActivityConstellationBaseBinding)activity.viewBinding).itemChangeBtn.setClickable(false);
                Reference<AppCompatActivity> reference = new WeakReference<>(activity);
                ActivityConstellationBase.SelectionListener onSelectedConstellationChangeListener = new ActivityConstellationBase.SelectionListener(activity);
                ConstellationDialogFragment dialog = new ConstellationDialogFragment();
                AppCompatActivity appCompatActivity = reference.get();
                if (!appCompatActivity.isDestroyed()) {
                    FragmentManager supportFragmentManager = appCompatActivity.getSupportFragmentManager();
                    FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                    // 4099 is FragmentTransaction.TRANSIT_FRAGMENT_FADE, so the dialog fades in.
                    transaction.setTransition(4099);
                    // The dialog gets the activity's selection listener before it is shown, so a
                    // constellation picked there is reported back to the activity.
                    dialog.listener = onSelectedConstellationChangeListener;
                    dialog.show(transaction, "DialogConstellationType");
                }
                break;
            }
            case 3:
                ((ActivityMarsNow)target).viewBinding.rvMarsDaily.setVisibility(View.VISIBLE);
                break;
            case 4: {
                ActivityWeatherDailyBase activity = (ActivityWeatherDailyBase) target;
                activity.onBackPressed();
                break;
            }
            case 5: {
                ActivityWeatherLaunchBase activity = (ActivityWeatherLaunchBase) target;
                // The launch screen is finished first, then the launch ad is dismissed through the
                // ads helper obtained from the application rather than the activity.
                activity.forceFinish();
                AdsHelper.Companion.getInstance(activity.getApplication()).dismissLaunchAd();
                break;
            }
            case 6: {
                ActivitySwitchDatasourceDetailBase activity = (ActivitySwitchDatasourceDetailBase) target;
                // Only a changed selection is written, followed by a full refresh, change
                // notification DISPLAY_DATASOURCE and an interstitial, in that order. Back navigation happens
                // whether or not anything changed.
                if (activity.newDataSource != activity.currentDataSource) {
                    WeatherRepository.Settings.setDataSource(activity.newDataSource);
                    WeatherRepository.refreshAll();
                    ActivityListeners.notifyChanged(ActivitySettingWindowBase.DISPLAY_DATASOURCE);
                    AdsHelper.Companion.getInstance(ApplicationWeatherBase.getInstance()).showInterstitialAd(activity);
                }
                activity.onBackPressed();
                break;
            }
            case 7: {
                HourlyDetailFragment fragment = (HourlyDetailFragment) target;
                // While the WWO source has not failed, the tap is forwarded as a click on
                // wwoLayout, reusing that view's own handler; after a failure the card's refresh
                // path runs instead.
                if (!fragment.host.isFailedWWO) {
                    fragment.binding.wwoLayout.callOnClick();
                } else {
                    fragment.refreshOnClick(fragment.binding.wwoCard);
                }
                break;
            }
            case 8: {
                DataSourceSimpleDetailFragment f = (DataSourceSimpleDetailFragment) target;
                // Same rule as the hourly-detail branch, with the failure flag read from the
                // hosting data-source activity and the retry going through the card.
                if (!f.datasourceActivity.isFailedWWO) {
                    f.binding.wwoLayout.callOnClick();
                } else {
                    f.retryOnFailure(f.binding.wwoCard);
                }
                break;
            }
            case 9: {
                CurrentWeatherHolder h = (CurrentWeatherHolder) target;
                // Only a weak reference to the item's context is handed to the info dialog.
                InfoDialog.show(new WeakReference<>(h.itemView.getContext()));
                break;
            }
            case 10: {
                WeatherIndexFragment f = (WeatherIndexFragment) target;
                // Opens the location-management screen through the launcher that pairs it with an
                // interstitial.
                WeatherActivityLauncher.launchWithInterstitial(f.getContext(), ActivityWeatherManage.class);
                break;
            }
            case 11: {
                ComTipsCallback callback = ((MoonTipsItem) target).callback;
                // A tips item with no callback ignores the click; otherwise the callback is cast
                // to SyviRelHolder.TipsCallback, which supplies both the city and the item view.
                if (null != callback) {
                    SyviRelHolder.TipsCallback tipsCallback = (SyviRelHolder.TipsCallback) callback;
                    LocationInfo city = tipsCallback.info.city;
                    Context context = tipsCallback.outer.itemView.getContext();
                    // The moon-phase intent carries the city's coordinates and time zone together
                    // with the moment of the tap in epoch milliseconds.
                    Intent moonPhaseIntent = MoonPhaseActivity.getActionIntent(context,
                            city.latitude, city.longitude,
                            System.currentTimeMillis(),
                            city.timeZone);
                    ActivityStarter.start(tipsCallback.outer.itemView.getContext(), moonPhaseIntent);
                }
                break;
            }
            default:
                ((ActivityWeatherTrendBaseBinding) ((ActivityWeatherTrendBase) target).viewBinding).feelLikeScroll.smoothScrollTo(0, 0);
                break;
        }
    }
}
