/*
 * Shows a shareable summary of the current city's weather over a blurred backdrop and lets the
 * user send it as an image. onCreate resolves the current city's WeatherData and, only when one
 * exists, wires the views and calls requestData. requestData waits through the WeatherData
 * listener callbacks until the data is ready, then adds one ShareAllHolder view. The backdrop
 * follows the view model's background bitmap with a crossfade. The share button opens a waiting
 * dialog, captures the whole scroll view to a PNG file and hands it to a system chooser.
 */
package com.fenvaro.weather.ui.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;

import androidx.appcompat.app.AlertDialog;

import com.fenvaro.weather.R;
import com.fenvaro.weather.base.App;
import com.fenvaro.weather.base.BaseActivity;
import com.fenvaro.weather.bean.WeatherBackground;
import com.fenvaro.weather.utils.SettingConfigure;
import com.fenvaro.weather.utils.UITool;

import app.updates.WeatherData;

/**
 * Activity that help user to share weather
 */
public class ShareActivity extends BaseActivity implements WeatherData.WeatherDataListener {

    /**
     * Scroll container whose full content, not just the part on screen, becomes the shared
     * picture.
     */
    public NestedScrollView mNestedScrollView;
    /**
     * Share bar, made visible 500 ms after the share content is added.
     */
    public View mBottomShareView;
    public TextView mTitleText;
    public LinearLayout mShareContentView;
    public ContentLoadingProgressBar mProgressBar;
    /**
     * Data for the current city; it stays null when onCreate returns early, which onDestroy checks
     * for.
     */
    public WeatherData mWeatherData;

