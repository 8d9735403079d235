/*
 * On a click, builds the application-details settings intent for this app's package, taken from
 * the clicked view's context, and starts it through the fragment, so the fragment has to be
 * attached when the click comes.
 */
package location;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;

/** Opens the app's system settings page, where a denied permission can be granted. */
public final class OpenSettingsListener implements View.OnClickListener {
    public final Fragment fragment;

    public OpenSettingsListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", view.getContext().getPackageName(), null));
        fragment.startActivity(intent);
    }
}
