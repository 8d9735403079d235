/*
 * Builds an AdMob AdRequest whose AdMobAdapter extras ask for a collapsible banner anchored at the
 * bottom. The fragment reports its own simple class name as its tag.
 */
package app.collapsible;

import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

import java.util.UUID;

public final class CollapsibleBottomFragment
        extends CollapsibleFragment {
    public final String tag = CollapsibleBottomFragment.class.getSimpleName();

    @Override
    public final String getTag() {
        return tag;
    }

    @Override
    public final AdRequest createSheet() {
        Bundle args = new Bundle();

        String collapsible = "bottom";
        args.putString("collapsible", collapsible);

        // A new random UUID is made on each call, so every request built here carries its own id.
        String requestId = UUID.randomUUID().toString();
        args.putString("collapsible_request_id", requestId);

        AdRequest.Builder argsBuilder = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, args);
        return argsBuilder.build();
    }
}
