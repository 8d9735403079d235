package app.sidesheet;

import app.aqi.ui.DeferredActionRunner;

import app.drag.DragHelper;

import app.main.BitmapLoader;
import app.main.GiftItem;
import app.main.ReviewLauncher;

import app.gift.GiftSwitchBitmapCallback;

import app.weather.forecast2.DailyDetailFragment;
import app.weather.forecast2.DailyRecyclerFragment;

import app.weather.hourly.HourlyWeatherFragment;

import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.fenvaro.weather.base.R;
import com.fenvaro.weather.base.databinding.ActivityWeatherManageBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherDailyBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherManageBase;
import com.google.android.material.sidesheet.SideSheetBehavior;

import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

/**
 * Runs one of several unrelated deferred tasks chosen by kind. The payload must have the type its
 * case casts to, or a ClassCastException follows.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object payload;

    public TaskRunnable(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object payload = this.payload;
        switch (this.kind) {
            case 0:
                SideSheetBehavior.b_2 stateTracker = (SideSheetBehavior.b_2) payload;
                // b is cleared before the check, so a follow-up call to a starts from false.
                stateTracker.b = false;
                SideSheetBehavior sideSheetBehavior = stateTracker.this$0;
                DragHelper dragHelper = sideSheetBehavior.i;
                // While the drag helper still settles, a is called again with the tracked state.
                // Once settling ends, s sets that state, but only if h is still 2.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    stateTracker.a(stateTracker.a);
                    return;
                } else {
                    if (sideSheetBehavior.h == 2) {
                        sideSheetBehavior.s(stateTracker.a);
                        return;
                    }
                    return;
                }
            case 1:
                int i7 = ActivityWeatherDailyBase.uiStyleDefault;
                ActivityWeatherDailyBase activityWeatherDailyBase = (ActivityWeatherDailyBase) payload;
                activityWeatherDailyBase.getClass();
                LayoutInflater from = LayoutInflater.from(activityWeatherDailyBase);
                // Pre-inflate item views for later reuse
                for (int i9 = 0; i9 < 20; i9++) {
                    // The style is checked on each of the 20 passes. All twenty views go to the
                    // list for the current style, inflated with no parent.
                    if (!activityWeatherDailyBase.isDarkStyle()) {
                        View inflate = from.inflate(R.layout.daily_item_board, null, false);
                        DailyRecyclerFragment.recycledItems.add(inflate);
                    } else {
                        View inflate2 = from.inflate(R.layout.weather_daily_item_board, null, false);
                        DailyDetailFragment.recycledViews.add(inflate2);
                    }
                }
                return;
            case 2:
                String str = ActivityWeatherManageBase.SHARED_VIEW_START;
                ActivityWeatherManageBase activityWeatherManageBase = (ActivityWeatherManageBase) payload;
                activityWeatherManageBase.getClass();
                // Passes the last index to h0. An empty adapter gives -1, and any throwable is
                // printed and swallowed.
                try {
                    ((ActivityWeatherManageBaseBinding) activityWeatherManageBase.viewBinding).locationRecycler.h0(activityWeatherManageBase.adapter.items.size() - 1);
                    return;
                } catch (Throwable th) {
                    th.printStackTrace();
                    return;
                }
            case 3:
                GiftSwitchView giftSwitchView = (GiftSwitchView) payload;
                if (!giftSwitchView.giftList.isEmpty()) {
                    // An index past the end wraps to 0 so the lookup stays in range after the list
                    // shrinks. An empty list loads nothing.
                    if (giftSwitchView.giftIndex >= giftSwitchView.giftList.size()) {
                        giftSwitchView.giftIndex = 0;
                    }
                    GiftItem giftItem = giftSwitchView.giftList.get(giftSwitchView.giftIndex);
                    // The local path is pathPrefix joined with the current gift's file name.
                    BitmapLoader.load(giftItem.iconUrl, ReviewLauncher.pathPrefix + giftSwitchView.giftList.get(giftSwitchView.giftIndex).fileName, new GiftSwitchBitmapCallback(giftSwitchView, giftItem));
                    return;
                }
                return;
            case 4:
                ((com.google.android.material.textfield.d_2) payload).t(true);
                return;
            case 5:
                ComponentActivity.i_2 pendingTask = (ComponentActivity.i_2) payload;
                // D runs at most once because it is cleared after running. If it throws, it stays
                // set.
                Runnable runnable = pendingTask.D;
                if (runnable != null) {
                    runnable.run();
                    pendingTask.D = null;
                    return;
                }
                return;
            default:
                // Every other kind is treated as the hourly fragment. The follow-up is posted only
                // while the fragment still has a context.
                HourlyWeatherFragment hourlyWeatherFragment = (HourlyWeatherFragment) payload;
                if (hourlyWeatherFragment.getContext() != null) {
                    hourlyWeatherFragment.binding.tempTv.post(new DeferredActionRunner(4, hourlyWeatherFragment));
                    return;
                }
                return;
        }
    }
}
