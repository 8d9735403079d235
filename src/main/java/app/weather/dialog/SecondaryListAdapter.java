/*
 * Supplies a RecyclerView with one row per element of a caller-owned list, each row an
 * ItemViewHolder wrapping a freshly inflated list_item_forecast layout, and the row count is read
 * from that list every time it is asked for.
 */
package app.weather.dialog;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.ui.holder.ItemViewHolder;
import app.ui.swatch.CardHelper;

import com.fenvaro.weather.base.R;

public final class SecondaryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference rather than copied, so later changes by the owner change getItemCount and
     * must be followed by an adapter notify call.
     */
    public final ArrayList items;

    public SecondaryListAdapter(ArrayList items) {
        super();
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ItemViewHolder(CardHelper.inflateLayout(viewGroup, R.layout.list_item_forecast, viewGroup, false));
    }
}
