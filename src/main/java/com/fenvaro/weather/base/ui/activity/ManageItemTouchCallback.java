/*
 * Drag-only ItemTouchHelper callback for the city manage list, bound to one
 * ActivityWeatherManageBase. getMovementFlags refuses pinned rows and rows without a visible
 * handle, and records where a drag starts. onMove reorders the adapter's list live, and clearView,
 * on release, persists the new order when the drop position differs from the start. Persisting
 * writes each city's order to CityStore, re-sorts WeatherRepository.cityList and posts a loadState
 * event, which the activity's observer turns into a list refresh.
 */
package com.fenvaro.weather.base.ui.activity;

import app.util.AppUtils;

import app.util2.AppConfig;

import app.weather.ui.DraggableAdapter;

import listeners.ActivityListeners;

import app.radar3.SortComparator;

import app.updates.WeatherData;
import app.updates.CityStore;
import app.updates.WeatherRepository;

import model.LocationInfo;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.base.R;

import java.util.ArrayList;
import java.util.Collections;

public final class ManageItemTouchCallback extends ItemTouchHelper.Callback {
    public final ActivityWeatherManageBase activity;


    public ManageItemTouchCallback(ActivityWeatherManageBase activity) {
        this.activity = activity;
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        final int position = viewHolder.getAdapterPosition();
        // Pinned rows cannot be dragged: with pinnedCount 0, row 0 returns no flags, and with -1
        // only NO_POSITION (-1) does.
        if (position <= activity.pinnedCount) {
            return 0;
        }
        DraggableAdapter adapter = activity.adapter;
        // A row without the handle view, or with the handle hidden, cannot be dragged.
        View viewDragHandle = viewHolder.itemView.findViewById(adapter.dragHandleId);
        if (viewDragHandle == null || viewDragHandle.getVisibility() != View.VISIBLE) {
            return 0;
        }
        ManageDragListener dragListener = adapter.dragListener;
        // Records the start position for clearView, but only for a valid index inside the item
        // list.
        if (dragListener != null && adapter.dragEnabled) {
            int dragPos = viewHolder.getAdapterPosition();
            ActivityWeatherManageBase dragActivity = dragListener.activity;
            if (dragPos < dragActivity.adapter.items.size()) {
                dragActivity.targetPosition = dragPos;
            }
        }
        // Rows can only be dragged up and down, not swiped
        return ItemTouchHelper.Callback.makeMovementFlags(
                ItemTouchHelper.UP | ItemTouchHelper.DOWN,
                0
        );
    }

    @Override
    public final void clearView(RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder) {
        View view = viewHolder.itemView;
        // Restores an elevation stored under this tag, then clears the tag and the translation so
        // that a recycled view keeps no drag offset.
        final Object originalElevation = view.getTag(R.id.item_original_elevation);
        if (originalElevation instanceof Float) {
            ViewCompat.setElevation(view, (Float) originalElevation);
        }
        view.setTag(R.id.item_original_elevation, null);
        view.setTranslationX(0.0F);
        view.setTranslationY(0.0F);
        DraggableAdapter adapter = activity.adapter;
        ManageDragListener dragListener = adapter.dragListener;
        if (dragListener != null && adapter.dragEnabled) {
            int finalPos = viewHolder.getAdapterPosition();
            ActivityWeatherManageBase activity = dragListener.activity;
            DraggableAdapter adapter2 = activity.adapter;
            if (adapter2 != null) {
                // Nothing is persisted when the row was dropped where it started or its position
                // is unknown (-1) or out of range.
                if (activity.targetPosition != finalPos && finalPos != -1 && finalPos < adapter2.items.size()) {
                    ActivityWeatherManageBase targetActivity = dragListener.activity;
                    if (targetActivity.targetPosition <= targetActivity.adapter.items.size()) {
                        // A snapshot of the adapter's list, which onMove has already put in the
                        // new order.
                        ArrayList<WeatherData> temp = new ArrayList<>(dragListener.activity.adapter.items);
                        // Saves the new index of the located city as "last_location_position".
                        for (int i = 0; i < temp.size(); i++) {
                            if (temp.get(i) != null) {
                                LocationInfo locationInfo = temp.get(i).location;
                                if (AppConfig.getLocationCityId() == locationInfo.id) {
                                    AppUtils.saveIntPref(AppConfig.application, "last_location_position", i);
                                }
                            }
                        }

                        // Each city still held by the repository takes its list index as its order
                        // and is saved, holding the repository list's lock while doing so.
                        synchronized (WeatherRepository.cityList) {
                            for (int i = 0; i < temp.size(); i++) {
                                WeatherData weather = temp.get(i);
                                if (WeatherRepository.cityList.contains(weather)) {
                                    weather.locationInfo.order = i;
                                    CityStore.save(weather.locationInfo);
                                }
                            }
                        }
                        synchronized (WeatherRepository.cityList) {
                            // Re-sorts the repository list under its lock so that it matches the
                            // saved order.
                            Collections.sort(WeatherRepository.cityList, new SortComparator(1));
                        }
                        // Code 5 is not -1, so the activity's observer resubmits the repository's
                        // cities to the adapter.
                        WeatherRepository.loadState.postValue(new WeatherRepository.LoadResult(5));

                        dragListener.activity.adapter.notifyItemRangeChanged(
                                0,
                                dragListener.activity.adapter.items.size(),
                                "REFRESH_MANAGE_LISTENER"
                        );
                        // Tells the caller the order changed.
                        dragListener.activity.setResult(ActivityWeatherManageBase.MANAGER_CHANGE_RESULT_CODE);
                        ActivityListeners.notifyListeners();
                    }
                }
            }
        }

    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int from = source.getAdapterPosition();
        int to = target.getAdapterPosition();
        ArrayList items = activity.adapter.items;
        // The pinned rows keep their place; the row moves to the target and the rows between shift by one.
        if (from < 0 || to <= activity.pinnedCount || from >= items.size() || to >= items.size()) {
            return false;
        }
        if (from < to) {
            Collections.rotate(items.subList(from, to + 1), -1);
        } else {
            Collections.rotate(items.subList(to, from + 1), 1);
        }
        // Animates only the moved row; the order is saved later in clearView.
        activity.adapter.notifyItemMoved(from, to);
        return true;
    }

    /**
     * Left empty because the movement flags allow no swipe direction.
     */
    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
