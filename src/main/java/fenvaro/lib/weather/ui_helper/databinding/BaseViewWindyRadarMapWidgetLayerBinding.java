/*
 * Wraps an inflated radar-map layer item, a ConstraintLayout root holding a card, two image views
 * and a text view, and exposes those children as fields. Callers either inflate the layout through
 * one of the inflate overloads or hand an already inflated view to bind. Both paths end in bind,
 * which looks up each child by ID and builds the binding only if all four are present.
 */
package fenvaro.lib.weather.ui_helper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fenvaro.lib.weather.ui_helper.R;

public final class BaseViewWindyRadarMapWidgetLayerBinding implements ViewBinding {
    public final CardView baseRadarMapDivIcon;
    public final AppCompatImageView baseRadarMapIvLayer;
    public final AppCompatImageView baseRadarMapIvSelect;
    public final AppCompatTextView baseRadarMapTvLayer;
    /**
     * bind casts the passed view to ConstraintLayout, so bind must receive the layout's root view
     * and not one of its children.
     */
    private final ConstraintLayout rootView;

    private BaseViewWindyRadarMapWidgetLayerBinding(ConstraintLayout rootView, CardView baseRadarMapDivIcon, AppCompatImageView baseRadarMapIvLayer, AppCompatImageView baseRadarMapIvSelect, AppCompatTextView baseRadarMapTvLayer) {
        this.rootView = rootView;
        this.baseRadarMapDivIcon = baseRadarMapDivIcon;
        this.baseRadarMapIvLayer = baseRadarMapIvLayer;
        this.baseRadarMapIvSelect = baseRadarMapIvSelect;
        this.baseRadarMapTvLayer = baseRadarMapTvLayer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static BaseViewWindyRadarMapWidgetLayerBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static BaseViewWindyRadarMapWidgetLayerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The parent is passed only so the inflater can build fitting layout params. Attaching is
        // done by hand below, so when z is true viewGroup must not be null.
        View inflate = layoutInflater.inflate(R.layout.base_view_windy_radar_map_widget_layer, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static BaseViewWindyRadarMapWidgetLayerBinding bind(View view) {
        // i tracks the ID being looked up, so when a lookup fails the exception names the first
        // missing child. For example, a found card with no layer image reports
        // base_radar_map_iv_layer.
        int i = R.id.base_radar_map_div_icon;
        CardView cardView = (CardView) ViewBindings.findChildViewById(view, R.id.base_radar_map_div_icon);
        if (cardView != null) {
            i = R.id.base_radar_map_iv_layer;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.base_radar_map_iv_layer);
            if (appCompatImageView != null) {
                i = R.id.base_radar_map_iv_select;
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.base_radar_map_iv_select);
                if (appCompatImageView2 != null) {
                    i = R.id.base_radar_map_tv_layer;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.base_radar_map_tv_layer);
                    if (appCompatTextView != null) {
                        return new BaseViewWindyRadarMapWidgetLayerBinding((ConstraintLayout) view, cardView, appCompatImageView, appCompatImageView2, appCompatTextView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
