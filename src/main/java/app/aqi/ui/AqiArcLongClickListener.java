/*
 * Long-press listener that toggles the arc mode of the AQI arc holder passed at construction.
 */
package app.aqi.ui;

import android.view.View;

import com.fenvaro.air.ui.AqiArcHolder;

public final class AqiArcLongClickListener implements View.OnLongClickListener {
    public final AqiArcHolder holder;

    public AqiArcLongClickListener(AqiArcHolder aqiArcHolder) {
        this.holder = aqiArcHolder;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        int defaultMode = AqiArcHolder.DEFAULT_MODE;
        this.holder.toggleArcMode();
        // Returning false leaves the long press unconsumed, so a click listener on the same view
        // can still fire when the finger lifts.
        return false;
    }
}
