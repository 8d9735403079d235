/*
 * Base RecyclerView adapter that leaves row layout and filling to subclasses. onCreateViewHolder
 * wraps the binding from createBinding in an ItemViewHolder. onBindViewHolder may attach an
 * ItemClickListener, then passes the binding, position and item to bindItem.
 */
package ui.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import androidx.viewbinding.ViewBinding;

public abstract class ItemListAdapter<V extends ViewBinding, T> extends RecyclerView.Adapter {
    /**
     * Checked on every bind, and read again by ItemClickListener when a row is clicked.
     */
    public OnItemClickListener listener;
    public List<T> items = new ArrayList<>();

    public static final class ItemViewHolder<V extends ViewBinding> extends RecyclerView.ViewHolder {
        public V binding;

        public ItemViewHolder(View view) {
            super(view);
        }
    }

    public abstract V createBinding(Context context, ViewGroup viewGroup);

    public abstract void bindItem(V v, int i, T t);

    @Override
    public final int getItemCount() {
        // A null list counts as empty.
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        V viewBinding = createBinding(viewGroup.getContext(), viewGroup);
        ItemViewHolder<V> itemViewHolder = new ItemViewHolder<>(viewBinding.getRoot());
        itemViewHolder.binding = viewBinding;
        return itemViewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ItemViewHolder<V> itemViewHolder = (ItemViewHolder<V>) holder;
        View root;
        // The forwarder is attached only while a listener is set, and it keeps the bind-time
        // position. A row that moves without being rebound reports its old index, and a row bound
        // earlier keeps its forwarder after the listener is cleared.
        if (this.listener != null) {
            root = itemViewHolder.binding.getRoot();
            root.setOnClickListener(new ItemClickListener(this, i));
        }
        // A null or empty list makes bindItem receive a null item instead of indexing into the
        // list.
        if (this.items == null || this.items.size() <= 0) {
            bindItem(itemViewHolder.binding, i, null);
        } else {
            bindItem(itemViewHolder.binding, i, this.items.get(i));
        }
    }

    public final T getItem(int i) {
        // Returns null for a null list or an index outside 0..size-1 instead of throwing.
        return this.items == null ? null : i >= 0 && i < this.items.size() ? this.items.get(i) : null;
    }

    public interface OnItemClickListener {
        void onItemClick(int i);
    }
}
