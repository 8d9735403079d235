// Stand-in for the vendor's common UI library (not served): the About dialog names the app and
// its version, from the package manager.
package general.app.common.ui.tools;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;

public class AboutUtil {
    public static void show(Activity activity) {
        if (activity == null) {
            return;
        }
        ApplicationInfo info = activity.getApplicationInfo();
        String version = "";
        try {
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            version = packageInfo.versionName == null ? "" : packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        new AlertDialog.Builder(activity)
                .setTitle(info.loadLabel(activity.getPackageManager()))
                .setMessage(version)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
