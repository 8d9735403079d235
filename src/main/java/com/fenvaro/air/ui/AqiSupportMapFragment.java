/*
 * Supplies the map fragment whose view size AqiMapHolder uses in onCameraIdle, adding one extra
 * child layer over the map. BaseAqiMapActivity casts the layout's map fragment to this type.
 */
package com.fenvaro.air.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.SupportMapFragment;

/**
 * Adds a transparent full-size overlay on top of the map's view. Its
 * dispatchTouchEvent only delegates, so touches behave as with a plain FrameLayout.
 */
public class AqiSupportMapFragment extends SupportMapFragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Added after the map's own children, so it draws on top, and the MATCH_PARENT size in
        // both directions makes it cover the whole view.
        View overlay = new TouchBlockingFrameLayout(this.getActivity());
        overlay.setBackgroundColor(this.getResources().getColor(android.R.color.transparent));
        ((ViewGroup) view).addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    public final class TouchBlockingFrameLayout extends FrameLayout {
        public TouchBlockingFrameLayout(FragmentActivity activity) {
            super(activity);
        }

        @Override
        public final boolean dispatchTouchEvent(MotionEvent ev) {
            return super.dispatchTouchEvent(ev);
        }
    }
}
