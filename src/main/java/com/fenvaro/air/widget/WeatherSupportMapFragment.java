/*
 * Wraps the map view of a Google Maps SupportMapFragment in a frame layout that reports touches to
 * a listener before passing them on. onCreateView inserts the wrapper, and its dispatchTouchEvent
 * notifies on press and release, then lets the map handle the event as usual.
 */
package com.fenvaro.air.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.SupportMapFragment;

public class WeatherSupportMapFragment extends SupportMapFragment {
    /**
     * May be null; touches then pass through with no notification.
     */
    public OnMapTouchListener listener;

    public void setListener(OnMapTouchListener listener) {
        this.listener = listener;
    }

    public class TouchInterceptFrameLayout extends FrameLayout {
        public TouchInterceptFrameLayout(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            // Only press and release notify, not moves, so one tap gives two callbacks.
            if (ev.getAction() == MotionEvent.ACTION_DOWN || ev.getAction() == MotionEvent.ACTION_UP) {
                if (listener != null)
                    listener.onMapTouched();
            }
            // Returns the normal dispatch result, so the wrapper never consumes events itself.
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, parent, savedInstanceState);
        // Transparent wrapper holding the map, so it sees every touch before the map does.
        TouchInterceptFrameLayout frameLayout = new TouchInterceptFrameLayout(getActivity());
        frameLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        frameLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return frameLayout;
    }

    public interface OnMapTouchListener {
        void onMapTouched();
    }
}
