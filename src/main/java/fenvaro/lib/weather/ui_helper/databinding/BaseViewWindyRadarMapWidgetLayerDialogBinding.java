/*
 * Binds the layer-picker dialog layout, a CardView root with one RecyclerView for the layer list;
 * inflate produces the view and bind checks for the list by ID before wrapping it.
 */
package fenvaro.lib.weather.ui_helper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fenvaro.lib.weather.ui_helper.R;

public final class BaseViewWindyRadarMapWidgetLayerDialogBinding implements ViewBinding {
    public final RecyclerView baseRadarMapRvLayers;
    private final CardView rootView;

    private BaseViewWindyRadarMapWidgetLayerDialogBinding(CardView rootView, RecyclerView baseRadarMapRvLayers) {
        this.rootView = rootView;
        this.baseRadarMapRvLayers = baseRadarMapRvLayers;
    }

    @Override
    public CardView getRoot() {
        return this.rootView;
    }

    public static BaseViewWindyRadarMapWidgetLayerDialogBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static BaseViewWindyRadarMapWidgetLayerDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.base_view_windy_radar_map_widget_layer_dialog, viewGroup, false);
        // Attaching is done here rather than by the inflater, so viewGroup must be non-null when z
        // is true.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static BaseViewWindyRadarMapWidgetLayerDialogBinding bind(View view) {
        // The list is the one required child, and without it bind throws with its resource name.
        // The passed view is cast to CardView, so it must be the layout root.
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.base_radar_map_rv_layers);
        if (recyclerView != null) {
            return new BaseViewWindyRadarMapWidgetLayerDialogBinding((CardView) view, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.base_radar_map_rv_layers)));
    }
}
