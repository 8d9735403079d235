/*
 * Splash screen activity configured entirely by Intent extras, each read with a fallback default.
 * When done it reports RESULT_OK and closes without a transition animation. onCreate picks the
 * fullscreen or dialog layout from the SPLASH_TYPE extra, styles the views and asks AppUtils for
 * the EU consent result with this activity as the listener. In fullscreen mode the request starts
 * with a 2.5 second fade of the images, and the splash closes at whichever of isEu or
 * onAnimationEnd runs second, tracked by euConsentReceived and fadeEnded. In dialog mode the
 * content stays hidden until isEu shows it or closes the activity.
 */
package net.fenvaro.android.xmlparser.splash;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;

import sdk.common.core.app.AppUtils;
import sdk.common.core.app.listener.EuConsentListener;
import sdk.common.ui.R;

import net.fenvaro.android.xmlparser.PrivacyActivity;

@Deprecated
public class SplashScreenActivity extends AppCompatActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, EuConsentListener {
    public static final String SPLASH_PARAMS = "splash_params";
    /**
     * Extra keys read from the launching Intent. A missing extra falls back to a library resource,
     * Color.WHITE or true, SPLASH_TYPE falls back to 0 (fullscreen), and SPLASH_SHOW_FIRST_TIME
     * falls back to false.
     */
    public static final String SPLASH_TYPE = "splash_type";
    public static final String SPLASH_BUTTON_TEXT_COLOR = "splash_button_text_color";
    public static final String SPLASH_AGREE_TEXT_COLOR = "splash_agree_text_color";
    public static final String SPLASH_BUTTON_DISABLE_TEXT_COLOR = "splash_button_disable_text_color";
    public static final String SPLASH_PRIVACY_TEXT_COLOR = "splash_privacy_text_color";
    public static final String SPLASH_CHECK_BOX_UNCHECKED_COLOR = "splash_check_bok_unchecked_color";
    public static final String SPLASH_CHECK_BOX_CHECKED_COLOR = "splash_check_box_checked_color";
    public static final String SPLASH_BACKGROUND_RESOURCE = "splash_bg_resource";
    public static final String SPLASH_BUTTON_BACKGROUND_RESOURCE = "splash_button_bg_resource";
    public static final String SPLASH_APP_NAME_RESOURCE = "splash_app_name_resource";
    public static final String SPLASH_APP_NAME_VISIBILITY = "splash_app_name_visibility";
    public static final String SPLASH_TOP_RESOURCE = "splash_top_resource";
    public static final String SPLASH_TOP_VISIBILITY = "splash_top_visibility";
    public static final String SPLASH_SHOW_FIRST_TIME = "splash_show_first_time";
    public static final int SPLASH_REQUEST_CODE = 7;
    public RelativeLayout rootLayout;
    public ImageView topImage;
    public ImageView appNameImage;
    public LinearLayout contentLayout;
    public AppCompatCheckBox privacyCheckBox;
    public TextView privacyText;
    public TextView privacyPolicyText;
    public Button startButton;
    public LinearLayout privacyLayout;
    // 0: fullscreen splash, 1: dialog splash
    public int splashType;
    public boolean euConsent;
    /**
     * Becomes true once isEu has run. Until then onAnimationEnd returns early and leaves the close
     * decision to isEu.
     */
    private boolean euConsentReceived;
    /**
     * Becomes true when the fade finishes. A fullscreen isEu closes the activity itself only when
     * this is already set.
     */
    private boolean fadeEnded;
    /**
     * Two state specs for the checkbox tint, filled in onCreate.
     */
    public int[][] colorStates = new int[2][];
    /**
     * Kept as a field so that onDestroy can cancel it; it is created only in fullscreen mode.
     */
    public AlphaAnimation alphaAnimation;
    /**
     * Holds the slide-in animation from showPrivacyViews so that onDestroy can cancel it; it stays
     * null until the privacy views are shown.
     */
    public Animation animation;

