package popup;

import android.app.AlertDialog;

/** The daily weather dialog while it is shown; at most one at a time. */
public final class AlertDialogHolder {
    public static AlertDialog dialog;

    private AlertDialogHolder() {
    }
}