    /**
     * Use to start this activity
     *
     * @param context Context
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ShareActivity.class);
        context.startActivity(intent);
    }

    /**
     * Required by the listener interface; this screen does nothing with it.
     */
    @Override
    public void onAppInfoLoaded() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // -1 is treated as no current city, and returning here leaves the layout without click
        // listeners, observers or data.
        int currentCityId = SettingConfigure.getCurrentCityId();
        if (currentCityId == -1)
            return;
        mWeatherData = WeatherData.getInstance(currentCityId);
        // A null instance also ends setup, so initViews and requestData run only with a usable
        // WeatherData.
        if (mWeatherData == null)
            return;
        initViews();
        requestData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so the shared WeatherData stops calling back into this finished activity;
        // the field is null when onCreate returned early.
        if (mWeatherData != null) {
            mWeatherData.removeListener(this);
        }
    }

    private void initViews(){
        View backView = findViewById(R.id.btn_return);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareActivity.this.finish();
            }
        });
        // Mirrors the back arrow for right-to-left layouts.
        if (isRtl){
            backView.setRotation(180f);
        }
        mBottomShareView = findViewById(R.id.share_view_bottom);
        mTitleText = findViewById(R.id.tv_title);
        mBlurBackgroundView = findViewById(R.id.blur_image);
        mShareContentView = findViewById(R.id.share_content_linear);
        mProgressBar = findViewById(R.id.progress_circular);
        mNestedScrollView=findViewById(R.id.scroll_view);
        // Bottom padding equals the navigation height from App, so the last content can scroll up
        // past that area.
        mNestedScrollView.setPadding(0,0,0, App.getInstance().getNavHeight());
        mWeatherViewModel.getBackgroundBitmap().observe(this, new Observer<WeatherBackground>() {
            @Override
            public void onChanged(WeatherBackground weatherBackground) {
                // Backgrounds not flagged as changed are skipped, and the current image is left as
                // is.
                if (!weatherBackground.isChange)
                    return;
                BitmapDrawable background = new BitmapDrawable(getResources(), weatherBackground.bitmap);
                Drawable currentDrawable = mBlurBackgroundView.getDrawable();
                // After an earlier fade, layer 1 holds the latest image. Taking it keeps each new
                // TransitionDrawable at two plain layers instead of nesting older transitions
                // inside it.
                if (currentDrawable instanceof TransitionDrawable) {
                    currentDrawable = ((TransitionDrawable) currentDrawable).getDrawable(1);
                }
                // Crossfades from the old image to the new one over 1000 ms; with no image yet,
                // the bitmap is set directly.
                if (currentDrawable != null) {
                    TransitionDrawable td = new TransitionDrawable(new Drawable[]{currentDrawable, background});
                    mBlurBackgroundView.setImageDrawable(td);
                    td.startTransition(1000);
                } else {
                    mBlurBackgroundView.setImageBitmap(weatherBackground.bitmap);
                }
            }
        });
        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });
    }

    /**
     * Shows the share content once the weather data is ready
     */
    private void requestData() {
        // The listener is added before the state check and removed again below only once the data
        // is ready.
        mWeatherData.addListener(this);
        // Non-zero: data not ready yet; the listener callbacks call this method again
        int dataState = mWeatherData.getState(140);
        if (dataState != 0) {
            mWeatherData.handleError(dataState);
            return;
        }
        // Removed once ready, so later data updates do not run the rest of this method again and
        // add a second share holder.
        mWeatherData.removeListener(this);

        // The title is the co_share text, a spaced middle dot and the city name.
        String title= getString(R.string.co_share)+ " \u00b7 "+mWeatherData.getCity().getCityName();
        mTitleText.setText(title);
        mProgressBar.setVisibility(View.GONE);
        mShareContentView.setVisibility(View.VISIBLE);
        // Inflates layout_weather_share and adds only its share_holder view, so that subtree is
        // what the screenshot captures.
        ShareAllHolder shareAllHolder = new ShareAllHolder(this,R.layout.layout_weather_share);
        shareAllHolder.updateWeather(mWeatherData);
        mShareContentView.addView(shareAllHolder.getHolder());
        mBottomShareView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBottomShareView.setVisibility(View.VISIBLE);
            }
        },500);
    }

    /**
     * Show a dialog that will take a screenshot of the scroll view and share it
     */
    private void showShareDialog() {
        // The dialog is shown at once. The capture runs 400 ms later on the main thread, after the
        // dialog has had time to appear.
        final AlertDialog waitingDialog = waitingDialog();
        mNestedScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // Paints the current background bitmap behind the content view so the picture
                    // carries the same backdrop; this is skipped when no background has been set.
                    if (mWeatherViewModel.getBackgroundBitmap().getValue()!=null){
                        Bitmap bitmap=mWeatherViewModel.getBackgroundBitmap().getValue().bitmap;
                        if (bitmap!=null){
                            mShareContentView.setBackground(new BitmapDrawable(bitmap));
                        }
                    }

                    long start = System.currentTimeMillis();
                    // Renders the full scroll view content to a bitmap and saves it as a PNG file.
                    // The returned Uri goes into EXTRA_STREAM.
                    Bitmap bitmap = UITool.getScrollViewBitmap(mNestedScrollView);
                    Uri uri = UITool.saveBitMapToFile(ShareActivity.this, "KU_SHARE_IMAGE_img.png", bitmap, true);
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("image/*");
                    // The text and subject extras carry the same string.
                    intent.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=weather.radar.alert");
                    intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "https://play.google.com/store/apps/details?id=weather.radar.alert");
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    startActivity(Intent.createChooser(intent, getResources().getString(R.string.co_share)));
                    // Logs the time from capture to chooser start, in milliseconds.
                    Log.d("Test ScreenShot : ", "" + (System.currentTimeMillis() - start));
                    waitingDialog.dismiss();
                    // The borrowed background is cleared 100 ms after the chooser starts, which
                    // restores the on-screen look.
                    mShareContentView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mShareContentView.setBackground(null);
                        }
                    },100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        },400);
    }

    /**
     * The dialog that will be shown while the share picture is being taken
     *
     * @return the waiting dialog
     */
    private AlertDialog waitingDialog() {
        // Builds a loading view showing the please-wait text and wraps it in a cancelable dialog
        // styled Tips_Dialog.
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.layout_loading, null, false);
        TextView tvLoadingText = view.findViewById(R.id.tv_loading_text);
        tvLoadingText.setText(getString(R.string.co_please_wait));
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Tips_Dialog);
        builder.setView(view);
        builder.setCancelable(true);
        AlertDialog waitingDialog = builder.create();
        Window window = waitingDialog.getWindow();
        // On API 21 and above, the dialog window draws edge to edge with a transparent status bar
        // and its own window animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && window != null) {
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setWindowAnimations(R.style.AppTheme_FullScreenDialogFragment_Anim);
        }
        Display d = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        // The dialog width is 85% of the display width; for example, 1080 px gives 918 px.
        p.width = (int) (d.getWidth() * 0.85);
        window.setAttributes(p);
        // Shown here, so the caller receives a dialog already on screen and only has to dismiss
        // it.
        waitingDialog.show();
        return waitingDialog;
    }

    /**
     * Both outcomes re-run requestData, which checks the state again and then either waits for
     * another callback or builds the content.
     */
    @Override
    public void updateDataSuccess(int appWidgetId) {
        requestData();
    }

    /**
     * An error callback also leads back to the state check; a non-zero state goes to handleError
     * again.
     */
    @Override
    public void updateDataError(int appWidgetId) {
        requestData();
    }
}
