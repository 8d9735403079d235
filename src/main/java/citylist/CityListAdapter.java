/*
 * Builds each row in code rather than from a layout: a vertical LinearLayout holding a padded
 * label and a one-pixel divider. The style fields are read at bind time, so after changing items
 * or style, refresh rebinds every row. Clicks go to listener with the row's current position.
 */
package citylist;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The rows of the Japan city panel: a label with a divider under it, in the panel's colours.
 */
public final class CityListAdapter extends RecyclerView.Adapter<CityListAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * getItemCount treats null as an empty list, but getItem and binding assume it is set.
     */
    public ArrayList<CityListItem> items;
    public int textColor;
    /** In sp. */
    public int textSize;
    public int dividerColor;
    public OnItemClickListener listener;

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView label;
        public final View divider;

        public Holder(LinearLayout row, TextView label, View divider) {
            super(row);
            this.label = label;
            this.divider = divider;
        }
    }

    public CityListItem getItem(int position) {
        return items.get(position);
    }

    /** Shows the current items and style. */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Converts 14 dp with the parent's display metrics and applies it on all four sides of the
        // label; at density 2.0 that is 28 pixels.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, parent.getResources().getDisplayMetrics());
        TextView label = new TextView(parent.getContext());
        label.setPadding(padding, padding, padding, padding);
        row.addView(label, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View divider = new View(parent.getContext());
        // The height is 1 pixel, not dp, so the divider stays one pixel thick on every screen
        // density.
        row.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return new Holder(row, label, divider);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.label.setText(items.get(position).label);
        holder.label.setTextColor(textColor);
        holder.label.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        holder.divider.setBackgroundColor(dividerColor);
        // Reads the position at click time instead of capturing position, so a row that has moved
        // reports where it is now; NO_POSITION, e.g. while the row is being removed, is ignored.
        holder.itemView.setOnClickListener(v -> {
            int at = holder.getAdapterPosition();
            if (listener != null && at != RecyclerView.NO_POSITION) {
                listener.onItemClick(at);
            }
        });
    }
}
