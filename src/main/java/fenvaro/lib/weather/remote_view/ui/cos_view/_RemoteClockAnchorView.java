package fenvaro.lib.weather.remote_view.ui.cos_view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import fenvaro.lib.weather.remote_view.R;

/**
 * Marks where a widget theme shows a clock or date: the widget draws a live TextClock from
 * {@link #layoutRes} at this view's place, size and colour.
 */
public class _RemoteClockAnchorView extends AppCompatTextView {
    public final int layoutRes = R.layout.wrv_ui_clock;

    public _RemoteClockAnchorView(Context context) {
        super(context);
    }

    public _RemoteClockAnchorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
