package app.weather.ui;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.weather.forecast.LocationListAdapter;
import com.fenvaro.weather.R;

/**
 * When long-press mode is off, a touch-down on a visible drag handle starts dragging at once.
 */
public final class DragStartTouchListener implements View.OnTouchListener {
    public final LocationListAdapter host;

    public DragStartTouchListener(LocationListAdapter host) {
        this.host = host;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        boolean handled = false;
        LocationListAdapter adapter = host;
        int motionAction = event.getAction();
        // Action 0 is ACTION_DOWN. Every down in this mode is consumed (see below), even when no
        // drag starts. Other actions return false.
        if (motionAction == 0 && !adapter.useLongPress) {
            if (adapter.itemTouchHelper != null && adapter.dragEnabled) {
                // DraggableAdapter.onBindViewHolder stores the holder under this tag on the handle view.
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag(R.id.drag_holder_tag);
                if (holder != null) {
                    View dragHandle = holder.itemView.findViewById(adapter.dragHandleId);
                    // Hidden handles start nothing.
                    if (dragHandle != null && dragHandle.getVisibility() == View.VISIBLE) {
                        // The helper checks that dragging is enabled and that the holder
                        // belongs to its RecyclerView before the drag starts.
                        adapter.itemTouchHelper.startDrag(holder);
                    }
                }
            }
            // Set even when no drag began, so the down event never reaches other handlers.
            handled = true;
        }
        return handled;
    }
}
