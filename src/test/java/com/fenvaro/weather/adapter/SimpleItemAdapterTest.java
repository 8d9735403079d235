/*
 * Gives a SimpleItemAdapter two beans of icon, title and value, then creates and binds a holder
 * for position 1 under a plain FrameLayout parent. It checks that the title and content views show
 * the second bean's strings.
 */
package com.fenvaro.weather.adapter;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;

import com.fenvaro.weather.R;
import com.fenvaro.weather.bean.SimpleItemBean;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SimpleItemAdapterTest {

    @Test
    public void eachRowShowsItsTitleAndValue() {
        SimpleItemAdapter adapter = new SimpleItemAdapter();
        // Arrays.asList has a fixed size, so the adapter is handed a growable copy.
        adapter.setNewData(new ArrayList<>(Arrays.asList(
                new SimpleItemBean(R.mipmap.ic_hour14_rain, "Rain", "2 mm"),
                new SimpleItemBean(R.mipmap.ic_hour16_snow, "Snow", "0 mm"))));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // Position 1 is used so the check reads the second bean, and the view type comes from the
        // adapter for that position.
        BaseViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(1));
        adapter.bindViewHolder(holder, 1);
        assertEquals("Snow", ((TextView) holder.itemView.findViewById(R.id.item_current_title)).getText().toString());
        assertEquals("0 mm", ((TextView) holder.itemView.findViewById(R.id.item_current_content)).getText().toString());
    }
}
