package net.fenvaro.android.xmlparser.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * Launch screen of the vendor's apps: shows the launch animation, waits at least minDuration and
 * then hands on to the next screen through intentToActivity.
 */
public abstract class AbstractLaunchActivity extends AppCompatActivity {
    /** Launch mode of the last launch: 0 plain, 3 with the launch ad. */
    public static int LAUNCH_MODE;

    /** Longest wait for a launch ad, and shortest time the launch screen shows, in ms. */
    public long timeoutDuration = 6000L;
    public long minDuration = 1500L;
    /** The older launcher's launch-ad tuning: longest and shortest ad wait, and launches between ads. */
    public int mMaxLastTime;
    public int mMinLastTime;
    public int mAdShowInterval;

    /** Skip button, where the launch screen has one. */
    public View actionView;
    public ViewGroup contentLayout;

    public final Handler launchHandler = new Handler(Looper.getMainLooper());
    public boolean launched;
    public static final int PERMISSIONS_REQUEST = 0x2001;
    public boolean waitingForPermissions;
    public boolean minTimeOver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParams();
        applyTiming();
        LAUNCH_MODE = getLaunchMode();
        showLaunchAnimation();
        // The permissions the app asks for at launch; the launch waits for the answer.
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : getPermissions()) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            waitingForPermissions = true;
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), PERMISSIONS_REQUEST);
        }
        // No launch ad ever fills, so the launch goes on once the shortest time is over.
        launchHandler.postDelayed(this::continueLaunch, minDuration);
    }

    /** Goes on to the next screen, once, when the shortest time is over and any permission asked. */
    public void continueLaunch() {
        minTimeOver = true;
        if (launched || waitingForPermissions || isFinishing() || isDestroyed()) {
            return;
        }
        launched = true;
        intentToActivity();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSIONS_REQUEST) {
            waitingForPermissions = false;
            if (minTimeOver) {
                continueLaunch();
            }
        }
    }

    @Override
    public void onDestroy() {
        launchHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void initParams() {
    }

    public void applyTiming() {
    }

    public int getLaunchMode() {
        return 0;
    }

    public void showLaunchAnimation() {
    }

    public boolean shouldShowVipSale() {
        return false;
    }

    public boolean isEnterWithoutAds() {
        return true;
    }

    public String[] getPermissions() {
        return new String[0];
    }

    public void openPrivacyPolicy() {
    }

    public Class<? extends Activity> getActivityClass() {
        return null;
    }

    public Class<? extends Activity> getStartActivityClass() {
        return getActivityClass();
    }

    public void intentToActivity() {
        Intent intent = new Intent(this, getStartActivityClass());
        intent.putExtras(getIntent());
        startActivity(intent);
        finish();
    }
}
