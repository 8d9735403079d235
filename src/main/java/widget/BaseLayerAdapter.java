package widget;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over its own copy of the items; subclasses make and bind the rows.
 */
public abstract class BaseLayerAdapter<T> extends RecyclerView.Adapter<AlertViewHolder> {
    public final ArrayList<T> items = new ArrayList<>();

    public final void setItems(List<? extends T> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public final void setData(List<? extends T> list) {
        setItems(list);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
