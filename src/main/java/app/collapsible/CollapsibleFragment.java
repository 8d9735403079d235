package app.collapsible;

import com.google.android.gms.ads.AdRequest;

/**
 * A collapsible banner template: its tag and the request that it sends. The plain template asks
 * for a banner that does not collapse.
 */
public class CollapsibleFragment {
    public String getTag() {
        return CollapsibleFragment.class.getSimpleName();
    }

    public AdRequest createSheet() {
        return new AdRequest.Builder().build();
    }
}
