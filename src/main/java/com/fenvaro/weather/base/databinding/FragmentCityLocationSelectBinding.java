/*
 * Binds the two views of the city location select layout: an image view for the current position
 * and a CityLocationMapView. inflate creates the layout and passes its root to bind. bind returns
 * an instance only when both children are found and otherwise throws with the missing id's
 * resource name.
 */
package com.fenvaro.weather.base.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.weather.base.R;
import com.fenvaro.weather.base.ui.map_select_city.location.CityLocationMapView;

public final class FragmentCityLocationSelectBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivLocationCurrentPosition;

    @NonNull
    public final CityLocationMapView locationMap;

    private FragmentCityLocationSelectBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivLocationCurrentPosition,
            @NonNull CityLocationMapView locationMap) {
        this.rootView = rootView;
        this.ivLocationCurrentPosition = ivLocationCurrentPosition;
        this.locationMap = locationMap;
    }

    @NonNull
    public static FragmentCityLocationSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so nothing is attached and the caller places getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCityLocationSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is this layout's root, which bind
        // requires.
        View root = inflater.inflate(R.layout.fragment_city_location_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCityLocationSelectBinding bind(@NonNull View rootView) {
        // Looks up each required child view; on a miss, the last id tried is reported.
        int id;
        // If iv_location_current_position is found but location_map is not, id holds
        // R.id.location_map when the break fires, and the message names it.
        missingId: {
            id = R.id.iv_location_current_position;
            ImageView ivLocationCurrentPosition = ViewBindings.findChildViewById(rootView, id);
            if (ivLocationCurrentPosition == null) {
                break missingId;
            }

            id = R.id.location_map;
            CityLocationMapView locationMap = ViewBindings.findChildViewById(rootView, id);
            if (locationMap == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new FragmentCityLocationSelectBinding((ConstraintLayout) rootView,
                    ivLocationCurrentPosition, locationMap);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
