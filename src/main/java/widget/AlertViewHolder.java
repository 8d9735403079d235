package widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * A list row that keeps its binding and the item it shows, and hands taps on the row to a listener.
 */
public class AlertViewHolder extends RecyclerView.ViewHolder {
    public ViewBinding binding;
    public Object item;

    public interface ItemClickListener {
        void onItemClick(AlertViewHolder holder);
    }

    public AlertViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public final void setItemClickListener(ItemClickListener listener) {
        itemView.setOnClickListener(listener == null ? null : v -> listener.onItemClick(this));
    }

    public final <T extends View> T findView(int id) {
        return itemView.findViewById(id);
    }
}
