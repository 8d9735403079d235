/*
 * Draws simple current-condition rows, each made of an icon, a title and a content text taken
 * directly from a SimpleItemBean.
 */
package com.fenvaro.weather.adapter;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvaro.weather.R;
import com.fenvaro.weather.bean.SimpleItemBean;

public class SimpleItemAdapter extends BaseQuickAdapter<SimpleItemBean, BaseViewHolder> {

    public SimpleItemAdapter() {
        super(R.layout.item_recycler_now);
    }

    @Override
    public void convert(BaseViewHolder helper, SimpleItemBean item) {
        AppCompatImageView icon = helper.getView(R.id.item_current_icon);
        TextView title = helper.getView(R.id.item_current_title);
        TextView content = helper.getView(R.id.item_current_content);
        // iconId must be a drawable resource id, and the title and content appear exactly as the
        // bean holds them, with no formatting.
        icon.setImageResource(item.iconId);
        title.setText(item.title);
        content.setText(item.content);
    }
}
