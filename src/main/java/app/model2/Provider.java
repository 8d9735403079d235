package app.model2;

import tasks.ItemSource;

/**
 * Supplies the item source that yields ItemInfo entries.
 */
public interface Provider {

    ItemSource<ItemInfo> provideItems();
}
