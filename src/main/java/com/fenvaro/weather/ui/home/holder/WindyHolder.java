/*
 * Sizes the windy map image to fill the screen width. A tap on it opens RadarActivity for the
 * current city, with the image as a shared transition element.
 */
package com.fenvaro.weather.ui.home.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.core.util.Pair;

import com.fenvaro.weather.R;
import com.fenvaro.weather.ui.activity.RadarActivity;
import com.fenvaro.weather.utils.ActionStartUtil;
import com.fenvaro.weather.utils.DisplayUtil;
import com.fenvaro.weather.utils.SettingConfigure;

import com.chad.library.adapter.base.BaseViewHolder;

public class WindyHolder extends BaseHolder {

    public WindyHolder(Context context, BaseViewHolder helper) {
        super(context);
        this.mHelper = helper;
        initViews();
    }

    private void initViews() {
        AppCompatImageView mImageView = (AppCompatImageView) mHelper.getView(R.id.iv_weather_windy);
        int width = DisplayUtil.getScreenWidth(getContext());
        ViewGroup.LayoutParams params = mImageView.getLayoutParams();
        // Full screen width with a 720:400 aspect ratio
        params.width = width;
        // Float math, then truncation: a 1080 px screen gives 600 px, and a 1000 px screen gives
        // 555.55, which becomes 555.
        params.height = (int) (width * 400f / 720f);
        mImageView.setLayoutParams(params);
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image is paired with the windy transition name from resources so the target
                // activity can animate the same view.
                Pair<View, String>[] options = new Pair[]{
                        new Pair<>(mImageView, getContext().getString(R.string.transition_name_windy))};
                // The city is read at tap time, so a city changed after construction is still
                // used.
                int mCityID = SettingConfigure.getCurrentCityId();
                ActionStartUtil.actionStartWithAd(getContext(), RadarActivity.class,
                        mCityID, options);
            }
        });
    }

}
