/*
 * Wraps the views of the base_activity_air_quality_map layout in one object. inflate creates the
 * layout and hands its root to bind. bind looks up four required children by ID and fails if any
 * is absent. The result keeps the ConstraintLayout root, the two image buttons, the _GmsMapView
 * and the banner FrameLayout as final fields, so callers read them directly instead of looking
 * them up again.
 */
package fenvaro.lib.weather.ui_helper.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import fenvaro.lib.weather.ui_helper.R;
import fenvaro.lib.weather.ui_helper.google_map._GmsMapView;

public final class BaseActivityAirQualityMapBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppCompatImageView baseGoogleMapBtnFullscreen;
    public final AppCompatImageView baseGoogleMapBtnReset;
    public final _GmsMapView baseGoogleMapGmsMapView;
    public final FrameLayout baseLayoutBannerAds;
    /**
     * Private, so instances come only from bind, which passes each child only after checking it is
     * non-null; every public field is therefore set.
     */
    private BaseActivityAirQualityMapBinding(ConstraintLayout rootView, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, _GmsMapView gmsMapView, FrameLayout frameLayout) {
        this.rootView = rootView;
        this.baseGoogleMapBtnFullscreen = appCompatImageView;
        this.baseGoogleMapBtnReset = appCompatImageView2;
        this.baseGoogleMapGmsMapView = gmsMapView;
        this.baseLayoutBannerAds = frameLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static BaseActivityAirQualityMapBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static BaseActivityAirQualityMapBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false here because with true LayoutInflater returns the parent instead
        // of the inflated root, which bind could not use; attaching is done separately below.
        View view = layoutInflater.inflate(R.layout.base_activity_air_quality_map, viewGroup, false);
        // z may be true only with a non-null viewGroup, since addView is called on it.
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static BaseActivityAirQualityMapBinding bind(View view) {
        // i holds the ID being checked, so after a failed lookup it names the first missing child
        // for the error message.
        int i = R.id.base_google_map_btn_fullscreen;
        AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(view, R.id.base_google_map_btn_fullscreen);
        if (appCompatImageView != null) {
            i = R.id.base_google_map_btn_reset;
            AppCompatImageView appCompatImageView2 = ViewBindings.findChildViewById(view, R.id.base_google_map_btn_reset);
            if (appCompatImageView2 != null) {
                i = R.id.base_google_map_gms_map_view;
                _GmsMapView gmsMapView = ViewBindings.findChildViewById(view, R.id.base_google_map_gms_map_view);
                if (gmsMapView != null) {
                    i = R.id.base_layout_banner_ads;
                    FrameLayout frameLayout = ViewBindings.findChildViewById(view, R.id.base_layout_banner_ads);
                    if (frameLayout != null) {
                        return new BaseActivityAirQualityMapBinding((ConstraintLayout) view, appCompatImageView, appCompatImageView2, gmsMapView, frameLayout);
                    }
                }
            }
        }
        // Example: if the fullscreen button is found but base_google_map_btn_reset is not, i holds
        // the reset ID and the exception text ends with that ID's full resource name.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
