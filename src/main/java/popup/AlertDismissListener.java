package popup;

import android.content.DialogInterface;

/** Frees the place of the daily weather dialog once it is closed, so the next one can show. */
public final class AlertDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialog) {
        AlertDialogHolder.dialog = null;
    }
}
