// Stand-in for the renamed rolling-text library (not served): the lines a rolling text view shows.
package com.fenvaro.weather.widget.rollingtext;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSetAdapter<T> {
    private final List<T> data;

    public DataSetAdapter(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
    }

    /** The line shown for an item. */
    public abstract String text(T item);

    public int getItemCount() {
        return data.size();
    }

    public String getText(int index) {
        return text(data.get(index));
    }
}
