/*
 * Lists CityItem search results. Each row shows name, admin area and country in one text and
 * routes taps through a ClickRouter built with the holder, code 2 and the item. setItems replaces
 * the whole list, resets selectedPosition to -1 and refreshes every row at once.
 */
package app.weather.ui;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.base.databinding.LayoutSearchLocationItemBinding;

import java.util.ArrayList;

import app.ui.ClickRouter;
import app.ui.swatch.CardHelper;
import app.ui2.AlwaysReadyNavigationListener;
import com.fenvaro.weather.R;
import model.CityItem;

public final class SearchLocationAdapter extends RecyclerView.Adapter {
    public final ArrayList items = new ArrayList<>();
    public AlwaysReadyNavigationListener listener;
    public int selectedPosition;

    /** @noinspection NotifyDataSetChanged*/
    @SuppressLint("NotifyDataSetChanged")
    public final void setItems(ArrayList list) {
        // Reset on every new list, before any row is bound.
        this.selectedPosition = -1;
        this.items.clear();
        this.items.addAll(list);
        // A full refresh, since the new list need not share any entries with the old one.
        this.notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        SearchLocationViewHolder holder = (SearchLocationViewHolder) viewHolder;
        SearchLocationAdapter adapter = this;
        CityItem item = (CityItem) adapter.items.get(i);
        StringBuilder sb = new StringBuilder();
        // For name Paris, admin area Ile-de-France and country France, the builder holds "Paris,
        // Ile-de-France (" before appendBoth receives the country and the closing bracket.
        sb.append(item.name).append(", ").append(item.adminArea).append(" (");
        String name = CardHelper.appendBoth(sb, item.countryName, ")");
        LayoutSearchLocationItemBinding binding = holder.binding;
        binding.itemTvName.setText(name);
        binding.itemTvName.setTextColor(adapter.selectedPosition);
        // A new router per bind ties the tap to the item currently shown in this row.
        ClickRouter clickListener = new ClickRouter(holder, 2, item);
        holder.itemView.setOnClickListener(clickListener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutRes = R.layout.layout_search_location_item;
        View itemView = CardHelper.inflateLayout(parent, layoutRes, parent, false);
        return new SearchLocationViewHolder(itemView);
    }

    public final class SearchLocationViewHolder extends RecyclerView.ViewHolder {
        public final LayoutSearchLocationItemBinding binding;
        /**
         * Lets code that receives the holder reach this adapter.
         */
        public final SearchLocationAdapter adapter = SearchLocationAdapter.this;
        public SearchLocationViewHolder(View itemView) {
            super(itemView);
            this.binding = LayoutSearchLocationItemBinding.bind(itemView);
        }
    }
}
