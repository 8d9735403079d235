/*
 * Base adapter for a reorderable list of WeatherData entries. submitItems swaps the list contents
 * and tells RecyclerView what changed. onBindViewHolder hands each row to the subclass's
 * bindPosition and then prepares the row's drag handle. ItemDiffCallback decides identity by
 * location id and content by location name. Drag setup depends on itemTouchHelper, dragEnabled,
 * dragHandleId and useLongPress, all set from outside after construction.
 */
package app.weather.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.base.ui.activity.ManageDragListener;
import com.fenvaro.weather.base.ui.activity.ManageListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.updates.WeatherData;
import app.weather.ListUtils;
import com.fenvaro.weather.R;

/**
 * @noinspection UnusedAssignment, UnusedReturnValue, unused
 */
public abstract class DraggableAdapter<T extends DraggableAdapter.DragViewHolder> extends RecyclerView.Adapter {

    /**
     * Holds WeatherData; replaced in place by submitItems and read by hasOnlyOneCurrent.
     */
    public final ArrayList items = new ArrayList<>();
    public ItemTouchHelper itemTouchHelper;
    public DragStartTouchListener touchListener;
    public ManageDragListener dragListener;
    public ManageListener manageListener;
    /**
     * Zero, the constructor's value, means no handle, and onBindViewHolder then sets up no drag.
     */
    public int dragHandleId;
    /**
     * True by default; when false, touching the handle starts a drag through touchListener.
     */
    public boolean useLongPress;
    public boolean dragEnabled;
    public boolean editMode;

    public DraggableAdapter() {
        this.dragHandleId = 0;
        this.useLongPress = true;
        this.dragEnabled = false;
        Locale def = Locale.getDefault();
        TextUtils.getLayoutDirectionFromLocale(def);
    }

    public abstract static class DragViewHolder extends RecyclerView.ViewHolder {
        public DragViewHolder(View itemView) { super(itemView); }
        public abstract void bindPosition(int i);
    }

    /**
     * True only for exactly one non-null entry whose location is the located one. Any other size returns false.
     */
    public final boolean hasOnlyOneCurrent() {
        ArrayList list = this.items;
        if (!ListUtils.isEmpty(list)) {
            if (list.size() == 1) {
                WeatherData weather = (WeatherData) list.get(0);
                if (weather != null) {
                    return weather.location.isLocated;
                }
            }
        }
        return false;
    }

    /** @noinspection NotifyDataSetChanged*/
    public final void submitItems(List<WeatherData> newItems) {
        // A null list is ignored and leaves the current items and views untouched.
        if (newItems != null) {
            ArrayList oldItems = this.items;
            int oldCount = oldItems.size();
            int newCount = newItems.size();
            // A size change, such as 3 entries becoming 4, skips diffing and refreshes every row.
            if (newCount != oldCount) {
                oldItems.clear();
                oldItems.addAll(newItems);
                this.notifyDataSetChanged();
            } else {
                ItemDiffCallback diffCallback = new ItemDiffCallback(oldItems, newItems);
                // The callback holds this same items list as its old list, so the diff must run
                // before the clear below. Move detection is on, so reordered locations dispatch as
                // moves.
                DiffUtil.DiffResult result = DiffUtil.calculateDiff(diffCallback, true);
                oldItems.clear();
                oldItems.addAll(newItems);
                // Dispatched after the list holds the new entries, so rows rebound by the updates
                // read new data.
                result.dispatchUpdatesTo(this);
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        DragViewHolder holder = (DragViewHolder) viewHolder;
        // The subclass binds content first; the handle setup below only adds a tag and listeners.
        holder.bindPosition(i);
        if (this.itemTouchHelper != null && this.dragEnabled) {
            int dragHandleId = this.dragHandleId;
            if (dragHandleId != 0) {
                View dragHandle = holder.itemView.findViewById(dragHandleId);
                if (dragHandle != null) {
                    // DragStartTouchListener reads the holder back from this tag to start the
                    // drag.
                    dragHandle.setTag(R.id.drag_holder_tag, holder);
                    // In long-press mode any long-click listener on the handle is cleared;
                    // otherwise touchListener receives the handle's touches.
                    if (this.useLongPress) dragHandle.setOnLongClickListener(null);
                    else dragHandle.setOnTouchListener(this.touchListener);
                }
            }
        }
    }

    public static final class ItemDiffCallback extends DiffUtil.Callback {
        public final ArrayList oldItems;
        public final List<WeatherData> newItems;

        public ItemDiffCallback(ArrayList oldItems, List newItems) {
            this.oldItems = oldItems;
            this.newItems = newItems;
        }

        @Override
        public final int getNewListSize() {
            List newItems = this.newItems;
            // A null list counts as empty.
            return newItems == null ? 0 : newItems.size();
        }

        @Override
        public final int getOldListSize() {
            ArrayList oldItems = this.oldItems;
            return oldItems == null ? 0 : oldItems.size();
        }

        @Override
        public final boolean areItemsTheSame(int oldPos, int newPos) {
            // Items are the same entry when their location ids are equal.
            WeatherData oldItem = (WeatherData) this.oldItems.get(oldPos);
            WeatherData newItem = this.newItems.get(newPos);
            return oldItem.location.id == newItem.location.id;
        }

        @Override
        public final boolean areContentsTheSame(int oldPos, int newPos) {
            WeatherData oldItem = (WeatherData) this.oldItems.get(oldPos);
            WeatherData newItem = this.newItems.get(newPos);
            String oldName = oldItem.location.name;
            String newName = newItem.location.name;
            // A null old name always reports changed contents, so that row is rebound.
            return oldName != null && oldName.equals(newName);
        }
    }
}
