package reward;

import android.util.SparseArray;

import ads2.AdAdapter;

/**
 * Stand-in for the vendor ad library's rewarded ad group (not the real library): it keeps the
 * rewarded templates by id. Rewarded ads are not served in this build, so no template ever holds
 * an ad and clearing releases nothing.
 */
public final class RewardAdGroup implements AdAdapter {
    public final SparseArray<Object> templates = new SparseArray<>();

    @Override
    public void clearAll() {
    }
}
