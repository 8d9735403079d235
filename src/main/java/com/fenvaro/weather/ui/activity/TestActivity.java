/*
 * Shrinks and slides an avatar icon as a collapsing app bar scrolls. onCreate binds the views,
 * registers the offset listener and computes a scale factor; the listener then applies it in
 * proportion to scroll progress.
 */
package com.fenvaro.weather.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenvaro.weather.R;
import com.fenvaro.weather.base.BaseActivity;
import app.events.AppBarOffsetListener;
import com.fenvaro.weather.utils.DisplayUtil;
import com.google.android.material.appbar.AppBarLayout;

public class TestActivity extends BaseActivity {

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, TestActivity.class));
    }

    public AppBarLayout mAppBarLayout;
    public TextView mTitleText;
    public AppCompatImageView mImageIcon, mImageIcon2;

    public float scale = 1.0f;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_test);

        mAppBarLayout = findViewById(R.id.appbar);
        mTitleText = findViewById(R.id.title_text);
        mImageIcon = findViewById(R.id.user_avatar_iv);
        mImageIcon2 = findViewById(R.id.user_avatar_iv_2);

        mAppBarLayout.addOnOffsetChangedListener(mAppBarStateChangeListener);

        // scale is the fraction of size lost at full collapse: 20/70 ≈ 0.286, so a fully collapsed
        // icon ends at about 71% size.
        float currentWidth = DisplayUtil.dp2px(20);
        float loseWidth = DisplayUtil.dp2px(70);
        scale = currentWidth / loseWidth;
    }

    public AppBarOffsetListener mAppBarStateChangeListener = new AppBarOffsetListener() {
        @Override
        public void onStateChanged(AppBarLayout appBarLayout, AppBarState state, int i) {
            // The icon slides right only once the offset passes half its width. For example, a 100
            // px icon at offset -80 moves 30 px.
            int width = Math.abs(i) - mImageIcon.getWidth() / 2;
            if (width > 0){
                mImageIcon.setTranslationX(width);
            }

            // Progress runs from 0 when expanded to 1 when fully collapsed, since the offset is
            // negative and bounded by the total scroll range.
            float progress = (Math.abs(i)) / (appBarLayout.getTotalScrollRange() * 1.f);
            mImageIcon.setScaleX(1f - scale * progress);
            mImageIcon.setScaleY(1f - scale * progress);
        }

    };

    @Override
    public void onAppInfoLoaded() {

    }
}
