/*
 * Wraps the base_activity_search_city_map layout, a ConstraintLayout root holding a _GmsMapView, a
 * nested ConstraintLayout for the search area, two image views and two text views. inflate creates
 * the root and passes it to bind. bind checks the six children in a fixed order. It either returns
 * a binding with all fields set or throws naming the first one missing.
 */
package fenvaro.lib.weather.ui_helper.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import fenvaro.lib.weather.ui_helper.R;
import fenvaro.lib.weather.ui_helper.google_map._GmsMapView;

public final class BaseActivitySearchCityMapBinding implements ViewBinding {
    public final AppCompatImageView baseGoogleMapBtnLocation;
    public final AppCompatTextView baseGoogleMapBtnSearch;
    /**
     * A ConstraintLayout nested inside the root; it is a separate object from rootView, which is
     * private and reachable only through getRoot.
     */
    public final ConstraintLayout baseGoogleMapDivSearch;
    public final _GmsMapView baseGoogleMapGmsMapView;
    public final AppCompatImageView baseGoogleMapIcLocation;
    public final AppCompatTextView baseGoogleMapTvCityName;
    private final ConstraintLayout rootView;
    /**
     * Arguments arrive in bind's lookup order; the first and fourth are both ConstraintLayout, so
     * the root and baseGoogleMapDivSearch must not be swapped.
     */
    private BaseActivitySearchCityMapBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView, ConstraintLayout constraintLayout2, _GmsMapView gmsMapView, AppCompatImageView appCompatImageView2, AppCompatTextView appCompatTextView2) {
        this.rootView = constraintLayout;
        this.baseGoogleMapBtnLocation = appCompatImageView;
        this.baseGoogleMapBtnSearch = appCompatTextView;
        this.baseGoogleMapDivSearch = constraintLayout2;
        this.baseGoogleMapGmsMapView = gmsMapView;
        this.baseGoogleMapIcLocation = appCompatImageView2;
        this.baseGoogleMapTvCityName = appCompatTextView2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static BaseActivitySearchCityMapBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static BaseActivitySearchCityMapBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // false keeps inflate returning this layout's root rather than viewGroup; z then decides
        // whether to add it, which requires a non-null viewGroup.
        View view = layoutInflater.inflate(R.layout.base_activity_search_city_map, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static BaseActivitySearchCityMapBinding bind(View view) {
        // i tracks the ID being checked, so a failure reports the first absent child, not the
        // last.
        int i = R.id.base_google_map_btn_location;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
        if (appCompatImageView != null) {
            i = R.id.base_google_map_btn_search;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
            if (appCompatTextView != null) {
                i = R.id.base_google_map_div_search;
                // The local named constraintLayout here is the search container, not the root; the
                // root is cast from view only when constructing.
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                if (constraintLayout != null) {
                    i = R.id.base_google_map_gms_map_view;
                    _GmsMapView gmsMapView = (_GmsMapView) ViewBindings.findChildViewById(view, i);
                    if (gmsMapView != null) {
                        i = R.id.base_google_map_ic_location;
                        AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                        if (appCompatImageView2 != null) {
                            i = R.id.base_google_map_tv_city_name;
                            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                            if (appCompatTextView2 != null) {
                                // All six lookups succeeded; view itself must be a
                                // ConstraintLayout or the cast throws ClassCastException.
                                return new BaseActivitySearchCityMapBinding((ConstraintLayout) view, appCompatImageView, appCompatTextView, constraintLayout, gmsMapView, appCompatImageView2, appCompatTextView2);
                            }
                        }
                    }
                }
            }
        }
        // Example: if base_google_map_gms_map_view is missing, i holds that ID, the message names
        // it, and the icon and city-name lookups are skipped.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
