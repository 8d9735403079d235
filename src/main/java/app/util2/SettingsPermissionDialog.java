/*
 * Sends the user to this app's system settings page to grant location. onCreateDialog reads finish
 * from the arguments, and that flag decides whether closing the dialog shows a toast and finishes
 * the hosting activity. The positive button opens settings, records openedSettings and dismisses.
 * The negative button relies on the builder's default dismiss.
 */
package app.util2;

import com.fenvaro.weather.R;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

public class SettingsPermissionDialog extends DialogFragment {
    /**
     * Set from the finish argument. The positive button does not clear it, so with finish true the
     * activity also finishes after settings open.
     */
    public boolean finishOnDismiss = false;
    /**
     * Records that the positive button launched the settings page.
     */
    public boolean openedSettings = false;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        if (this.finishOnDismiss) {
            Toast.makeText(getActivity(), R.string.please_grant_location_permission, Toast.LENGTH_SHORT).show();
            getActivity().finish();
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        this.finishOnDismiss = getArguments().getBoolean("finish");
        return new AlertDialog.Builder(getActivity()).setMessage(R.string.request_location_permission).setPositiveButton(17039370, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                SettingsPermissionDialog settingsPermissionDialog = SettingsPermissionDialog.this;
                Context context = settingsPermissionDialog.getActivity();
                // Open this app's system settings page
                Intent intent = new Intent();
                // NEW_TASK lets startActivity work from this Context. The package-scheme URI built
                // from this app's package name selects its details page.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(intent);
                settingsPermissionDialog.openedSettings = true;
                settingsPermissionDialog.dismiss();
            }
        }).setNegativeButton(17039360, null).create();
    }
}
