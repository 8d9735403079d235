/*
 * Routes clicks to one of eleven actions chosen by type, each acting on a target of a specific
 * class. Types 0 to 9 each name a class, and any other value is treated as an
 * EarthquakeDetailsPanel. The target must be an instance of the class its type expects, or onClick
 * throws ClassCastException at the cast.
 */
package app.ui.listener;

import app.moon.MoonMenuItemListener;

import app.weather.ListUtils;
import app.weather.dialog.ForecastFragment;
import app.weather.dialog.WeatherRadarFragment;
import app.weather.holder.VolcanoHolder;

import model.DailyForecast;

import panel.EarthquakeDetailsPanel;

import weather.WeatherActivityLauncher;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;

import com.fenvaro.air.ui.AqiFullMapHolder;
import com.fenvaro.jpweatherinfo.moon_phase.MoonPhaseActivity;
import com.fenvaro.weather.R;
import com.fenvaro.weather.base.databinding.ActivityDatasourceSwitchBaseBinding;
import com.fenvaro.weather.base.databinding.ActivityWeatherManageBaseBinding;
import com.fenvaro.weather.base.databinding.ActivityWeatherTrendBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherAlarmBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherManageBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherTrendBase;
import com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceBase;
import com.fenvaro.weather.base.ui.datasource.DailyDetailFragment;
import com.fenvaro.weather.ui.activity.ActivityJmaVolcano;
import com.fenvaro.weather.view.widget.UvIndexLineView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class ClickDispatcher implements View.OnClickListener {
    public final Object target;
    public final int type;

    public ClickDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            // Starts the UV index view's animator on each click.
            case 0:
                ((UvIndexLineView) target).animator.start();
                break;
            case 1:
                int i = AqiFullMapHolder.initialValue;
                AqiFullMapHolder holder = (AqiFullMapHolder) target;

                // Does nothing while the holder has no context. The first click builds the dialog
                // and later clicks refresh the existing one. holder.dialog is then read again and
                // shown only if it is non-null, with touches outside set to cancel it.
                if (holder.getContext() != null) {
                    if (holder.dialog == null) {
                        holder.showSettingsDialog();
                    } else {
                        holder.refreshSettingsDialog();
                    }
                    Dialog dialog = holder.dialog;
                    if (dialog != null) {
                        dialog.show();
                        holder.dialog.setCanceledOnTouchOutside(true);
                    }
                }
                break;
            case 2:
                String str = MoonPhaseActivity.KEY_TIME;
                MoonPhaseActivity activity = (MoonPhaseActivity) target;

                activity.getClass();

                // Builds a modal, single-entry popup menu anchored at ivMenuMore. Item clicks go
                // to MoonMenuItemListener, which also receives the popup.
                ListPopupWindow popup = new ListPopupWindow(activity);
                ArrayList list = new ArrayList();

                list.add(activity.getResources().getString(R.string.moon_menu_calendar));

                ArrayAdapter<String> adapter = new ArrayAdapter<>(
                        activity,
                        android.R.layout.simple_list_item_1,
                        list
                );
                popup.setAdapter(adapter);
                View anchor = activity.binding.ivMenuMore;

                popup.setAnchorView(anchor);

                // widen the popup to fit the longest entry
                int maxWidth = 100;

                Iterator iterator = list.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    } else {
                        String item = (String) iterator.next();
                        View itemView = LayoutInflater.from(activity)
                                .inflate(android.R.layout.simple_list_item_1, null, false);
                        TextView textView = (TextView) itemView;
                        textView.setText(item);
                        // measure(0, 0) passes UNSPECIFIED specs, so the view reports its natural
                        // width.
                        textView.measure(0, 0);
                        if (maxWidth < textView.getMeasuredWidth()) {
                            maxWidth = textView.getMeasuredWidth();
                        }
                    }
                }

                // 100 pixels acts as a floor. An entry measuring 240 sets the width to 240, while
                // one measuring 80 leaves ListPopupWindow's default width.
                if (maxWidth > 100) {
                    popup.setWidth(maxWidth);
                }

                popup.setOnItemClickListener(new MoonMenuItemListener(activity, popup));
                // END gravity lines the popup up with the anchor's end edge.
                popup.setDropDownGravity(Gravity.END);
                popup.setModal(true);
                popup.show();
                break;
            // Treats the click as a back press on the alarm activity.
            case 3:
                int j = ActivityWeatherAlarmBase.uiStyleDefault;
                ((ActivityWeatherAlarmBase) target).onBackPressed();
                break;
            // Replays the click on the manage screen's locate button, which runs that button's own
            // listener.
            case 4:
                String sharedKey = ActivityWeatherManageBase.SHARED_VIEW_START;
                ((ActivityWeatherManageBaseBinding) ((ActivityWeatherManageBase) target).viewBinding)
                        .locateBtn.callOnClick();
                break;
            case 5:
                int position = ActivityWeatherTrendBase.POSITION_FEEL_LIKE;

                ActivityWeatherTrendBase trendActivity = (ActivityWeatherTrendBase) target;

                // Opens the forecast dialog for the wind chart's current item only when the list
                // is non-empty and the index lies in 0..size-1. An index of -1, or one equal to
                // size, does nothing. The activity is passed inside a WeakReference.
                int currentIndex = ((ActivityWeatherTrendBaseBinding) trendActivity.viewBinding)
                        .windSpeedChart.getCurrentItemIndex();

                if (!ListUtils.isEmpty(trendActivity.forecastItems) && currentIndex >= 0
                        && currentIndex < trendActivity.forecastItems.size()) {
                    DailyForecast forecast = (DailyForecast) trendActivity.forecastItems.get(
                            currentIndex);

                    ForecastFragment.showDialog(
                            new WeakReference<>(trendActivity), forecast,
                            true
                    );
                }
                break;
            case 6:
                ActivitySwitchDatasourceBase base = (ActivitySwitchDatasourceBase) target;

                // While worldWeatherOnlineFailed is false, the wwoCard click is replayed. Once it
                // is set, the card is passed to retryFailedSource instead.
                if (!base.worldWeatherOnlineFailed) {
                    ((ActivityDatasourceSwitchBaseBinding) base.viewBinding).wwoCard.callOnClick();
                } else {
                    base.retryFailedSource(((ActivityDatasourceSwitchBaseBinding) base.viewBinding).wwoCard);
                }
                break;
            // Replays a click on owLayout in the fragment's binding.
            case 7:
                ((DailyDetailFragment) target).binding.owLayout.callOnClick();
                break;
            // Dismisses the radar dialog fragment.
            case 8:
                ((WeatherRadarFragment) target).dismiss();
                break;
            case 9:
                // Opens ActivityJmaVolcano through launchWithInterstitial, using the context of
                // the holder's item view.
                WeatherActivityLauncher.launchWithInterstitial(
                        ((VolcanoHolder) target).itemView.getContext(),
                        ActivityJmaVolcano.class
                );
                break;
            // Any type outside 0 to 9 lands here.
            default:
                ((EarthquakeDetailsPanel) target).handleClick();
                break;
        }
    }
}
