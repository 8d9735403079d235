/*
 * Asks the user to allow fine location. The positive button requests ACCESS_FINE_LOCATION with the
 * requestCode from the arguments, and the negative button just dismisses. The arguments must hold
 * requestCode and finish. When finish is true, closing the dialog in any way other than the
 * positive button finishes the hosting activity.
 */
package app.util2;

import com.fenvaro.weather.R;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import androidx.core.app.ActivityCompat;

public class LocationPermissionDialog extends DialogFragment {
    /**
     * Read from the finish argument in onCreateDialog and cleared by the positive button, so
     * onDismiss finishes the activity only when the user did not ask for the permission.
     */
    public boolean finishOnDismiss = false;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        if (this.finishOnDismiss) {
            getActivity().finish();
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        final int requestCode = getArguments().getInt("requestCode");
        this.finishOnDismiss = getArguments().getBoolean("finish");
        return new AlertDialog.Builder(getActivity()).setMessage(R.string.request_location_permission).setPositiveButton(17039370, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                LocationPermissionDialog locationPermissionDialog = LocationPermissionDialog.this;
                ActivityCompat.requestPermissions(locationPermissionDialog.getActivity(), new String[]{"android.permission.ACCESS_FINE_LOCATION"}, requestCode);
                // Cleared so that the dismiss following this button click does not finish the
                // activity that will receive the permission result.
                locationPermissionDialog.finishOnDismiss = false;
            }
        }).setNegativeButton(17039360, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                LocationPermissionDialog locationPermissionDialog = LocationPermissionDialog.this;
                dialogInterface.dismiss();
                locationPermissionDialog.getClass();
            }
        }).create();
    }
}
