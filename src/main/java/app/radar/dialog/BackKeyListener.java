/*
 * Back-key handler for LoadingDialog that decides whether a back press closes the dialog or is
 * swallowed. Only the key-down of the back key is examined. When a close request is attached and
 * the dialog is still dismissible, the request's canDismiss answer replaces the flag, so the
 * request can veto closing.
 */
package app.radar.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.singleton.RequestHolder;
import app.updates.WeatherRepository;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final LoadingDialog dialog;

    public BackKeyListener(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        LoadingDialog loadingDialog = this.dialog;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            RequestHolder holder = loadingDialog.closeListener;
            if (holder != null && loadingDialog.dismissible) {
                loadingDialog.dismissible = ((WeatherRepository.CityLocationRequest) holder.request).canDismiss();
            }
            // consume the back key while the dialog may not be closed
            return !loadingDialog.dismissible;
        }
        // Other keys and key-up events pass through unhandled.
        return false;
    }
}
