/*
 * Backs a popup menu list, drawing each MenuItemBean as text with an optional icon and reusing row
 * views through a ViewHolder stored in the view tag. The views of the row bound at position 0 are
 * also kept in public fields. This lets startLocationAnim and stopLocationAnim spin that row's
 * icon and switch its text between the locating string and the find-my-location string.
 */
package com.fenvaro.weather.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenvaro.weather.R;
import com.fenvaro.weather.bean.MenuItemBean;

import java.util.List;

public class MenuListAdapter<T> extends BaseAdapter {

    public List<MenuItemBean<T>> mData;
    public LayoutInflater inflater;
    /**
     * Applies to every row; when it is false, icons are hidden and no image resource is read.
     */
    public boolean showIcon;

    public MenuListAdapter(Context context, boolean showIcon, List<MenuItemBean<T>> data) {
        this.showIcon = showIcon;
        this.mData = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply positions, so an id changes whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // With a null parent, the inflater does not apply the layout params from the row's XML
            // root.
            convertView = inflater.inflate(R.layout.item_menu_popup_window, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.textView.setText(mData.get(position).name);
        holder.imageView.setVisibility(showIcon ? View.VISIBLE : View.GONE);
        if (showIcon) holder.imageView.setImageResource(mData.get(position).icon);
        // Only the views last bound at position 0 are remembered; if that row view is later reused
        // for another position, these fields still point to it.
        if (position == 0) {
            textView = holder.textView;
            imageView = holder.imageView;
        }
        return convertView;
    }

    public class ViewHolder {
        public TextView textView;
        public AppCompatImageView imageView;

        public ViewHolder(View convertView) {
            textView = (TextView) convertView.findViewById(R.id.item_text);
            imageView = (AppCompatImageView) convertView.findViewById(R.id.item_icon);
        }
    }

    public TextView textView;
    public ImageView imageView;

    /**
     * Does nothing if no row has been bound yet; the rotation keeps running on the first row's
     * icon until stopLocationAnim clears it.
     */
    public void startLocationAnim(Context context) {
        if (null != imageView) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.rotate_anim);
            imageView.setAnimation(animation);
            imageView.startAnimation(animation);
        }
        if (null != textView) {
            textView.setText(context.getString(R.string.co_locating));
        }
    }

    public void stopLocationAnim(Context context) {
        if (null != imageView) {
            imageView.clearAnimation();
        }
        if (null != textView) {
            textView.setText(context.getString(R.string.co_find_my_location));
        }
    }
}
