/*
 * Handles a tap on a constellation row by reaching the dialog through
 * holder.adapter.listener.target, and the activity through the dialog's listener. When that
 * listener exists and the tapped type differs from the static current type, the new type is stored
 * in the static field, the preference store and the activity intent. The header views are then
 * redrawn from the item, and a MultiActionRunnable is posted on the activity root.
 */
package app.weather.ui;

import android.app.Application;
import android.view.View;

import com.fenvaro.weather.base.bean.ConstellationBean;
import com.fenvaro.weather.base.bean.ConstellationDivine;
import com.fenvaro.weather.base.databinding.ActivityConstellationBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;
import com.fenvaro.weather.base.ui.activity.ActivityConstellationBase;

import app.ui2.MultiActionRunnable;
import app.util.AppUtils;
import app.util2.AppConfig;
import app.weather.dialog.ConstellationDialogFragment;
import app.weather.ui.ConstellationAdapter.ConstellationViewHolder;

/**
 * Applies the tapped sign to the activity header and saves it, then always dismisses the dialog.
 */
public final class ConstellationClickListener implements View.OnClickListener {
    public final ConstellationViewHolder holder;
    public final ConstellationDivine divine;

    public ConstellationClickListener(ConstellationViewHolder holder, ConstellationDivine divine) {
        this.holder = holder;
        this.divine = divine;
    }

    @Override
    public final void onClick(View view) {
        // Throws ClassCastException if the handler's target is not a ConstellationDialogFragment.
        ConstellationDialogFragment dialogFragment = (ConstellationDialogFragment) this.holder.adapter.listener.target;
        ActivityConstellationBase.SelectionListener constellationActivity = dialogFragment.listener;
        if (constellationActivity != null) {
            ConstellationDivine divine = this.divine;
            int constellationType = divine.type;
            // Tapping the sign already selected changes nothing and only closes the dialog.
            if (ActivityConstellationBase.currentConstellationType != constellationType) {
                // Set before the background lookup below, so getBgRes receives the new type.
                ActivityConstellationBase.currentConstellationType = constellationType;
                Application context = AppConfig.application;
                int type = divine.type;
                AppUtils.saveIntPref(context,"constellation_type", type);
                BaseActivity baseActivity = constellationActivity.activity;
                // Keeps the intent's extra under CURRENT_CONSTELLATION_TYPE equal to the new
                // selection.
                baseActivity.getIntent().putExtra(ActivityConstellationBase.CURRENT_CONSTELLATION_TYPE, type);
                ((ActivityConstellationBaseBinding) baseActivity.viewBinding).itemConstellationNameTv.setText(divine.name);
                ((ActivityConstellationBaseBinding) baseActivity.viewBinding).itemConstellationDateTv.setText(divine.birth);
                ((ActivityConstellationBaseBinding) baseActivity.viewBinding).itemConstellationIcon.setImageResource(divine.res);
                ((ActivityConstellationBaseBinding) baseActivity.viewBinding).currentConstellationHeaderLayout.setBackgroundResource(ConstellationBean.getBgRes(ActivityConstellationBase.currentConstellationType));
                View activityRoot = ((ActivityConstellationBaseBinding) baseActivity.viewBinding).activityRoot;
                MultiActionRunnable immediately = new MultiActionRunnable(1, constellationActivity);
                // Runs after a 500 ms delay, once the header views have been updated; the runnable
                // gets action code 1 and the activity listener.
                activityRoot.postDelayed(immediately, 500L);
            }
        }
        dialogFragment.dismiss();
    }
}
