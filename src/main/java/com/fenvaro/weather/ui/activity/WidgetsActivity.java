/*
 * Shows the widget style picker over a blurred weather background. actionStart launches the
 * screen, and onCreate inflates the layout and hands off to initViewsEvent. initViewsEvent wires
 * the gift views and the back button, subscribes to the view model's background bitmap and puts
 * WidgetStyleFragment into the widget_fragment container. The nested fragment tells the library
 * picker which app widget provider classes to use for the auto and 5x2 styles. Analytics sessions
 * are opened in onResume and closed in onPause.
 */
package com.fenvaro.weather.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import ixsanix.lib.appwidget.widgetall.WidgetAllStyleFragment;
import ixsanix.lib.appwidget.widgetauto.WidgetAutoImp;
import ixsanix.lib.appwidget.widgetstyle5x2.WidgetStyle5x2Imp;

import androidx.fragment.app.FragmentTransaction;

import com.fenvaro.weather.R;
import com.fenvaro.weather.base.BaseActivity;
import com.fenvaro.weather.bean.WeatherBackground;
import com.fenvaro.weather.ui.widget.WeatherWidget;
import com.fenvaro.weather.ui.widget.WeatherWidget5x2;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import app.main.GiftItem;

public class WidgetsActivity extends BaseActivity {

    /**
     * Binds the library's widget style picker to this app's own widget providers.
     */
    public static class WidgetStyleFragment extends WidgetAllStyleFragment {
        @Override
        public <T extends WidgetAutoImp> Class<T> getClassWidgetAuto() {
            // The cast goes through the raw Class type because Class<WeatherWidget> cannot be
            // converted directly to the caller's generic Class<T>, so the conversion is unchecked.
            return (Class<T>) (Class) WeatherWidget.class;
        }

        @Override
        public <T extends WidgetStyle5x2Imp> Class<T> getClassWidgetStyle5x2() {
            return (Class<T>) (Class) WeatherWidget5x2.class;
        }

        @Override
        public RecyclerView.ItemAnimator getItemAnimators() {
            return null;
        }
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, WidgetsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_widgets);

        initViewsEvent();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onAppInfoLoaded(ArrayList<GiftItem> applicationList) {
        super.onAppInfoLoaded(applicationList);
    }

    @Override
    public void onAppInfoLoaded() {
        // Runs once gift info has loaded and depends on mGiftViewRoot and mGiftSwitchView, which
        // initViewsEvent assigns during onCreate.
        showGiftAdView();
    }

    private void initViewsEvent() {
        // These inherited fields must be set here, before any onAppInfoLoaded callback calls
        // showGiftAdView.
        mGiftViewRoot = findViewById(R.id.ad_switch_view);
        mGiftSwitchView = findViewById(R.id.iv_gift_cover);

        View backBtn = findViewById(R.id.btn_return);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // In right-to-left layouts the back arrow is turned 180 degrees so it points toward the
        // start edge.
        if (isRtl) {
            backBtn.setRotation(180);
        }

        mBlurBackgroundView = findViewById(R.id.blur_image);
        mWeatherViewModel.getBackgroundBitmap().observe(this, new Observer<WeatherBackground>() {
            @Override
            public void onChanged(WeatherBackground background) {
                // Updates whose isChange flag is false are ignored, and the current background
                // stays in place.
                if (!background.isChange) {
                    return;
                }
                BitmapDrawable newBgDrawable = new BitmapDrawable(getResources(), background.bitmap);
                Drawable oldBgDrawable = mBlurBackgroundView.getDrawable();
                // If a crossfade is already showing, its layer 1 (the newer image) becomes the
                // start image, so each update fades from what is on screen and transitions are not
                // nested.
                if (oldBgDrawable instanceof TransitionDrawable) {
                    oldBgDrawable = ((TransitionDrawable) oldBgDrawable).getDrawable(1);
                }
                // On the first update there is no drawable yet, so the bitmap is set directly with
                // no fade; later updates crossfade over 1000 ms.
                if (oldBgDrawable != null) {
                    TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{oldBgDrawable, newBgDrawable});
                    mBlurBackgroundView.setImageDrawable(transitionDrawable);
                    transitionDrawable.startTransition(1000);
                } else {
                    mBlurBackgroundView.setImageBitmap(background.bitmap);
                }
            }
        });
        // replace swaps out any fragment already in the container, such as one restored after
        // recreation, for a fresh picker.
        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        fragmentManager
                .replace(R.id.widget_fragment, new WidgetStyleFragment());
        fragmentManager.commit();
    }
}
