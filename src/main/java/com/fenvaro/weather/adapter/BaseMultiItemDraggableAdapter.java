/*
 * Adds drag-to-reorder and swipe-to-remove to a multi-type list adapter, driven by an
 * ItemTouchHelper that the caller supplies. enableDragItem stores the helper and builds the
 * long-press or touch listeners. onBindViewHolder then tags each eligible row's handle, or the
 * whole row, with its holder and attaches those listeners, which call startDrag. The onItemDrag
 * and onItemSwipe methods, called as drag and swipe events arrive, move or remove entries in the
 * shared data list. They also notify the RecyclerView and forward the events, with header-adjusted
 * positions, to the optional listeners.
 */
package com.fenvaro.weather.adapter;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.fenvaro.weather.R;

import java.util.Collections;
import java.util.List;

public abstract class BaseMultiItemDraggableAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseMultiItemQuickAdapter<T, K> {

    public static final String ERROR_NOT_SAME_ITEMTOUCHHELPER = "Item drag and item swipe should pass the same ItemTouchHelper";
    public static final int NO_TOGGLE_VIEW = 0;
    // items before this position cannot be dragged onto
    public static final int CAN_DRAGGA_POSITION = 2;

    public boolean itemDragEnabled = false;
    public boolean itemSwipeEnabled = false;
    /**
     * NO_TOGGLE_VIEW (0) means the whole row starts the drag; any other id names a handle view
     * inside the row.
     */
    public int mToggleViewId = NO_TOGGLE_VIEW;
    /**
     * Chooses between a long press and an immediate touch on the handle as the way to start a
     * drag; see setToggleDragOnLongPress.
     */
    public boolean mDragOnLongPress = true;

    public ItemTouchHelper mItemTouchHelper;
    public OnItemDragListener mOnItemDragListener;
    public OnItemSwipeListener mOnItemSwipeListener;
    public View.OnLongClickListener mOnToggleViewLongClickListener;
    public View.OnTouchListener mOnToggleViewTouchListener;

    public BaseMultiItemDraggableAdapter(List<T> data) {
        super(data);
    }

    /**
     * Checks bounds against the data list only, without headers; the negative indices that
     * getViewHolderPosition can return fail here.
     */
    private boolean inRange(int position) {
        return position >= 0 && position < mData.size();
    }

    /**
     * Clearing the helper as well means listeners already attached to bound rows find it null and
     * start nothing.
     */
    public void disableDragItem() {
        itemDragEnabled = false;
        mItemTouchHelper = null;
    }

    public void disableSwipeItem() {
        itemSwipeEnabled = false;
    }

    public void enableDragItem(ItemTouchHelper itemTouchHelper) {
        enableDragItem(itemTouchHelper, NO_TOGGLE_VIEW, true);
    }

    /**
     * The toggle id is stored before the listeners are built, and rows pick up both only when they
     * are next bound.
     */
    public void enableDragItem(ItemTouchHelper itemTouchHelper, int toggleViewId, boolean dragOnLongPress) {
        itemDragEnabled = true;
        mItemTouchHelper = itemTouchHelper;
        setToggleViewId(toggleViewId);
        setToggleDragOnLongPress(dragOnLongPress);
    }

    public void enableSwipeItem() {
        itemSwipeEnabled = true;
    }

    /**
     * Converts a RecyclerView position to a data index by removing the header rows; with one
     * header, adapter position 3 gives index 2. A header row, or NO_POSITION (-1), gives a
     * negative result.
     */
    public int getViewHolderPosition(RecyclerView.ViewHolder viewHolder) {
        return viewHolder.getAdapterPosition() - getHeaderLayoutCount();
    }

    public boolean isItemDraggable() {
        return itemDragEnabled;
    }

    public boolean isItemSwipeEnable() {
        return itemSwipeEnabled;
    }

