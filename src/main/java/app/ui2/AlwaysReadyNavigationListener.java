/*
 * Serves as two separate callbacks over one stored target. A refresh request clicks the hourly
 * fragment's wbLayout view, and a ready signal opens the always-ready screen using a header
 * holder's context. Each callback casts the target to its own type, so only the callback that
 * matches the target's type can be used.
 */
package app.ui2;

import com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceDetailBase;
import com.fenvaro.weather.base.ui.datasource.HourlyDetailFragment;
import com.fenvaro.weather.ui.activity.ActivityAlwaysReady;
import app.weather.dialog.AlwaysReadyDialogFragment;
import app.weather.holder.HeaderHolder;

public final class AlwaysReadyNavigationListener implements ActivitySwitchDatasourceDetailBase.RefreshCallback,
        AlwaysReadyDialogFragment.ReadyListener {

    public final Object target;

    public AlwaysReadyNavigationListener(Object param) {
        this.target = param;
    }

    @Override
    public void onRefresh() {
        ((HourlyDetailFragment) target).binding.wbLayout.callOnClick();
    }

    @Override
    public void onReady() {
        ActivityAlwaysReady.actionStart(((HeaderHolder) target).itemView.getContext());
    }
}
