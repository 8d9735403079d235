// Stand-in for the renamed rolling-text library (not served): shows its adapter's lines one after
// another, each sliding in from below every few seconds while it runs.
package com.fenvaro.weather.widget.rollingtext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class VerticalRollingTextView extends AppCompatTextView {
    public static final long INTERVAL_MILLIS = 3000L;

    private DataSetAdapter<?> adapter;
    private int index;
    private boolean running;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!running || adapter == null || adapter.getItemCount() == 0) {
                return;
            }
            index = (index + 1) % adapter.getItemCount();
            showLine();
            setTranslationY(getHeight());
            animate().translationY(0f).setDuration(300L).start();
            postDelayed(this, INTERVAL_MILLIS);
        }
    };

    public VerticalRollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDataSetAdapter(DataSetAdapter<?> adapter) {
        this.adapter = adapter;
        index = 0;
        showLine();
    }

    public DataSetAdapter<?> getDataSetAdapter() {
        return adapter;
    }

    /** Starts rolling; with one line or none, the line just stays. */
    public void run() {
        stop();
        running = true;
        showLine();
        if (adapter != null && adapter.getItemCount() > 1) {
            postDelayed(next, INTERVAL_MILLIS);
        }
    }

    public void stop() {
        running = false;
        removeCallbacks(next);
    }

    private void showLine() {
        setText(adapter == null || adapter.getItemCount() == 0 ? "" : adapter.getText(index));
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
