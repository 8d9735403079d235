/*
 * Plays a Lottie animation driven by a JsonAnimBean that holds an assets folder, a JSON name and a
 * fallback image resource. setJsonAnimBean loads the animation to loop forever, playAnimation
 * reloads it from the bean before playing, and cancelAnimation stops it and shows the static
 * image. Exceptions from play and cancel are printed, not thrown.
 */
package com.fenvaro.weather.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.RenderMode;
import com.fenvaro.weather.bean.JsonAnimBean;

public class LottieAnimationImageView extends LottieAnimationView {

    public LottieAnimationImageView(Context context) {
        super(context);
    }

    public LottieAnimationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LottieAnimationImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public JsonAnimBean jsonAnimBean;

    public interface LottieOnJsonLoadedListener{
        void onCompositionLoaded();
    }

    public LottieOnJsonLoadedListener jsonLoadedListener;
    /**
     * Holds one listener; a later call replaces the earlier one.
     */
    public void addLottieJsonLoadedListener(LottieOnJsonLoadedListener jsonLoadedListener){
        this.jsonLoadedListener = jsonLoadedListener;
    }
    @Override
    public void cancelAnimation() {
        try {
            super.cancelAnimation();
            if(jsonAnimBean != null) {
                // The image resource replaces the animation drawable, which is why playAnimation
                // reloads the folder and JSON before playing.
                setImageResource(jsonAnimBean.mResId);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void playAnimation() {
        try {
            if(jsonAnimBean != null) {
                setImageAssetsFolder(jsonAnimBean.mFolderName);
                setAnimation(jsonAnimBean.mJsonName);
            }
            super.playAnimation();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void setComposition(LottieComposition composition) {
        // The listener runs after every composition is applied, not just the first.
        super.setComposition(composition);
        if(jsonLoadedListener != null) {
            jsonLoadedListener.onCompositionLoaded();
        }
    }

    public void setJsonAnimBean(JsonAnimBean animBean) {
        // animBean must not be null, as it is dereferenced straight away.
        this.jsonAnimBean = animBean;
        setImageAssetsFolder(animBean.mFolderName);
        setAnimation(animBean.mJsonName);
        setRepeatCount(LottieDrawable.INFINITE);
        setScaleX(1.0f);
        setScaleY(1.0f);
        setRenderMode(RenderMode.HARDWARE);
    }
}
