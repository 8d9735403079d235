/*
 * Shows one life-index entry on its own screen: its icon, name, title and an optional description.
 * The screen sits over a blurred background that cross-fades when the shared view model publishes
 * a changed bitmap, and a gray-styled native ad sits at the bottom. The entry arrives as a
 * Parcelable extra, and init must find the views before onCreate fills them.
 */
package com.fenvaro.weather.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.ChangeBounds;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import ixsanix.app.weather.base.entities.LifeIndexEntity;

import androidx.core.util.Pair;

import com.fenvaro.weather.R;
import com.fenvaro.weather.base.BaseActivity;
import com.fenvaro.weather.utils.UITool;

import ads.library.core.base.nativead.NativeAdManager;
import ads.library.core.base.nativead.NativeAdStyle;

public class HealthItemActivity extends BaseActivity {
    public TextView mTitleText;
    public AppCompatImageView mHealthImage;
    public TextView mHealthTitleText;
    public TextView mHealthDescText;
    public LifeIndexEntity mEntity;

    /**
     * The entry travels as the "health_entity" Parcelable extra; unlike the overload below, no
     * FLAG_ACTIVITY_NEW_TASK is set.
     */
    public static void actionStart(Context context, LifeIndexEntity entity) {
        Intent intent = new Intent(context, HealthItemActivity.class);
        intent.putExtra("health_entity", entity);
        context.startActivity(intent);
    }

    /**
     * The context is cast to Activity to build the scene transition, so a non-Activity context
     * throws ClassCastException; each pair links a shared view to its transition name.
     */
    public static void actionStart(Context context, LifeIndexEntity entity, Pair<View, String>... pairs) {
        Intent intent = new Intent(context, HealthItemActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("health_entity", entity);
        ContextCompat.startActivity(context, intent,
                ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, pairs).toBundle());
    }

    @Override
    public void onAppInfoLoaded() {
        // Relies on mGiftViewRoot and mGiftSwitchView, which init has already looked up.
        showGiftAdView();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_detail);
        // init runs before the extra is read because it finds the views written to below.
        init();
        mEntity = getIntent().getParcelableExtra("health_entity");
        // Without an entry, every view keeps its layout defaults.
        if (mEntity != null) {
            // The icon comes from the same type-to-icon lookup that HealthActivity uses to filter
            // its grid.
            mHealthImage.setImageResource(UITool.getActivityWeatherIcon(mEntity.getType()));
            mTitleText.setText(mEntity.getName());
            mHealthTitleText.setText(mEntity.getTitle());
            // TextUtils.isEmpty treats null and "" alike, so either one hides the description view
            // instead of leaving a blank line.
            if (!TextUtils.isEmpty(mEntity.getDescription())) {
                mHealthDescText.setText(mEntity.getDescription());
                mHealthDescText.setVisibility(View.VISIBLE);
            } else {
                mHealthDescText.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void setupWindowAnimations() {
        ChangeBounds fade = new ChangeBounds();
        fade.setDuration(500);
        fade.excludeTarget(android.R.id.statusBarBackground, true);
        getWindow().setAllowEnterTransitionOverlap(false);
        getWindow().setAllowReturnTransitionOverlap(false);
        getWindow().setEnterTransition(fade);
    }

    /**
     * Finds the views, wires the back button, subscribes to background changes and requests the
     * bottom native ad.
     */
    private void init() {
        mGiftViewRoot = findViewById(R.id.ad_switch_view);
        mGiftSwitchView = findViewById(R.id.iv_gift_cover);
        View backView = findViewById(R.id.btn_return);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // In right-to-left layouts the back arrow is turned 180 degrees.
        if (isRtl) {
            backView.setRotation(180);
        }
        mBlurBackgroundView = findViewById(R.id.blur_image);
        mWeatherViewModel.getBackgroundBitmap().observe(this, wb -> {
            // Unchanged bitmaps are skipped, and a previous TransitionDrawable's layer 1 becomes
            // the new start so fades never nest, as in HealthActivity.
            if (!wb.isChange) return;
            TransitionDrawable td;
            BitmapDrawable blurDrawable = new BitmapDrawable(getResources(), wb.bitmap);
            Drawable front = mBlurBackgroundView.getDrawable();
            if (front instanceof TransitionDrawable) {
                front = ((TransitionDrawable) front).getDrawable(1);
            }
            if (front != null) {
                td = new TransitionDrawable(new Drawable[]{front, blurDrawable});
                mBlurBackgroundView.setImageDrawable(td);
                // Fades to the new bitmap over 1000 ms; with no current drawable, the bitmap is
                // set directly instead.
                td.startTransition(1000);
            } else {
                mBlurBackgroundView.setImageBitmap(wb.bitmap);
            }
        });
        mTitleText = findViewById(R.id.tv_title);
        mHealthImage = findViewById(R.id.iv_health);
        mHealthTitleText = findViewById(R.id.tv_health_title);
        mHealthDescText = findViewById(R.id.tv_health_desc);

        ViewGroup nativeAdContainer = findViewById(R.id.native_bottom_ad);
        // The title, hint, body and action text of the ad are all set to gray before the style is
        // built and passed to the ad manager along with the container.
        NativeAdStyle.Builder styleBuilder = new NativeAdStyle.Builder();
        styleBuilder.setTitleColor(Color.GRAY);
        styleBuilder.setHintColor(Color.GRAY);
        styleBuilder.setBodyColor(Color.GRAY);
        styleBuilder.setActionColor(Color.GRAY);
        NativeAdStyle config = styleBuilder.build();
        NativeAdManager.getInstance().showNativeAd(this, nativeAdContainer, 2, config, null);
    }


}
