/*
 * Builds and shows a layer picker dialog from the layers the map web view has collected, ignoring
 * rapid repeat clicks.
 */
package app.radar3;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._MsnRadarMapWebView;

import app.util.ClickGuard;

import app.radar2.LayerPickerDialog;

import java.util.Collections;

public final class LayerDialogClickListener implements View.OnClickListener {
    public final _MsnRadarMapWebView webView;

    public LayerDialogClickListener(_MsnRadarMapWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onClick(View v) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        LayerPickerDialog dialog = new LayerPickerDialog();
        // Locking on the layer list keeps it from changing while it is sorted and copied; the
        // dialog gets its own sorted copy, the current selection and the web view's layer click
        // listener.
        synchronized (webView.layers) {
            // Mode 0 orders LayerItem entries by their index field, ascending.
            Collections.sort(webView.layers, new SortingComparator(0));
            dialog.layers.addAll(webView.layers);
            dialog.selectedLayer = webView.selectedLayer;
            dialog.listener = webView.layerClickListener;
        }
        // Casts the web view's context to AppCompatActivity, so the view must live in such an
        // activity or this throws ClassCastException.
        dialog.show(((AppCompatActivity) webView.getContext()).getSupportFragmentManager(), "_RadarWebViewLayerDialog");
    }
}
