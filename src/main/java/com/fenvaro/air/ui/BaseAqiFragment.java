/*
 * Fragment version of the air-quality details screen. onCreateView inflates the layout, reads the
 * subclass values and at once styles the background, back icon and title. It then posts the model
 * setup to a static Handler 100 ms later. The delayed task builds the map and widget models on the
 * fragment's root view and child fragment manager, and only then attaches the back listener.
 * onDestroyView drops the pending task so it cannot run against a torn-down view.
 */
package com.fenvaro.air.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import lib.air.core.Ids;
import lib.air.core.Layouts;
import lib.air.core.model.AirMapModel;
import lib.air.core.model.AirWidgetModel;

import java.util.Locale;

public abstract class BaseAqiFragment extends Fragment {
    public AirMapModel mAirMapModel;
    public AirWidgetModel mAirWidgetModel;
    public boolean isLight;
    public double mLat;
    public double mLng;
    public boolean isRtl;
    public View rootView;

    public String cityName;
    /**
     * Created when the class loads, so it is bound to the Looper of that thread and shared by
     * every instance.
     */
    public static Handler mHandler = new Handler();
    /**
     * These three static fields are overwritten by each instance in initViewAndData, so they hold
     * the values of whichever fragment created its view last.
     */
    public static Drawable mDrawable;
    public static int mTextColor = -1;
    public static int mReturnIconId = -1;
    public AppCompatImageButton mBackBtn;
    public ViewGroup mBannerAdView;

    /**
     * Runs about 100 ms after onCreateView; until then both models and the back listener are
     * absent.
     */
    public Runnable mUIRunnable = new Runnable() {
        @Override
        public void run() {
            //初始化NestedScrollView
            mAirMapModel = new AirMapModel(rootView,getChildFragmentManager(),isLight);
            NestedScrollView nestedScrollView = (NestedScrollView) rootView.findViewById(Ids.nested_scroll);
            mAirMapModel.setScrollView(nestedScrollView);
            mAirMapModel.setLocation(mLat,mLng);
            // 初始化widget
            mAirWidgetModel = new AirWidgetModel(rootView,isLight,cityName,getWordColor(),mLat,mLng);
            mAirWidgetModel.setLocation(mLat, mLng);

            // The back listener is attached last, so a tap before this task runs does nothing.
            onEventListening();
        }
    };

    public abstract String getCityName();
    public abstract double[] getLatLng();
    public abstract boolean isDayLight();
    public abstract Drawable getBackground();
    public abstract int getWordColor();
    public abstract int getReturnIconResource();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(Layouts.air_layout_air_quality, container, false);
        // Taken from the default locale; here it only decides whether the back icon is mirrored.
        isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
                == View.LAYOUT_DIRECTION_RTL;

        // Must run after rootView is assigned, since every lookup in it goes through rootView.
        initViewAndData();


        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initViewAndData() {
        //初始化数据
        isLight = isDayLight();
        // getLatLng must return latitude at index 0 and longitude at index 1.
        double[] latLng = getLatLng();
        mLat = latLng[0];
        mLng = latLng[1];
        cityName = getCityName();
        mDrawable = getBackground();
        mTextColor  = getWordColor();
        mReturnIconId =getReturnIconResource();
        View mRootView = rootView.findViewById(Ids.root_view);
        mBannerAdView = (ViewGroup) rootView.findViewById(Ids.bottom_banner_ad);
        mBackBtn = (AppCompatImageButton) rootView.findViewById(Ids.btn_back);

        //初始化Button
        mRootView.setBackground(getBackground());
        mBackBtn.setImageResource(getReturnIconResource());
        // Right-to-left locales get the back icon turned half a circle.
        if (isRtl){
            mBackBtn.setRotation(180f);
        }
        TextView title = rootView.findViewById(Ids.tv_title_map);
        title.setTextColor(getWordColor());

        // Setup is deferred by 100 ms on the static Handler; onDestroyView removes this callback
        // if the view goes away first.
        mHandler.postDelayed(mUIRunnable,100);
    }



    @Override
    public void onResume() {
        super.onResume();
        // onResume can come before the delayed setup has run, in which case the map model does not
        // get that call.
        if (mAirMapModel !=null) {
            mAirMapModel.onResume();
        }
    }

    @Override
    public void onDestroyView() {
        // Removed before the view is destroyed so the delayed setup cannot build models on a
        // detached view.
        mHandler.removeCallbacks(mUIRunnable);
        super.onDestroyView();
    }

    // 监听返回按钮
    private void onEventListening() {
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity() is null once the fragment is detached, so the tap is ignored then.
                if (getActivity()!=null) {
                    getActivity().onBackPressed();
                }
            }
        });
    }


    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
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


}
