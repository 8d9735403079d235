/*
 * Opens a detail dialog when a trend row is tapped, showing that day's three values, the pollutant
 * picked by the adapter's selectedPosition, its level text and an animated dash-line scale.
 * Nothing is shown unless AqiHelper.getBreakpoints returns a table for that position. The dialog
 * is sized to 85% of the display width, and the dash line gets that same width. Any exception
 * while building it is printed and swallowed, so the tap then does nothing.
 */
package app.ui.swatch;

import app.model.PathSet;
import app.util3.AqiHelper;
import app.util3.DashLineOffsetUpdater;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fenvaro.air.widget.AqiDashLineView;
import com.fenvaro.weather.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class AqiDetailClick
        implements View.OnClickListener {
    /**
     * Row the tap came from; its adapter supplies the selected pollutant position.
     */
    public final TrendAdapter.TrendViewHolder holder;
    public final PathSet.Stamp values;
    /**
     * TrendAdapter passes the row's formatted date here and its weekday as unit; together they
     * form the dialog title.
     */
    public final String label;
    public final String unit;

    public AqiDetailClick(TrendAdapter.TrendViewHolder holder, PathSet.Stamp aqiItem, String label, String unit) {
        this.holder = holder;
        this.values = aqiItem;
        this.label = label;
        this.unit = unit;
    }

    @Override
    public final void onClick(View view) {
        TrendAdapter.TrendViewHolder holder = this.holder;
        // Only a weak reference to the row's context is held, and each use reads it again through
        // get().
        Reference ref = new WeakReference<>(holder.itemView.getContext());
        // Chooses the pollutant: 0 to 5 are PM2.5, PM10, SO2, NO2, O3 and CO, 6 is pollen and 7 is
        // UV.
        int selectedPosition = holder.adapter.selectedPosition;
        PathSet.Stamp values = this.values;
        // hours feeds the main value, the level text and the dash line; minutes and seconds go
        // only to the second and third value views.
        double pm10 = values.hours;
        double pm25 = values.minutes;
        double firstVal = values.seconds;
        String string = this.label + " " + this.unit;
        try {
            // A null table means no dialog at all for this position.
            int[] breakpoints = AqiHelper.getBreakpoints(selectedPosition);
            if (breakpoints != null) {
                View inflate = LayoutInflater.from((Context) ref.get()).inflate(R.layout.dialog_aqi_detail, null, false);
                ((TextView) inflate.findViewById(R.id.aqi_detail_title)).setText(string);
                TextView valueTv = (TextView) inflate.findViewById(R.id.aqi_detail_value);
                // Truncated to int, so 35.8 shows as 35, and that same 35 picks the level and the
                // dash-line marker.
                int value = (int) pm10;
                valueTv.setText(String.valueOf(value));
                ((TextView) inflate.findViewById(R.id.aqi_detail_value_2)).setText(String.valueOf((int) pm25));
                ((TextView) inflate.findViewById(R.id.aqi_detail_value_3)).setText(String.valueOf((int) firstVal));
                AlertDialog.Builder builder = new AlertDialog.Builder((Context) ref.get(),
                        R.style.AqiDetailDialog);
                builder.setView(inflate);
                builder.setCancelable(true);
                Dialog dialog = builder.create();
                Window window = dialog.getWindow();
                // These flags let the dialog lay out behind the system bars, with its own show and
                // hide animation.
                if (window != null) {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setWindowAnimations(R.style.BigHideAnimation);
                }
                Display display = window.getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams attributes = window.getAttributes();
                // For a 1080-pixel-wide display this gives 918, which is also passed to the dash
                // line below.
                attributes.width = (int) (display.getWidth() * 0.85);
                window.setAttributes(attributes);
                TextView symbolTv = (TextView) inflate.findViewById(R.id.aqi_detail_symbol);
                TextView subscriptTv = (TextView) inflate.findViewById(R.id.aqi_detail_subscript);
                TextView nameTv = (TextView) inflate.findViewById(R.id.aqi_detail_name);
                // Positions 6 and 7 put their localized name in the symbol view and clear the
                // other two; any position outside 0 to 7 leaves the layout's own text.
                if (selectedPosition == 0) {
                    symbolTv.setText("PM");
                    subscriptTv.setText("2.5");
                    nameTv.setText(((Context) ref.get()).getString(R.string.pollutant_pm25));
                } else if (selectedPosition == 1) {
                    symbolTv.setText("PM");
                    subscriptTv.setText("10");
                    nameTv.setText(((Context) ref.get()).getString(R.string.pollutant_pm10));
                } else if (selectedPosition == 2) {
                    symbolTv.setText("SO");
                    subscriptTv.setText("2");
                    nameTv.setText(((Context) ref.get()).getString(R.string.pollutant_sulphur_dioxide));
                } else if (selectedPosition == 3) {
                    symbolTv.setText("NO");
                    subscriptTv.setText("2");
                    nameTv.setText(((Context) ref.get()).getString(R.string.pollutant_nitrogen_dioxide));
                } else if (selectedPosition == 4) {
                    symbolTv.setText("O");
                    subscriptTv.setText("3");
                    nameTv.setText(((Context) ref.get()).getString(R.string.pollutant_ozone));
                } else if (selectedPosition == 5) {
                    symbolTv.setText("CO");
                    subscriptTv.setText("");
                    nameTv.setText(((Context) ref.get()).getString(R.string.pollutant_carbon_monoxide));
                } else if (selectedPosition == 6) {
                    symbolTv.setText(((Context) ref.get()).getString(R.string.pollutant_pollen));
                    subscriptTv.setText("");
                    nameTv.setText("");
                } else if (selectedPosition == 7) {
                    symbolTv.setText(((Context) ref.get()).getString(R.string.pollutant_uv));
                    subscriptTv.setText("");
                    nameTv.setText("");
                }
                ((TextView) inflate.findViewById(R.id.aqi_detail_level)).setText(AqiHelper.getLevelTextRes(value, selectedPosition));
                AqiDashLineView dashLine = (AqiDashLineView) inflate.findViewById(R.id.aqi_dash_line);
                dashLine.setScaleWidth(attributes.width);
                if (selectedPosition == 7) {
                    dashLine.setLevels(selectedPosition, value, breakpoints);
                } else {
                    dashLine.setLevels(selectedPosition, value, breakpoints);
                }
                // The one-second animation starts just before the dialog shows, and
                // DashLineOffsetUpdater applies each frame to the dash line.
                ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
                animator.setDuration(1000L);
                DashLineOffsetUpdater updateListener = new DashLineOffsetUpdater(dashLine);
                animator.addUpdateListener(updateListener);
                animator.start();
                dialog.show();
                // Set after show, so a tap outside the dialog closes it as well as the back key.
                dialog.setCanceledOnTouchOutside(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
