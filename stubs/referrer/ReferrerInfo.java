package referrer;

import android.os.Bundle;

/** Stand-in for the install-referrer details (the ads SDK's copy, not served): the bundle the service answered. */
public final class ReferrerInfo {
    public final Bundle bundle;

    public ReferrerInfo(Bundle bundle) {
        this.bundle = bundle;
    }
}
