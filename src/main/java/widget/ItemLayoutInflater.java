package widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Makes list rows from one layout for one list. The first rows are made ahead, so the list can
 * show them without inflating while it scrolls; later rows are inflated when asked for.
 */
public final class ItemLayoutInflater {
    public final int layoutId;
    public final ViewGroup parent;
    public final ArrayList<View> ready = new ArrayList<>();

    public ItemLayoutInflater(int layoutId, ViewGroup parent, int count) {
        this.layoutId = layoutId;
        this.parent = parent;
        for (int i = 0; i < count; i++) {
            ready.add(make());
        }
    }

    public View make() {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    public View inflate() {
        return ready.isEmpty() ? make() : ready.remove(ready.size() - 1);
    }
}
