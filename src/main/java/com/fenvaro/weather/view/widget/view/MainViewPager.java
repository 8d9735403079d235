/*
 * Lets several listeners hear each page selection. A single page-change listener, added in the
 * constructor, forwards every onPageSelected call to each entry of pageSelectedListeners, in the
 * order they were added. setOnPageSelectedListener empties the list before adding, while
 * addOnPageSelectedListener appends.
 */
package com.fenvaro.weather.view.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;

/**
 * Pager that reports each selected page to its OnPageSelectedListeners.
 */
public class MainViewPager extends RtlViewPager {
    public final ArrayList<OnPageSelectedListener> pageSelectedListeners = new ArrayList<>();

    public MainViewPager(Context context) {
        this(context, null);
    }

    public MainViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Loops over a copy, so a listener can add or replace listeners during the
                // callback without a ConcurrentModificationException. Such changes take effect
                // from the next selection.
                for (OnPageSelectedListener listener : new ArrayList<>(pageSelectedListeners)) {
                    listener.onPageSelected(position);
                }
            }
        });
    }

    /** Replaces the listeners added before with this one. */
    public void setOnPageSelectedListener(OnPageSelectedListener listener) {
        pageSelectedListeners.clear();
        addOnPageSelectedListener(listener);
    }

    public void addOnPageSelectedListener(OnPageSelectedListener listener) {
        pageSelectedListeners.add(listener);
    }

    public interface OnPageSelectedListener {
        void onPageSelected(int position);
    }
}
