package app.signature;

import android.content.pm.PackageManager;

import com.google.android.gms.internal.ads.O9_2;

import java.util.List;

/**
 * Stand-in for the ads SDK's signing check that a merged dispatcher names (ads are not served):
 * no signature is vouched for, so the answer is empty.
 */
public final class SignatureQuery {
    private SignatureQuery() {
    }

    public static void query(PackageManager packageManager, String packageName, List<?> certificates, O9_2 callback) {
        callback.a.complete("");
    }
}
