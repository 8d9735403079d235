/*
 * Lists notification styles as preview images with names and marks the chosen one. A row shows the
 * selected mark only when notifications are enabled in SettingConfigure and the stored
 * notification position equals that row's adapter position. The stored value is therefore compared
 * as a list index.
 */
package com.fenvaro.weather.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvaro.weather.R;
import com.fenvaro.weather.bean.NotificationBean;
import com.fenvaro.weather.utils.SettingConfigure;

import java.util.List;

public class NotificationAdapter extends BaseQuickAdapter<NotificationBean, BaseViewHolder> {

    public NotificationAdapter(List<NotificationBean> data) {
        super(R.layout.item_recycler_notification, data);
    }

    @Override
    public void convert(BaseViewHolder helper, NotificationBean item) {
        AppCompatImageView background = helper.getView(R.id.item_image);
        background.setImageResource(item.backgroundId);
        TextView name = helper.getView(R.id.item_name);
        name.setText(item.name);
        ImageView selected = helper.getView(R.id.item_selected);
        // Every branch sets the visibility explicitly, because holders are recycled and may still
        // show the mark from another row.
        if (SettingConfigure.isNotification()) {
            if (SettingConfigure.getNotifyPosition() == helper.getAdapterPosition()) {
                selected.setVisibility(View.VISIBLE);
            } else {
                selected.setVisibility(View.GONE);
            }
        } else {
            selected.setVisibility(View.GONE);
        }
    }
}
