/*
 * Shows a promotion screen for another app package, styled from resource IDs and flags in the
 * launching intent's extras. Its main button opens that package's store page, preferring the Play
 * Store app when one is installed, and the back button just closes the screen. starter bundles the
 * context with extras holding only the package name. The other keys read in onCreate have to be
 * added to that bundle separately.
 */
package fenvaro.lib.weather.ui_helper.activity;

import app.util.ClickGuard;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import fenvaro.lib.weather.ui_helper.R;

public class PlatinumPromoteActivity extends AppCompatActivity {
    public String platinumPackageName;

    /**
     * Stores the package name under "platinumPkgName". onCreate also reads bgId, bgLight, fgId,
     * platinumIcon, platinumIconRatio, purchaseBg, backIcon and backBg from the same extras, and
     * an absent int key reads as 0.
     */
    public static PromoteArgs starter(Context context, String platinumPackageName) {
        PromoteArgs starter = new PromoteArgs();
        starter.extras = new Bundle();
        starter.context = context;
        starter.extras.putString("platinumPkgName", platinumPackageName);
        return starter;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        this.platinumPackageName = extras.getString("platinumPkgName");
        boolean success = !TextUtils.isEmpty(platinumPackageName);
        // A missing or empty package name closes the screen before any layout is set.
        if (!success) {
            finish();
            return;
        }

        Window window = getWindow();
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);

        window.setBackgroundDrawableResource(extras.getInt("bgId"));

        int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
        boolean bgLight = extras.getBoolean("bgLight");
        if (bgLight) {
            // The light navigation-bar flag is added only on API 26 and above; older versions get
            // only light status-bar icons.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            } else {
                systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            window.getDecorView().setSystemUiVisibility(systemUiVisibility);
        }

        setContentView(fenvaro.lib.weather.ui_helper.R.layout.fenvaro_activity_platinum);

        AppCompatImageView ivTitle = findViewById(fenvaro.lib.weather.ui_helper.R.id.ivTitle);
        ivTitle.setImageResource(extras.getInt("fgId"));

        AppCompatImageView ivPic = findViewById(fenvaro.lib.weather.ui_helper.R.id.ivPic);
        ivPic.setImageResource(extras.getInt("platinumIcon"));
        // The string is a ConstraintLayout dimension ratio such as "16:9"; a height of 0 lets the
        // constraints derive the height from the width.
        if (extras.containsKey("platinumIconRatio")) {
            ConstraintLayout.LayoutParams ivPicLp = (ConstraintLayout.LayoutParams) ivPic.getLayoutParams();
            ivPicLp.dimensionRatio = extras.getString("platinumIconRatio");
            ivPicLp.height = 0;
            ivPic.setLayoutParams(ivPicLp);
        }

        View btOpenPlatinum = findViewById(fenvaro.lib.weather.ui_helper.R.id.btOpenPlatinum);
        btOpenPlatinum.setBackgroundResource(extras.getInt("purchaseBg"));
        btOpenPlatinum.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                String url = "market://details?id=" + platinumPackageName;
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(uri);
                PackageManager pm = getPackageManager();
                // If the Play Store app has no launch intent, the package is left unset and any
                // handler for market links may open it.
                if (pm.getLaunchIntentForPackage("com.android.vending") != null) {
                    intent.setPackage("com.android.vending");
                }
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    return;
                }
                finish();
            }
        });

        AppCompatImageView ivBack = findViewById(R.id.ivBack);
        ivBack.setImageResource(extras.getInt("backIcon"));
        ivBack.setBackgroundResource(extras.getInt("backBg"));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                finish();
            }
        });
    }

    /**
     * Holds what starter builds: the caller's context and the extras bundle.
     */
    public static final class PromoteArgs {
        public Context context;
        public Bundle extras;
    }
}
