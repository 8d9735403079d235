/*
 * On click, builds a LayerPickerDialog from the layer controller's state and shows it on the
 * hosting activity's support fragment manager. The controller's layers are sorted in place by
 * order and then copied into the dialog, together with the saved layer and the controller's
 * listener.
 */
package app.radar2;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.util.ClickGuard;

import fenvaro.lib.weather.ui_helper.scene_helper.radar._RadarWebView;

import java.util.Collections;

public final class RadarLayerClickListener implements View.OnClickListener {
    public final _RadarWebView radarView;

    public RadarLayerClickListener(_RadarWebView _radarwebview) {
        this.radarView = _radarwebview;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        RadarLayerController radarLayerController = this.radarView.layerController;
        radarLayerController.getClass();
        LayerPickerDialog layerPickerDialog = new LayerPickerDialog();
        // Sorting and copying under the list's lock keeps them consistent with other code that
        // synchronizes on the same list.
        synchronized (radarLayerController.layers) {
            Collections.sort(radarLayerController.layers, new LayerOrderComparator());
            layerPickerDialog.layers.addAll(radarLayerController.layers);
            layerPickerDialog.selectedLayer = RadarLayerController.getSavedLayer();
            layerPickerDialog.listener = radarLayerController.listener;
        }
        // The controller's data must be a _RadarWebView whose context is an AppCompatActivity, or
        // a cast throws ClassCastException.
        layerPickerDialog.show(((AppCompatActivity) ((_RadarWebView) radarLayerController.data).getContext()).getSupportFragmentManager(), "_RadarWebViewLayerDialog");
    }
}
