/*
 * Supplies an ItemInfo asynchronously through a Play services Task.
 */
package app.model2;

import com.google.android.gms.tasks.Task;

public interface Provider {

    Task<ItemInfo> provideItems();
}
