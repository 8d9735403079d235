/*
 * Shows one row per ConstellationDivine with its icon, name and birth-date text, inflated through
 * CardHelper and bound through the generated item binding. Each bind attaches a fresh
 * ConstellationClickListener carrying the holder and that row's item. The listener reaches back
 * through holder.adapter to this adapter's listener field, so listener must be set before a row is
 * tapped.
 */
package app.weather.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.base.bean.ConstellationDivine;
import com.fenvaro.weather.base.databinding.LayoutConstellationTypeItemBinding;

import java.util.ArrayList;
import java.util.List;

import app.ui.swatch.CardHelper;
import app.weather.dialog.PermissionAndScrollHandler;
import com.fenvaro.weather.R;

/**
 * items has no initial value, so it must be assigned before getItemCount() or onBindViewHolder() is called.
 */
public final class ConstellationAdapter extends RecyclerView.Adapter {
    /**
     * Its target is cast to ConstellationDialogFragment by ConstellationClickListener on every
     * tap.
     */
    public PermissionAndScrollHandler listener;
    public ArrayList items;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ConstellationViewHolder holder = (ConstellationViewHolder) viewHolder;
        ConstellationDivine divine = (ConstellationDivine) holder.adapter.items.get(i);
        // A null entry binds nothing, so the row keeps whatever views and click listener it last
        // had.
        if (divine != null) {
            LayoutConstellationTypeItemBinding binding = holder.binding;
            binding.itemConstellationIcon.setImageResource(divine.res);
            binding.itemConstellationNameTv.setText(divine.name);
            binding.itemConstellationDateTv.setText(divine.birth);
            // A new listener per bind ties the tap to the item now shown in this row.
            ConstellationClickListener constellationClickListener = new ConstellationClickListener(holder, divine);
            holder.itemView.setOnClickListener(constellationClickListener);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i, List list) {
        // Payloads are ignored, so every partial update becomes a full rebind.
        onBindViewHolder((ConstellationViewHolder) viewHolder, i);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int id = R.layout.layout_constellation_type_item;
        View view = CardHelper.inflateLayout(parent, id, parent, false);
        return new ConstellationViewHolder(view);
    }

    public final class ConstellationViewHolder extends RecyclerView.ViewHolder {
        public final LayoutConstellationTypeItemBinding binding;
        // Adapter that created this holder; the click listener reads its listener.
        public final ConstellationAdapter adapter = ConstellationAdapter.this;
        public ConstellationViewHolder(View itemView) {
            super(itemView);
            this.binding = LayoutConstellationTypeItemBinding.bind(itemView);
        }
    }
}
