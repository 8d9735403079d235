/*
 * Opens a LayerPickerDialog for the Windy radar view on tap: the view's layers are sorted by index
 * and added to the dialog together with the current layer key and the view's layer click listener,
 * then the dialog is shown.
 */
package app.radar3;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.radar2.LayerPickerDialog;
import app.util.ClickGuard;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._WindyRadarMapWebView;

import java.util.Collections;

public final class WindyLayerDialogClickListener implements View.OnClickListener {
    public final _WindyRadarMapWebView view;

    public WindyLayerDialogClickListener(_WindyRadarMapWebView mapView) {
        this.view = mapView;
    }

    @Override
    public final void onClick(View view2) {
        if (!ClickGuard.isFastClick()) {
            _WindyRadarMapWebView mapView = this.view;
            LayerPickerDialog dialog = new LayerPickerDialog();
            // Holding the lock on layers keeps the sort and the copy from interleaving with other
            // code that synchronizes on the same list.
            synchronized (mapView.layers) {
                Collections.sort(mapView.layers, new SortComparator(0));
                dialog.layers.addAll(mapView.layers);
                dialog.selectedLayer = mapView.currentLayerKey;
                dialog.listener = mapView.layerClickListener;
            }
            // The cast requires the view's context to be an AppCompatActivity; the tag names the
            // dialog in the fragment manager.
            dialog.show(((AppCompatActivity) mapView.getContext()).getSupportFragmentManager(), "_RadarWebViewLayerDialog");
        }
    }
}
