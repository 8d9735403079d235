/*
 * Base screen for air-quality details whose subclasses supply the city, coordinates, light flag
 * and colours. onCreate only sets the layout. The real setup runs in onPostCreate: it reads the
 * subclass values, builds the map and widget models on this activity and wires the back button.
 * Any ACTION_DOWN outside a focused EditText hides the soft keyboard, and the touch is then
 * dispatched as usual.
 */
package com.fenvaro.air.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.widget.NestedScrollView;

import lib.air.core.Ids;
import lib.air.core.Layouts;
import lib.air.core.model.AirMapModel;
import lib.air.core.model.AirWidgetModel;
import lib.air.core.util.AqiFormatter;

import java.util.Locale;

public abstract class BaseAqiActivity extends AppCompatActivity {
    public AirMapModel airMapModel;
    public AirWidgetModel airWidgetModel;
    public boolean isLight;
    public double lat;
    public double lng;

    public String cityName;
    public static Drawable mDrawable;
    public static int mTextColor = -1;
    public static int mReturnIconId = -1;
    public AppCompatImageButton backBtn;
    private final Runnable initTask;

    static {
        new Handler();
    }

    /**
     * The setup task is created per instance here and run later from onPostCreate, once the
     * content view is set and findViewById can resolve the ids.
     */
    public BaseAqiActivity() {
        // 界面初始化任务：在onPostCreate中执行
        initTask = new Runnable() {
            @Override
            public void run() {
                // The subclass getters run first because every model below is built from their
                // results; getLatLng must return at least two values, with latitude at index 0 and
                // longitude at index 1.
                cityName = getCityName();
                double[] latLng = getLatLng();
                lat = latLng[0];
                lng = latLng[1];
                isLight = isDayLight();

                // 初始化NestedScrollView
                airMapModel = new AirMapModel(BaseAqiActivity.this, getSupportFragmentManager(),isLight);
                NestedScrollView nestedScrollView = (NestedScrollView) BaseAqiActivity.this.findViewById(Ids.nested_scroll);
                airMapModel.setScrollView(nestedScrollView);
                airMapModel.setLocation(lat, lng);

                // The widget model gets the same light flag and coordinates as the map model, plus
                // the subclass word colour.
                airWidgetModel = new AirWidgetModel(BaseAqiActivity.this,isLight,cityName,getWordColor(),lat,lng);
                airWidgetModel.setLocation(lat, lng);

                // 初始化Button
                backBtn = (AppCompatImageButton) findViewById(Ids.btn_back);
                // Must follow the findViewById above, since setBackListener uses backBtn directly.
                setBackListener();

            }
        };
    }

    public abstract String getCityName();
    public abstract double[] getLatLng();
    public abstract boolean isDayLight();
    public abstract Drawable getBackground();
    public abstract int getWordColor();
    public abstract int getReturnIconResource();


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the start of a gesture is checked, so a drag that begins inside the field and ends
        // outside it keeps the keyboard open.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                AqiFormatter.hideKeyboard(this);
            }
        }
        // The event is always passed on, whether or not the keyboard was hidden.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when v is an EditText and the touch falls outside its window bounds; edges
     * count as outside because the tests are strict. For a field at left 100, top 400, 200 wide
     * and 50 high, a touch at (150, 420) gives false and one at (350, 420) gives true.
     */
    public final boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }



    /**
     * Back here closes the activity with finish() instead of going through onBackPressed.
     */
    public final void setBackListener() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(Layouts.air_layout_air_quality);
        TextUtils.getLayoutDirectionFromLocale(Locale.getDefault());
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate has set the layout, so every id used by the task is looked up in
        // this activity's content.
        initTask.run();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The model exists only once the setup task has run.
        if (airMapModel !=null) {
            airMapModel.onResume();
        }
    }

}
