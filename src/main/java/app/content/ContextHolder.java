/*
 * Bundles a content query, a Glide ArrayPool, a ContentResolver and an item list in one object.
 * The constructor stores all four arguments as given, without null checks or copying, so later
 * changes the caller makes to the list show through here.
 */
package app.content;

import android.content.ContentResolver;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.util.ArrayList;

public final class ContextHolder {
    public final ContentQuery query;
    public final ArrayPool resourceSource;
    public final ContentResolver resolver;
    public final ArrayList items;

    public ContextHolder(ArrayList items, ContentQuery query, ArrayPool resourceSource, ContentResolver resolver) {
        this.query = query;
        this.resourceSource = resourceSource;
        this.resolver = resolver;
        this.items = items;
    }
}
