/*
 * Shows life-index entries as a grid of cells with an icon, a title and a value, and opens a
 * detail screen through ActionStartUtil for a tapped entry when clicks are allowed. updateData
 * replaces the list, and its two-argument form also sets the click flag. Both forms redraw every
 * cell, so the flag applies to all rows at once.
 */
package com.fenvaro.weather.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import ixsanix.app.weather.base.entities.LifeIndexEntity;

import com.fenvaro.weather.R;
import com.fenvaro.weather.utils.ActionStartUtil;
import com.fenvaro.weather.utils.UITool;
import com.fenvaro.weather.utils.WeatherTool;

import java.util.List;

public class HealthGridAdapter extends RecyclerView.Adapter {

    public List<LifeIndexEntity> mData;
    /**
     * Read on each bind; changing it through updateData makes sure bound cells are redrawn with
     * the new setting.
     */
    public boolean canClickItem = true;

    @Override
    public int getItemCount() {
        return WeatherTool.isEmpty(mData) ? 0 : mData.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_health_life, parent, false);
        return new HealthGridAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final LifeIndexEntity lifeIndex = mData.get(position);
        int iconRes = UITool.getActivityWeatherIcon(lifeIndex.getType());
        // When getActivityWeatherIcon returns -1, the icon is hidden with GONE, so it takes up no
        // space in the cell.
        if (iconRes != -1) {
            ((ViewHolder) holder).mImage.setVisibility(View.VISIBLE);
            ((ViewHolder) holder).mImage.setImageResource(iconRes);
        } else {
            ((ViewHolder) holder).mImage.setVisibility(View.GONE);
        }
        ((ViewHolder) holder).mTitle.setText(lifeIndex.getTitle());
        ((ViewHolder) holder).mValue.setText(lifeIndex.getValue());

        // A recycled cell may still hold a listener from an earlier bind, so the else branch
        // removes it and resets clickable, which setOnClickListener had turned on.
        if (canClickItem)
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail screen is started from the cell view's context, captured when the
                    // holder was created.
                    ActionStartUtil.actionStartHealthItem(((ViewHolder) holder).mContext, lifeIndex);
                }
            });
        else {
            holder.itemView.setOnClickListener(null);
            holder.itemView.setClickable(false);
        }
    }

    public void updateData(List<LifeIndexEntity> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void updateData(List<LifeIndexEntity> data, boolean canClickItem) {
        mData = data;
        this.canClickItem = canClickItem;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public Context mContext;
        public TextView mTitle;
        public TextView mValue;
        public AppCompatImageView mImage;

        public ViewHolder(View itemView) {
            super(itemView);
            mContext = itemView.getContext();
            mTitle = itemView.findViewById(R.id.tv_title);
            mValue = itemView.findViewById(R.id.tv_value);
            mImage = itemView.findViewById(R.id.iv_icon);
        }
    }
}
