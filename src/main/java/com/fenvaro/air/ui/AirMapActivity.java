/*
 * Shows the air-quality map full screen with transparent system bars. It lays out the map screen
 * and reads the light flag and the coordinates from the launching Intent. It styles the back
 * button and title, then hands the location to an AirMapModel set to full state. Right-to-left
 * locales flip the back arrow and align the title to the start. The back button goes through
 * onBackPressed, so normal back handling applies.
 */
package com.fenvaro.air.ui;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import lib.air.core.Drawables;
import lib.air.core.Ids;
import lib.air.core.Layouts;
import lib.air.core.model.AirMapModel;

import java.util.Locale;

public class AirMapActivity extends AppCompatActivity {

    /**
     * Intent extra key for the light flag; when the extra is missing, onCreate treats the screen
     * as light.
     */
    public static final java.lang.String IS_LIGHT = "isLight";

    public boolean isLight ;
    public boolean isRtl;

    public AirMapModel airMapModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.air_activity_map);
        // Derived from the default locale rather than from the view hierarchy, so it is known
        // before any view is laid out.
        isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
                == View.LAYOUT_DIRECTION_RTL ;

        isLight = getIntent().getBooleanExtra(IS_LIGHT, true);
        View rootView = this.findViewById(Ids.root_view);
        ImageView backBtn = findViewById(Ids.btn_back);
        TextView title = findViewById(Ids.tv_title_map);

        // From Lollipop on, the window draws its own bar backgrounds and both bars are made
        // transparent; older versions fall back to the translucent flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);

        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        // Content is laid out behind both bars and the bars are asked for dark icons, which
        // matches the white background set just below.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        |View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        |View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);


        rootView.setBackgroundColor(Color.WHITE);
        getWindow().setBackgroundDrawable(getDrawable(android.R.color.white));
        backBtn.setImageResource(Drawables.air_btn_black_return);
        // In right-to-left locales the back arrow image is turned half a circle so it points the
        // other way.
        if (isRtl) {
            backBtn.setRotation(180f);
            title.setGravity(Gravity.START|Gravity.CENTER_VERTICAL);
        }
        title.setTextColor(Color.BLACK);
        // Built only after the content view exists, since the model works on this activity's views
        // and fragment manager.
        airMapModel = new AirMapModel(AirMapActivity.this, getSupportFragmentManager(),isLight);
        airMapModel.setFullState(true);
        // Without the LAT and LNG extras the map opens at these fixed coordinates.
        double lat = getIntent().getDoubleExtra("LAT", 22.233659);
        double lng = getIntent().getDoubleExtra("LNG", 113.513841);
        airMapModel.setLocation(lat,lng);


        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AirMapActivity.this.onBackPressed();
            }
        });

    }
}