    /**
     * Callback method to attach ItemTouchHelper to the views of each ViewHolder.
     */
    @Override
    public void onBindViewHolder(K holder, int position) {
        super.onBindViewHolder(holder, position);
        int type = holder.getItemViewType();
        // the adapter's special view types are never draggable
        if (type != 546 && type != 273 && type != 1365 && type != 819 && null != mItemTouchHelper && itemDragEnabled) {
            // With a handle id, only that view gets a listener, and a row that lacks the view is
            // left without drag. The tag stores the holder so the shared listener can find, from
            // the view alone, which row to drag.
            if (mToggleViewId != NO_TOGGLE_VIEW) {
                View toggleView = holder.getView(mToggleViewId);
                if (toggleView != null) {
                    toggleView.setTag(R.id.BaseQuickAdapter_viewholder_support, holder);
                    if (mDragOnLongPress) {
                        toggleView.setOnLongClickListener(mOnToggleViewLongClickListener);
                    } else {
                        toggleView.setOnTouchListener(mOnToggleViewTouchListener);
                    }
                }
            } else {
                // Whole-row mode always uses the long-click listener, whatever mDragOnLongPress
                // holds.
                holder.itemView.setTag(R.id.BaseQuickAdapter_viewholder_support, holder);
                holder.itemView.setOnLongClickListener(mOnToggleViewLongClickListener);
            }
        }

    }

    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder) {
        if (null != mOnItemDragListener && itemDragEnabled) {
            mOnItemDragListener.onItemDragEnd(viewHolder, getViewHolderPosition(viewHolder));
        }
    }

    public void onItemDragMoving(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int from = getViewHolderPosition(source);
        int to = getViewHolderPosition(target);
        // A target at data index 0 or 1 stops the move before any swap and before the drag
        // listener is told.
        if (to < CAN_DRAGGA_POSITION) return;
        if (inRange(from) && inRange(to)) {
            // Adjacent swaps keep the other items in order. Moving from 1 to 3 swaps (1,2) and
            // then (2,3), so the dragged item lands at 3 and the items that were at 2 and 3 shift
            // up by one.
            if (from < to) {
                for (int i = from; i < to; i++) {
                    Collections.swap(mData, i, i + 1);
                }
            } else {
                for (int i = from; i > to; i--) {
                    Collections.swap(mData, i, i - 1);
                }
            }
            // notifyItemMoved takes RecyclerView positions, so raw adapter positions are used here
            // rather than data indices.
            notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
        }

        // The listener is told even when one of the indices was out of range and no swap happened.
        if (null != mOnItemDragListener && itemDragEnabled) {
            mOnItemDragListener.onItemDragMoving(source, from, target, to);
        }
    }

    public void onItemDragStart(RecyclerView.ViewHolder viewHolder) {
        if (null != mOnItemDragListener && itemDragEnabled) {
            mOnItemDragListener.onItemDragStart(viewHolder, getViewHolderPosition(viewHolder));
        }
    }

    public void onItemSwipeClear(RecyclerView.ViewHolder viewHolder) {
        if (null != mOnItemSwipeListener && itemSwipeEnabled) {
            mOnItemSwipeListener.clearView(viewHolder, getViewHolderPosition(viewHolder));
        }
    }

    public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder) {
        if (null != mOnItemSwipeListener && itemSwipeEnabled) {
            mOnItemSwipeListener.onItemSwipeStart(viewHolder, getViewHolderPosition(viewHolder));
        }
    }

    public void onItemSwiped(RecyclerView.ViewHolder viewHolder) {
        if (null != mOnItemSwipeListener && itemSwipeEnabled) {
            mOnItemSwipeListener.onItemSwiped(viewHolder, getViewHolderPosition(viewHolder));
        }
        // The listener has already seen the row. The entry is then dropped from the data list and
        // the RecyclerView is notified, both only when the index is valid.
        int pos = getViewHolderPosition(viewHolder);
        if (inRange(pos)) {
            mData.remove(pos);
            notifyItemRemoved(viewHolder.getAdapterPosition());
        }
    }

    public void onItemSwiping(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {
        if (null != mOnItemSwipeListener && itemSwipeEnabled) {
            mOnItemSwipeListener.onItemSwipeMoving(canvas, viewHolder, dX, dY, isCurrentlyActive);
        }
    }

    public void setOnItemDragListener(OnItemDragListener listener) {
        mOnItemDragListener = listener;
    }

    public void setOnItemSwipeListener(OnItemSwipeListener listener) {
        mOnItemSwipeListener = listener;
    }

    /**
     * Each call builds new listener objects, and rows already bound keep the old ones until they
     * are bound again.
     */
    public void setToggleDragOnLongPress(boolean longPress) {
        mDragOnLongPress = longPress;
        if (mDragOnLongPress) {
            mOnToggleViewTouchListener = null;
            mOnToggleViewLongClickListener = new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mItemTouchHelper != null && itemDragEnabled) {
                        mItemTouchHelper.startDrag((RecyclerView.ViewHolder) v.getTag(R.id.BaseQuickAdapter_viewholder_support));
                    }
                    // Returning true consumes the long press even when no drag starts.
                    return true;
                }
            };
        } else {
            mOnToggleViewTouchListener = new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Reacts only to ACTION_DOWN, starting the drag at once and consuming the
                    // event; every other action returns false and passes on to other handlers.
                    if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN && !mDragOnLongPress) {
                        if (mItemTouchHelper != null && itemDragEnabled) {
                            mItemTouchHelper.startDrag((RecyclerView.ViewHolder) v.getTag(R.id.BaseQuickAdapter_viewholder_support));
                        }
                        return true;
                    }
                    return false;
                }
            };
            // Rows bound without a toggle view still start a drag on long press.
            mOnToggleViewLongClickListener = new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mItemTouchHelper != null && itemDragEnabled) {
                        mItemTouchHelper.startDrag((RecyclerView.ViewHolder) v.getTag(R.id.BaseQuickAdapter_viewholder_support));
                    }
                    return true;
                }
            };
        }
    }

    /**
     * Takes effect only for rows bound after the call.
     */
    public void setToggleViewId(int toggleViewId) {
        mToggleViewId = toggleViewId;
    }
}
