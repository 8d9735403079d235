package fenvaro.lib.weather.ui_helper.google_map;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.maps.MapView;

/**
 * ConstraintLayout that builds its MapView and an overlaid spinner in code. lifecycleHelper must be
 * driven by the host for the map to work.
 */
public class _GmsMapView extends ConstraintLayout {
    public final GmsMapLifecycle lifecycleHelper = new GmsMapLifecycle(this);
    public final MapView mapView = new MapView(getContext());
    public final ProgressBar progressBar = new ProgressBar(getContext());

    public _GmsMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Map fills the whole layout
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // A size of 0 in ConstraintLayout means match-constraint, so the map's size comes from its
        // constraints rather than its content.
        params.width = 0x0;
        params.height = 0x0;
        params.topToTop = 0x0;
        params.startToStart = 0x0;
        params.endToEnd = 0x0;
        params.bottomToBottom = 0x0;
        addView(this.mapView, params);
        this.progressBar.setIndeterminate(true);
        // -1 is opaque white as an ARGB int.
        this.progressBar.setIndeterminateTintList(ColorStateList.valueOf(-1));
        // 64dp progress bar centered on the map
        params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // 64dp becomes pixels for the current density, e.g. 128 px at density
        // 2.0.
        params.height = params.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64.0f, this.getResources().getDisplayMetrics());
        params.topToTop = 0x0;
        params.startToStart = 0x0;
        params.endToEnd = 0x0;
        params.bottomToBottom = 0x0;
        addView(this.progressBar, params);
    }

    public void setProgressBarDark(boolean bl) {
        // -0x7600 is 0xFFFF8A00, opaque orange, used when dark is requested. Otherwise the spinner
        // is white.
        this.progressBar.setIndeterminateTintList(ColorStateList.valueOf(bl ? -0x7600 : -1));
    }
}
