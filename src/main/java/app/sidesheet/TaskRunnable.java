/*
 * Performs one task per run, chosen by kind, on the payload. Kind 1 pre-inflates detail item views
 * into a static pool that depends on the activity's dark style. Kind 2 scrolls the manage
 * activity's location list to its last item. Kind 3 loads the current gift's icon for a
 * GiftSwitchView. Any other kind posts a DeferredActionRunner onto an hourly fragment's
 * temperature view.
 */
package app.sidesheet;

import app.aqi.ui.DeferredActionRunner;

import app.main.BitmapLoader;
import app.main.GiftItem;
import app.main.ReviewLauncher;

import app.gift.GiftSwitchBitmapCallback;

import app.weather.forecast2.DailyDetailFragment;
import app.weather.forecast2.DailyRecyclerFragment;

import app.weather.hourly.HourlyWeatherFragment;

import android.view.LayoutInflater;


import com.fenvaro.weather.base.R;
import com.fenvaro.weather.base.databinding.ActivityWeatherManageBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherDailyBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherManageBase;

import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

/**
 * Runs one of several unrelated deferred tasks chosen by kind. Kinds 0, 4 and 5 were the side
 * sheet's, the text field's and ComponentActivity's own tasks, whose payloads are private to those
 * libraries; the libraries run them themselves. The payload must have the type its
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
            case 1:
                int i7 = ActivityWeatherDailyBase.uiStyleDefault;
                ActivityWeatherDailyBase activityWeatherDailyBase = (ActivityWeatherDailyBase) payload;
                activityWeatherDailyBase.getClass();
                LayoutInflater from = LayoutInflater.from(activityWeatherDailyBase);
                // Pre-inflate item views for later reuse
                for (int i9 = 0; i9 < 20; i9++) {
                    // Each run adds twenty views. When the style is not dark they go to
                    // DailyRecyclerFragment.recycledItems with the item2 layout; when it is dark
                    // they go to DailyDetailFragment.recycledViews with item1. A null parent and
                    // false leave every view unattached.
                    if (!activityWeatherDailyBase.isDarkStyle()) {
                        DailyRecyclerFragment.recycledItems.add(from.inflate(R.layout.base_layout_daliy_hourly_detail_item2, null, false));
                    } else {
                        DailyDetailFragment.recycledViews.add(from.inflate(R.layout.base_layout_daliy_hourly_detail_item1, null, false));
                    }
                }
                return;
            case 2:
                String str = ActivityWeatherManageBase.SHARED_VIEW_START;
                ActivityWeatherManageBase activityWeatherManageBase = (ActivityWeatherManageBase) payload;
                activityWeatherManageBase.getClass();
                // Scrolls smoothly to the last index. An empty adapter gives -1, and any throwable is
                // printed and swallowed.
                try {
                    ((ActivityWeatherManageBaseBinding) activityWeatherManageBase.viewBinding).locationRecycler.smoothScrollToPosition(activityWeatherManageBase.adapter.items.size() - 1);
                    return;
                } catch (Throwable th) {
                    th.printStackTrace();
                    return;
                }
            case 3:
                GiftSwitchView giftSwitchView = (GiftSwitchView) payload;
                // An empty list leaves the view untouched. An index at or past the end, say 5 with
                // 3 gifts, is reset to 0, so the get below stays in range.
                if (!giftSwitchView.giftList.isEmpty()) {
                    if (giftSwitchView.giftIndex >= giftSwitchView.giftList.size()) {
                        giftSwitchView.giftIndex = 0;
                    }
                    GiftItem giftItem = giftSwitchView.giftList.get(giftSwitchView.giftIndex);
                    // BitmapLoader receives the icon URL and a path made of
                    // ReviewLauncher.pathPrefix followed by the gift's fileName; the result goes
                    // to a callback holding this view and gift.
                    BitmapLoader.load(giftItem.iconUrl, ReviewLauncher.pathPrefix + giftSwitchView.giftList.get(giftSwitchView.giftIndex).fileName, new GiftSwitchBitmapCallback(giftSwitchView, giftItem));
                    return;
                }
                return;
            default:
                HourlyWeatherFragment hourlyWeatherFragment = (HourlyWeatherFragment) payload;
                // A fragment without a context is skipped; otherwise a DeferredActionRunner built
                // with 4 and the fragment is queued on tempTv and runs later on the UI thread.
                if (hourlyWeatherFragment.getContext() != null) {
                    hourlyWeatherFragment.binding.tempTv.post(new DeferredActionRunner(4, hourlyWeatherFragment));
                    return;
                }
                return;
        }
    }
}
