package app.weather.ui;

import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.base.ui.activity.ActivityWeatherManageBase$ManageItemTouchCallback;

import java.util.WeakHashMap;

import compat.ViewEntry;
import compat.ViewRegistry;
import app.weather.forecast.LocationListAdapter;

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
                // DraggableAdapter.t stores the holder under this tag on the handle view.
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag(2131296266);
                if (holder != null) {
                    View dragHandle = holder.C.findViewById(adapter.dragHandleId);
                    // Visibility 0 is VISIBLE. Hidden handles start nothing.
                    if (dragHandle != null && dragHandle.getVisibility() == 0) {
                        androidx.recyclerview.widget.n_2 itemTouchHelper = adapter.itemTouchHelper;
                        ActivityWeatherManageBase$ManageItemTouchCallback callback = itemTouchHelper.m;
                        View recyclerView = itemTouchHelper.r;
                        int directions = callback.f(holder);
                        WeakHashMap<View, ViewEntry> entries = ViewRegistry.entries;
                        int layoutDirection = recyclerView.getLayoutDirection();
                        int relative = androidx.recyclerview.widget.n_2.d_2.a(directions, layoutDirection);
                        // Drag flags sit in the third byte of the movement flags.
                        if ((relative & 0xff0000) != 0) handled = true;
                        if (!handled) {
                            Log.e("ItemTouchHelper", "Start drag has been called but dragging is not enabled");
                        } else {
                            ViewParent parent = holder.C.getParent();
                            // The holder's view must be a direct child of the helper's
                            // RecyclerView.
                            if (parent != itemTouchHelper.r) {
                                Log.e("ItemTouchHelper", "Start drag has been called with a view holder which is not a child of the RecyclerView which is controlled by this ItemTouchHelper.");
                            } else {
                                VelocityTracker tracker = itemTouchHelper.t;
                                // The old tracker is recycled before a new one is obtained, so
                                // only one is held.
                                if (tracker != null) tracker.recycle();
                                itemTouchHelper.t = VelocityTracker.obtain();
                                itemTouchHelper.i = 0.0F;
                                itemTouchHelper.h = 0.0F;
                                itemTouchHelper.q(holder, 2);
                            }
                        }
                    }
                }
            }
            // Set even when no drag began, so the down event never reaches other handlers.
            handled = true;
        }
        return handled;
    }
}
