package preview;

import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

/**
 * Stand-in for the ads SDK's in-app preview state (ads are not served): there is no preview server,
 * so a fetch answers nothing and the device is never linked.
 */
public final class AppContext {
    public final Object lock = new Object();
    public String status = "";
    public String gct = "";
    public boolean linked;

    public Uri buildPreviewUri(Context context, String base, String code, String adUnitId) {
        return Uri.parse(base).buildUpon().appendQueryParameter("code", code).appendQueryParameter("ad_unit", adUnitId).build();
    }

    public static String fetchResponse(Context context, String url, String adUnitId) {
        return null;
    }

    public void showMessage(Context context, String message, boolean error, boolean longToast) {
        Toast.makeText(context, message, longToast ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public void setLinked(boolean linked) {
        this.linked = linked;
    }

    public void startLinking(Context context, String code, String adUnitId) {
    }
}
