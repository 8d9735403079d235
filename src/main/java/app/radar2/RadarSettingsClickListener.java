/*
 * Opens a ProviderPickerDialog on click, giving it the radar view's host and the id returned by
 * _RadarWebView.getSelectedId; fast clicks per ClickGuard are ignored.
 */
package app.radar2;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.util.ClickGuard;

import fenvaro.lib.weather.ui_helper.scene_helper.radar._RadarWebView;

public final class RadarSettingsClickListener implements View.OnClickListener {
    public final _RadarWebView radarView;

    public RadarSettingsClickListener(_RadarWebView _radarwebview) {
        this.radarView = _radarwebview;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        ProviderPickerDialog providerPickerDialog = new ProviderPickerDialog();
        providerPickerDialog.host = this.radarView.host;
        providerPickerDialog.selectedId = _RadarWebView.getSelectedId(this.radarView);
        // The view's context must be an AppCompatActivity or the cast throws ClassCastException;
        // the tag names the dialog in that fragment manager.
        providerPickerDialog.show(((AppCompatActivity) this.radarView.getContext()).getSupportFragmentManager(), "_RadarWebViewRadarDialog");
    }
}
