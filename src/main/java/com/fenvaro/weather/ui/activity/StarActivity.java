/*
 * Shows a full-screen star animation. onCreate inflates the layout and binds the white star view;
 * onStart starts its animation and onStop stops it, so it runs only while the screen is visible.
 */
package com.fenvaro.weather.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenvaro.weather.R;
import com.fenvaro.weather.base.BaseActivity;
import com.fenvaro.weather.widget.anim.star.AnimatedStarsView;

public class StarActivity extends BaseActivity {

    public AnimatedStarsView mStar;
    public AnimatedStarsView mWhiteStar;

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, StarActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star);

        // Only the white star view is bound. onStart and onStop dereference it, so the layout must
        // contain stars_white.
        mWhiteStar = findViewById(R.id.stars_white);
    }

    @Override
    public void onStart() {
        super.onStart();
        mWhiteStar.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mWhiteStar.onStop();
    }

    @Override
    public void onAppInfoLoaded() {

    }
}
