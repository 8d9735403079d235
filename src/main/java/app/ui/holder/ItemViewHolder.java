package app.ui.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A list row that its adapter shows as inflated, with nothing bound. */
public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
