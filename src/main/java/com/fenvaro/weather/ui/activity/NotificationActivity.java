/*
 * Lets the user choose one of four notification styles from a two-column grid. The choice is saved
 * as a position in SettingConfigure and announced through OverallObserver. The same screen watches
 * the shared weather view model and cross-fades its blurred background whenever a changed bitmap
 * arrives. onCreate sets the layout before initViewsEvents looks up views, wires listeners and
 * fills the adapter.
 */
package com.fenvaro.weather.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvaro.weather.R;
import com.fenvaro.weather.adapter.NotificationAdapter;
import com.fenvaro.weather.base.BaseActivity;
import com.fenvaro.weather.bean.NotificationBean;
import com.fenvaro.weather.bean.WeatherBackground;
import com.fenvaro.weather.listener.OverallObserver;
import com.fenvaro.weather.utils.SettingConfigure;

import java.util.ArrayList;
import java.util.List;

import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

public class NotificationActivity extends BaseActivity {
    /**
     * These ids are the first argument of each NotificationBean. The list is built in id order, so
     * an item's id equals its grid position.
     */
    public static final int DAILY_REALISTIC = 0;
    public static final int HOURLY_REALISTIC = 1;
    public static final int DAILY_SIMPLE_WHITE = 2;
    public static final int HOURLY_SIMPLE_WHITE = 3;

    public RecyclerView mRecyclerView;

    public NotificationAdapter mAdapter;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, NotificationActivity.class);
        context.startActivity(intent);
    }

    private void initViewsEvents() {
        mGiftViewRoot = findViewById(R.id.ad_switch_view);
        mGiftSwitchView = findViewById(R.id.iv_gift_cover);

        View mBtnReturn = findViewById(R.id.btn_return);
        mBtnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Turns the back arrow around for right-to-left layouts.
        if (isRtl)
            mBtnReturn.setRotation(180f);

        mBlurBackgroundView = findViewById(R.id.blur_image);
        //观察背景图的变化
        mWeatherViewModel.getBackgroundBitmap().observe(this, new Observer<WeatherBackground>() {
            @Override
            public void onChanged(WeatherBackground background) {
                // Updates marked as unchanged are skipped, so the same image does not restart the
                // fade.
                if (!background.isChange) {
                    return;
                }
                BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), background.bitmap);
                Drawable oldDrawble = mBlurBackgroundView.getDrawable();
                // If an earlier fade left a TransitionDrawable, its layer 1, the newer image,
                // becomes the start of the next fade, so transitions never nest.
                if (oldDrawble instanceof TransitionDrawable) {
                    oldDrawble = ((TransitionDrawable) oldDrawble).getDrawable(1);
                }
                if (oldDrawble != null) {
                    TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{
                            oldDrawble, bitmapDrawable
                    });
                    mBlurBackgroundView.setImageDrawable(transitionDrawable);
                    // Fades from the old image to the new one over 1000 ms.
                    transitionDrawable.startTransition(1000);
                } else {
                    // With no earlier drawable, as on the first update, the bitmap is set directly
                    // without a fade.
                    mBlurBackgroundView.setImageBitmap(background.bitmap);
                }
            }
        });

        List<NotificationBean> list = new ArrayList<>();
        list.add(new NotificationBean(DAILY_REALISTIC, getString(R.string.co_name_notification_3), R.mipmap.ic_notification_03));
        list.add(new NotificationBean(HOURLY_REALISTIC, getString(R.string.co_name_notification_4), R.mipmap.ic_notification_04));
        list.add(new NotificationBean(DAILY_SIMPLE_WHITE, getString(R.string.co_name_notification_1), R.mipmap.ic_notification_01));
        list.add(new NotificationBean(HOURLY_SIMPLE_WHITE, getString(R.string.co_name_notification_2), R.mipmap.ic_notification_02));

        mRecyclerView = findViewById(R.id.recycler_notification);
        // Two columns, so the four styles fill two rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mAdapter = new NotificationAdapter(list);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int notifyPosition = SettingConfigure.getNotifyPosition();
                // Tapping the style that is already selected does nothing and sends no broadcast.
                // Because positions equal ids, tapping the second cell stores 1
                // (HOURLY_REALISTIC).
                if (notifyPosition == position) return;
                mAdapter.notifyDataSetChanged();
                SettingConfigure.setNotifyPosition(position);

                // The new position is saved first, so listeners notified here can read it.
                OverallObserver.spreadNotificationChange();
            }
        });
    }

    @Override
    public void onAppInfoLoaded() {
        showGiftAdView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        initViewsEvents();
    }
}
