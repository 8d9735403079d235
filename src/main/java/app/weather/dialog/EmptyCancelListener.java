/*
 * Cancel listener whose onCancel does nothing, so cancelling triggers no extra work.
 */
package app.weather.dialog;

import android.content.DialogInterface;

public final class EmptyCancelListener implements DialogInterface.OnCancelListener {
    @Override
    public final void onCancel(DialogInterface dialogInterface) {}
}
