/*
 * Click listener that opens the detail dialog for one label of an AQI detail view, using the label
 * range captured at construction.
 */
package app.aqi.ui;

import android.view.View;

import app.model.LabelInfo;
import app.util3.AqiHelper;

import com.fenvaro.air.ui.AqiDetailHolder;

import java.lang.ref.WeakReference;

public final class AqiDetailClickListener implements View.OnClickListener {
    public final AqiDetailHolder holder;
    public final LabelInfo info;

    public AqiDetailClickListener(AqiDetailHolder aqiDetailHolder, LabelInfo labelInfo) {
        this.holder = aqiDetailHolder;
        this.info = labelInfo;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int defaultValue = AqiDetailHolder.defaultValue;
        AqiDetailHolder aqiDetailHolder = this.holder;
        aqiDetailHolder.getClass();
        LabelInfo labelInfo = this.info;
        // A negative start marks a label with no detail, so the click is ignored. Otherwise end is
        // passed before start, and the context goes in a WeakReference.
        if (labelInfo.start >= 0) {
            AqiHelper.showDetailDialog(new WeakReference<>(aqiDetailHolder.getContext()), labelInfo.end, labelInfo.start);
        }
    }
}
