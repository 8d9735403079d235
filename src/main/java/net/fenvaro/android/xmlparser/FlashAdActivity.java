/*
 * Shows a full-screen promotional image taken from static fields on AppUtils, then closes itself
 * when a countdown ends, the skip label is tapped, or the image is tapped. Tapping the image opens
 * the store page of the promoted package before closing. onCreate reads the package name and
 * bitmap, scales the image, and wires both click listeners. It then starts a background thread
 * that lowers countdown once per second and posts message 1 to handler, so the skip label is
 * redrawn on the main thread. With no bitmap set, the activity finishes straight away and shows
 * nothing.
 */
package net.fenvaro.android.xmlparser;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import sdk.promotion.common.utils.AppUtils;
import sdk.promotion.res.R;

/**
 * 开屏广告展现和点击动作
 *
 */
@SuppressLint("NewApi")
public class FlashAdActivity extends Activity {

    /**
     * Seconds left before the ad closes itself. The timer thread writes it and handler reads it.
     * Starting at 8, the label shows 8, then 7 down to 1; no update is posted once the count
     * reaches 0.
     */
    public int countdown = 8;
    public TextView skipView;
    public String packageName;
    public Bitmap adBitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.flash_layout);
        packageName = AppUtils.flashAdPackage;
        // Both values come from static AppUtils fields, so they must be filled in before this
        // activity is started.
        adBitmap = AppUtils.flashAdBitmap;
        if (adBitmap != null) {
            ImageView imageView = (ImageView) findViewById(R.id.adview_img);

            // 为了保持比例不变
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Scales relative to a 720-pixel-wide layout. On a 1080-pixel-wide screen the factor
            // is 1.5, so a 720x1280 image becomes 1080x1920.
            float scale = ((float) dm.widthPixels) / 720;
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            // Produces a new filtered bitmap with the same factor on both axes, and it replaces
            // the field value.
            adBitmap = Bitmap.createBitmap(adBitmap, 0, 0, adBitmap.getWidth(), adBitmap.getHeight(),
                    matrix, true);

            imageView.setImageBitmap(adBitmap);

            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String url = "market://details?id=" + packageName;
                    try {
                        Uri uri = Uri.parse(url
                                + "&referrer=utm_source%3Dflash_promotion%26utm_medium%3Dflash_ad");
                        // getLaunchIntentForPackage returns null when the com.android.vending
                        // package is absent, which makes setAction throw. The catch below then
                        // retries with a plain ACTION_VIEW intent on the URL without the referrer.
                        Intent intent = FlashAdActivity.this.getPackageManager()
                                .getLaunchIntentForPackage("com.android.vending")
                                .setAction(Intent.ACTION_VIEW);
                        intent.setData(uri);
                        FlashAdActivity.this.startActivity(intent);
                    } catch (Exception e) {
                        try {
                            Uri uri = Uri.parse(url);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        } catch (Exception e1) {
                        }
                    }
                    // Runs whether or not a store page opened.
                    finish();
                }

            });

            skipView = (TextView) findViewById(R.id.skip);

            skipView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    finish();
                    overridePendingTransition(0, R.anim.flashanimation);
                }
            });
            // Draws the first value before the thread starts counting down.
            setSkip(countdown);
            new Thread(new Runnable() {

                @Override
                public void run() {
                    // Eight passes of about one second each, so the ad lasts roughly eight
                    // seconds. An interrupted sleep skips that pass's decrement, so the loop just
                    // waits again.
                    while (countdown != 0) {
                        try {
                            Thread.sleep(1000);
                            countdown--;
                            if (countdown != 0) {
                                handler.sendEmptyMessage(1);
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    finish();
                    overridePendingTransition(0, R.anim.flashanimation);

                }
            }).start();
        } else {
            this.finish();
        }

    }

    /**
     * Built during field initialisation on the main thread, so handleMessage runs there and may
     * touch skipView.
     */
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                setSkip(countdown);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Needs skipView, which is only assigned after a bitmap was found.
     */
    public void setSkip(int count) {
        skipView.setText("Skip Ad " + count);
    }

    /**
     * Back is ignored, so the ad ends only through the skip label, an image tap or the timer.
     */
    @Override
    public void onBackPressed() {
        // Do not go back
    }
}
