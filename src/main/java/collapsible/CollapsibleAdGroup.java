package collapsible;

import android.util.SparseArray;

import ads2.AdAdapter;

import app.collapsible.CollapsibleFragment;

/**
 * The collapsible banner templates of the app by id. The templates only make requests and hold no
 * ad, so clearing them releases nothing.
 */
public final class CollapsibleAdGroup implements AdAdapter {
    public final SparseArray<CollapsibleFragment> templates = new SparseArray<>();

    @Override
    public void clearAll() {
    }
}
