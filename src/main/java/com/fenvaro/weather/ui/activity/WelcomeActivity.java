/*
 * Shows a full-screen splash that closes itself after a fixed delay with no exit animation.
 * onCreate registers the activity with ActivityStackManager, hides the system bars, lets content
 * draw into display cutouts on API 28 and above, and posts a Runnable that calls finish. onDestroy
 * removes that Runnable.
 */
package com.fenvaro.weather.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvaro.weather.utils.ActivityStackManager;

public class WelcomeActivity extends AppCompatActivity {

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, WelcomeActivity.class));
    }

    @Override
    public void finish() {
        super.finish();
        // Zero animation resources turn off the exit transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStackManager.getInstance().addActivity(this);
       //加入下列代码实现全屏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        // The first call clears any earlier flags; this one lays content out behind the bars and
        // hides both the status and navigation bars.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN

        );
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //兼容刘海屏
        final Window window = getWindow();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {//9.0
            WindowManager.LayoutParams lp = window.getAttributes();
            // Content may extend into the cutout along the short screen edges.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;//全屏显示，允许绘制到刘海区域
            getWindow().setAttributes(lp);
        }
        // Closes the screen after 1288 ms, about 1.3 seconds.
        handler.postDelayed(runnable, 1288);
    }

    public Handler handler = new Handler();
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            finish();
        }
    };

    @Override
    public void onDestroy() {
        // Drops the pending finish if the activity is destroyed early, so the Runnable never runs
        // on a dead activity.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }
}