    /**
     * Consent result. In fullscreen mode an EU user gets the privacy views, and the splash closes
     * if the fade has already finished. In dialog mode the content is revealed for the EU, and the
     * splash closes otherwise.
     */
    @Override
    public void isEu(boolean b) {
        euConsent = b;
        euConsentReceived = true;
        if (euConsent && splashType == 0) {
            showPrivacyViews();
        } else if (!euConsent && splashType == 1) {
            // A non-EU dialog closes at once with RESULT_OK. Calling overridePendingTransition
            // right after finish suppresses the exit animation.
            setResult(RESULT_OK);
            finish();
            overridePendingTransition(0, 0);
        } else if (euConsent && splashType == 1) {
            if (contentLayout != null)
                contentLayout.setVisibility(View.VISIBLE);
        }
        // Handles consent that arrives after the fade. For example, isEu(false) with fadeEnded
        // true skips the fullscreen branch above and closes here. With EU consent and the privacy
        // flag true, the activity stays open for the start button.
        if (splashType == 0 && fadeEnded && (!euConsent || !AppUtils.isPrivacyAccepted(this))) {
            // The stored acceptance flag comes from SPLASH_SHOW_FIRST_TIME, or false when that
            // extra is missing.
            AppUtils.setPrivacyAccepted(this, getIntent().getBooleanExtra(SPLASH_SHOW_FIRST_TIME, false));
            setResult(RESULT_OK);
            finish();
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onBackPressed() {
        // Back does nothing unless both the privacy flag and EU consent are true, and then it
        // closes the whole task. super is not called, so the default back handling never runs.
        if (AppUtils.isPrivacyAccepted(this) && euConsent) {
            ActivityCompat.finishAffinity(this);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (compoundButton.getId() == R.id.cb_privacy) {
            startButton.setEnabled(b);
            // Both colors fall back to white, so without extras the enabled and disabled button
            // text look alike.
            startButton.setTextColor(b ? getIntent().getIntExtra(SPLASH_BUTTON_TEXT_COLOR, Color.WHITE) : getIntent().getIntExtra(SPLASH_BUTTON_DISABLE_TEXT_COLOR, Color.WHITE));
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_privacy) {
            // Tapping the agree text toggles the checkbox, which fires onCheckedChanged.
            privacyCheckBox.toggle();
        } else if (view.getId() == R.id.tv_privacy_policy) {
            // A failure to open the policy screen is only logged.
            try {
                Intent intentP = new Intent(this, PrivacyActivity.class);
                intentP.putExtra("privacy_url", "http://privacy.example/protocol/privacy.txt");
                startActivity(intentP);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view.getId() == R.id.btn_start) {
            // Records acceptance, clears the shown flag, then returns RESULT_OK to the caller
            // without an exit animation.
            AppUtils.setPrivacyAccepted(this, getIntent().getBooleanExtra(SPLASH_SHOW_FIRST_TIME, false));
            AppUtils.setPrivacyShown(this, false);
            setResult(RESULT_OK);
            finish();
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, because the theme or the window size and gravity must be in
        // place before the content view is created.
        splashType = getIntent().getIntExtra(SPLASH_TYPE, 0);
        if (splashType == 0) {
            setTheme(R.style.system_splash);
        } else {
            getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().setGravity(Gravity.CENTER);
        }
        super.onCreate(savedInstanceState);
        setContentView(splashType == 0 ? R.layout.layout_splash_fullscreen : R.layout.layout_splash_dialog);

        if (splashType == 0) {
            // Draw behind a semi-transparent navigation bar
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setNavigationBarColor(0x4D212121);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
        }

        appNameImage = findViewById(R.id.iv_app_name);
        privacyCheckBox = findViewById(R.id.cb_privacy);
        privacyText = findViewById(R.id.tv_privacy);
        privacyPolicyText = findViewById(R.id.tv_privacy_policy);
        startButton = findViewById(R.id.btn_start);

        // The app-name and top images are visible unless the caller passes false.
        appNameImage.setVisibility(getIntent().getBooleanExtra(SPLASH_APP_NAME_VISIBILITY, true) ? View.VISIBLE : View.GONE);
        appNameImage.setImageResource(getIntent().getIntExtra(SPLASH_APP_NAME_RESOURCE, R.drawable.ic_app_name));
        startButton.setBackgroundResource(getIntent().getIntExtra(SPLASH_BUTTON_BACKGROUND_RESOURCE, R.drawable.drawable_splash_dialog_start_button));
        startButton.setTextColor(privacyCheckBox.isChecked() ? getIntent().getIntExtra(SPLASH_BUTTON_TEXT_COLOR, Color.WHITE) : getIntent().getIntExtra(SPLASH_BUTTON_DISABLE_TEXT_COLOR, Color.WHITE));
        privacyText.setTextColor(getIntent().getIntExtra(SPLASH_AGREE_TEXT_COLOR, Color.WHITE));
        // An absent extra selects the resource color; no -1 sentinel is checked here.
        privacyPolicyText.setTextColor(getIntent().getIntExtra(SPLASH_PRIVACY_TEXT_COLOR, ContextCompat.getColor(this, R.color.splashPrivacyTextColor)));

        // A negative attribute id matches when the state is off. The first matching spec wins, so
        // colors[0] tints an unchecked box and colors[1] a checked, enabled one.
        colorStates[0] = new int[]{-android.R.attr.state_checked};
        colorStates[1] = new int[]{android.R.attr.state_enabled};

        // Each checkbox color falls back to its resource color on its own, so a caller may
        // override just one of them.
        int[] colors = new int[]{getIntent().getIntExtra(SPLASH_CHECK_BOX_UNCHECKED_COLOR, ContextCompat.getColor(this, R.color.splashCheckBoxUnCheckColor)),
                    getIntent().getIntExtra(SPLASH_CHECK_BOX_CHECKED_COLOR, ContextCompat.getColor(this, R.color.splashCheckBoxCheckColor))};

        ColorStateList colorStateList = new ColorStateList(colorStates, colors);

        // The button starts enabled only if the box is already ticked; onCheckedChanged keeps the
        // two in step afterwards.
        startButton.setEnabled(privacyCheckBox.isChecked());
        CompoundButtonCompat.setButtonTintList(privacyCheckBox, colorStateList);

        if (splashType == 0) {
            rootLayout = findViewById(R.id.rl_content_layout);
            topImage = findViewById(R.id.iv_splash_top);
            privacyLayout = findViewById(R.id.ll_privacy);
            rootLayout.setBackgroundResource(getIntent().getIntExtra(SPLASH_BACKGROUND_RESOURCE, R.drawable.drawable_splash_bg));
            topImage.setVisibility(getIntent().getBooleanExtra(SPLASH_TOP_VISIBILITY, true) ? View.VISIBLE : View.GONE);
            topImage.setBackgroundResource(getIntent().getIntExtra(SPLASH_TOP_RESOURCE, R.drawable.ic_splash_top));

            // Stored in the field so onDestroy can cancel it. Its start hides the button and
            // privacy row and fires the consent request, so the result can come in during the
            // fade.
            alphaAnimation = new AlphaAnimation(0, 1);
            alphaAnimation.setDuration(2500);
            alphaAnimation.setInterpolator(new LinearInterpolator());
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    startButton.setVisibility(View.INVISIBLE);
                    privacyLayout.setVisibility(View.INVISIBLE);
                    AppUtils.requestEuConsent(SplashScreenActivity.this, SplashScreenActivity.this);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    fadeEnded = true;
                    // Until the consent result arrives, isEu finishes this step.
                    if (!euConsentReceived) {
                        return;
                    }
                    // Closes with RESULT_OK when the user is outside the EU or the privacy flag is
                    // false. Otherwise it reveals the privacy views if isEu has not already done
                    // so.
                    if (!euConsent || !AppUtils.isPrivacyAccepted(SplashScreenActivity.this)) {
                        AppUtils.setPrivacyAccepted(SplashScreenActivity.this, getIntent().getBooleanExtra(SPLASH_SHOW_FIRST_TIME, false));
                        setResult(RESULT_OK);
                        finish();
                        overridePendingTransition(0, 0);
                    } else if (startButton.getVisibility() != View.VISIBLE && privacyLayout.getVisibility() != View.VISIBLE) {
                        showPrivacyViews();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            topImage.startAnimation(alphaAnimation);
            appNameImage.startAnimation(alphaAnimation);
        } else {
            contentLayout = findViewById(R.id.ll_content_layout);
            // The dialog body stays hidden until isEu reports an EU user, and a non-EU result
            // closes the activity without ever showing it.
            contentLayout.setBackgroundResource(getIntent().getIntExtra(SPLASH_BACKGROUND_RESOURCE, R.drawable.drawable_splash_bg));
            contentLayout.setVisibility(View.GONE);
            AppUtils.requestEuConsent(this, this);
        }
        // Every listener points at this activity, and onClick and onCheckedChanged tell the views
        // apart by id.
        privacyText.setOnClickListener(this);
        privacyPolicyText.setOnClickListener(this);
        startButton.setOnClickListener(this);
        privacyCheckBox.setOnCheckedChangeListener(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops both animations and drops the references when the activity is destroyed; either
        // may be null if it was never started.
        if (alphaAnimation != null) {
            alphaAnimation.cancel();
            alphaAnimation = null;
        }
        if (animation != null) {
            animation.cancel();
            animation = null;
        }
    }

    /**
     * Slides in the start button and privacy row only while both are hidden and the privacy flag
     * is true, so repeat calls from isEu and onAnimationEnd do nothing. The loaded animation goes
     * into the field for onDestroy. It relies on privacyLayout, which onCreate sets only in
     * fullscreen mode.
     */
    public final void showPrivacyViews() {
        if (startButton.getVisibility() != View.VISIBLE
                && privacyLayout.getVisibility() != View.VISIBLE
                && AppUtils.isPrivacyAccepted(this)) {
            startButton.setVisibility(View.VISIBLE);
            privacyLayout.setVisibility(View.VISIBLE);
            animation = AnimationUtils.loadAnimation(this, R.anim.anim_translate);
            startButton.startAnimation(animation);
            privacyLayout.startAnimation(animation);
        }
    }
}
