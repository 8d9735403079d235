package preview;

import android.content.Context;

/** Stand-in for the ads SDK's in-app preview request (ads are not served). */
public final class PreviewRequest {
    public Context context;
    public String codeForAd;
    public String adUnitId;
}
