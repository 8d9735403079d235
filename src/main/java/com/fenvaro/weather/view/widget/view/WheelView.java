package com.fenvaro.weather.view.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.ui.click.WeatherRunnable;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker: the items scroll in a column and the middle row is the selection. offset blank
 * rows above and below let the first and last items reach the middle. When a scroll stops, the
 * wheel snaps to the nearest item (see WeatherRunnable kind 1) and reports it.
 */
public class WheelView extends ScrollView {
    public static final int DEFAULT_OFFSET = 1;

    public interface OnWheelViewListener {
        void onSelected(int id, int selectedIndex, String item);
    }

    public final LinearLayout views;
    /** The items with offset blank rows at each end. */
    public final List<String> items = new ArrayList<>();
    public int offset = DEFAULT_OFFSET;
    public int selectedIndex = DEFAULT_OFFSET;
    public int itemHeight;
    public int lastScrollY;
    public int checkDelay = 50;
    public final Runnable scrollCheckTask = new WeatherRunnable(1, this);
    public OnWheelViewListener onWheelViewListener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.onWheelViewListener = listener;
    }

    public void setItems(List<String> list) {
        items.clear();
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        items.addAll(list);
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        views.removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        itemHeight = (int) (40 * density);
        for (String item : items) {
            TextView textView = new TextView(getContext());
            textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.DKGRAY);
            textView.setTextSize(18);
            textView.setText(item);
            views.addView(textView);
        }
        fitHeight();
    }

    /** Shows offset rows above and below the middle one. */
    private void fitHeight() {
        if (getLayoutParams() != null) {
            getLayoutParams().height = itemHeight * (offset * 2 + 1);
            setLayoutParams(getLayoutParams());
        }
    }

    /** Selects the item at position of the list given to setItems. */
    public void setSelection(final int position) {
        selectedIndex = position + offset;
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, position * itemHeight);
            }
        });
    }

    public String getSelectedItem() {
        return items.get(selectedIndex);
    }

    public int getSelectedIndex() {
        return selectedIndex - offset;
    }

    /** Tells the listener which item is in the middle row now. */
    public void onSelected() {
        if (onWheelViewListener != null) {
            onWheelViewListener.onSelected(getId(), selectedIndex, items.get(selectedIndex));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            lastScrollY = getScrollY();
            postDelayed(scrollCheckTask, checkDelay);
        }
        return super.onTouchEvent(event);
    }
}
