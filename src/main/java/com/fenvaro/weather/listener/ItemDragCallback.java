/*
 * Adapts ItemTouchHelper to a BaseItemDraggableAdapter, so rows move only up or down and only
 * while the adapter reports itself draggable. Long-press and swipe are both off, so a drag begins
 * only when the owner starts one. The helper then reports the start, each swap and the release,
 * and each is passed on to the adapter in that order.
 */
package com.fenvaro.weather.listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;

/**
 * Lets the rows of a draggable list be moved up and down while the adapter allows dragging, and
 * tells the adapter when a drag starts, moves and ends.
 */
public class ItemDragCallback extends ItemTouchHelper.Callback {

    /**
     * The adapter whose draggable flag gates movement and which receives every drag event.
     */
    private final BaseItemDraggableAdapter<?, ?> mAdapter;

    public ItemDragCallback(BaseItemDraggableAdapter<?, ?> adapter) {
        mAdapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // A drag therefore starts only when the owner calls startDrag on the helper.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Zero drag flags make the row immovable, for example while the adapter has dragging
        // turned off.
        int dragFlags = mAdapter.isItemDraggable() ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
        mAdapter.onItemDragMoving(source, target);
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            mAdapter.onItemDragStart(viewHolder);
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        mAdapter.onItemDragEnd(viewHolder);
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
