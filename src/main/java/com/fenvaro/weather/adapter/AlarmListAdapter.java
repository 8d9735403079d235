/*
 * Shows weather alerts as rows with a title, a summary, a source line and a tinted icon, and
 * passes the tapped alert to the listener given at construction. Data arrives through updateData,
 * which replaces the list reference and redraws every row. getItemCount and onBindViewHolder read
 * that same field, so the row count and the bound rows both come from the latest list handed in.
 */
package com.fenvaro.weather.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import ixsanix.app.weather.base.entities.WeatherAlertEntity;

import com.fenvaro.weather.R;
import com.fenvaro.weather.utils.WeatherTool;

import java.util.List;

public class AlarmListAdapter extends RecyclerView.Adapter {

    public OnItemClickListener onItemClickListener;
    /**
     * Held by reference exactly as passed to updateData; the adapter shows zero rows while
     * WeatherTool.isEmpty reports it empty.
     */
    public List<WeatherAlertEntity> mData;

    public AlarmListAdapter(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return WeatherTool.isEmpty(mData) ? 0 : mData.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_alarms, parent, false);
        return new AlarmListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final WeatherAlertEntity alertEntity = mData.get(position);
        AlarmListAdapter.ViewHolder viewHolder = (AlarmListAdapter.ViewHolder) holder;
        viewHolder.mTitle.setText(alertEntity.getTitle());
        viewHolder.mSubTitle.setText(alertEntity.getSummary());
        // The source line is the localized prefix, one space, then the alert's source, so a prefix
        // "Source:" and a source "X" show as "Source: X".
        String source = viewHolder.mContext.getString(R.string.co_source) + " " + alertEntity.getSource();
        viewHolder.mSourceText.setText(source);
        Drawable drawable = ContextCompat.getDrawable(viewHolder.mContext, R.mipmap.ic_alarm_small01);
        // A null drawable goes to setImageDrawable unchanged, which clears the image. Otherwise
        // mutate gives this row its own drawable state, so tinting one row does not recolor icons
        // loaded from the same resource in other rows.
        if (drawable != null) {
            // tint the alarm icon with the alert's color
            drawable = drawable.mutate();
            // Color.parseColor expects a color string such as "#FF0000" and throws
            // IllegalArgumentException for text it cannot parse.
            DrawableCompat.setTint(drawable, Color.parseColor(alertEntity.getColor()));
        }
        viewHolder.mImage.setImageDrawable(drawable);

        // A new listener is made on each bind and captures this row's alert, so a recycled holder
        // reports the item it currently shows.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(alertEntity);
            }
        });
    }

    public void updateData(List<WeatherAlertEntity> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Looks up its child views once at creation so that binds only set values; mContext is the
     * item view's context and is used for the string and drawable lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public Context mContext;
        public TextView mTitle;
        public TextView mSubTitle;
        public TextView mSourceText;
        public AppCompatImageView mImage;

        public ViewHolder(View itemView) {
            super(itemView);
            mContext = itemView.getContext();
            mTitle = itemView.findViewById(R.id.tv_summary_title);
            mSubTitle = itemView.findViewById(R.id.tv_summary);
            mSourceText = itemView.findViewById(R.id.tv_source);
            mImage = itemView.findViewById(R.id.iv_color_item);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(WeatherAlertEntity entity);
    }
}
