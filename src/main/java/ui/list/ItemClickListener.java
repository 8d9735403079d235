/*
 * Forwards a row click to the adapter's OnItemClickListener with the position captured at bind
 * time, reading the listener field when the click happens.
 */
package ui.list;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final ItemListAdapter adapter;
    public final int position;

    public ItemClickListener(ItemListAdapter itemListAdapter, int i) {
        this.adapter = itemListAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.listener.onItemClick(this.position);
    }
}
