/*
 * Base class for a splash screen activity. A subclass configures it through initParams and ends it
 * through onSplashDone. onCreate reads the params, picks the fullscreen or dialog layout by
 * splashType, styles the views and asks AppUtils for the EU consent result, with this activity as
 * the listener. In fullscreen mode the request goes out when a 2.5 second fade of the top and
 * app-name images starts. The splash then ends at whichever of isEu or onAnimationEnd runs second,
 * and euConsentReceived and fadeEnded record which one has already run. In dialog mode the content
 * stays hidden until isEu either shows it or ends the splash.
 */
package net.fenvaro.android.xmlparser.splash;

import android.content.Intent;
import android.content.res.ColorStateList;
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
public abstract class AbstractSplashActivity extends AppCompatActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, EuConsentListener {
    public static final String SPLASH_PARAMS = "splash_params";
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
    /**
     * Filled by initParams at the top of onCreate. Every styling call, and the acceptance flag
     * written when the splash ends, reads from it, so it must be non-null from then on.
     */
    public SplashParams params;
    // 0: fullscreen splash, 1: dialog splash
    public int splashType;
    public boolean euConsent;
    /**
     * Becomes true once isEu has run. While it is false, onAnimationEnd returns early and leaves
     * the final decision to isEu.
     */
    private boolean euConsentReceived;
    /**
     * Becomes true when the fade finishes. A fullscreen isEu ends the splash itself only when this
     * is already true, so that the fade is never cut short.
     */
    private boolean fadeEnded;
    /**
     * Two state specs for the checkbox tint, filled in onCreate before the ColorStateList is built
     * from them.
     */
    public int[][] colorStates = new int[2][];

    /**
     * Ends the splash. It is called from the start button, from the end of the fade, or from isEu.
     */
    public abstract void onSplashDone();

    /**
     * Called first in onCreate, before the theme, window or views exist, so it must not touch
     * views. The params it returns decide splashType and every color and resource used below.
     */
    public abstract SplashParams initParams();

    /**
     * Consent result. In fullscreen mode an EU user gets the privacy views, and a non-EU user
     * waits for the fade to finish, or the splash ends if the fade has already finished. In
     * dialog mode the hidden content is shown for the EU, and the
     * splash ends otherwise.
     */
    @Override
    public void isEu(boolean b) {
        euConsent = b;
        euConsentReceived = true;
        if (euConsent && splashType == 0) {
            showPrivacyViews();
        } else if (!euConsent && splashType == 1) {
            onSplashDone();
        } else if (euConsent && splashType == 1) {
            if (contentLayout != null)
                contentLayout.setVisibility(View.VISIBLE);
        }
        // Covers consent that arrives after the fade. For example, isEu(false) with fadeEnded true
        // matches none of the branches above for fullscreen and ends the splash here. With EU
        // consent and the privacy flag true, the splash stays open for the start button that
        // showPrivacyViews just revealed.
        if (splashType == 0 && fadeEnded && (!euConsent || !AppUtils.isPrivacyAccepted(this))) {
            // Stores the acceptance flag from isShowFirstTime before handing over to onSplashDone,
            // the same value the start button and onAnimationEnd store.
            AppUtils.setPrivacyAccepted(this, params.isShowFirstTime());
            onSplashDone();
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored unless both the privacy flag and EU consent are true; in that case the
        // whole task is closed. super is never called, so the default back handling never runs.
        if (AppUtils.isPrivacyAccepted(this) && euConsent) {
            ActivityCompat.finishAffinity(this);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Ticking the checkbox is what enables the start button, and its text color switches
        // between the enabled and disabled colors from params.
        if (compoundButton.getId() == R.id.cb_privacy) {
            startButton.setEnabled(b);
            startButton.setTextColor(b ? params.getButtonTextColor() : params.getButtonDisableTextColor());
        }
    }

    @Override
    public void onClick(View view) {
        // Tapping the agree text toggles the checkbox, which then fires onCheckedChanged and
        // updates the button.
        if (view.getId() == R.id.tv_privacy) {
            privacyCheckBox.toggle();
        } else if (view.getId() == R.id.tv_privacy_policy) {
            // A failure to open the policy screen is only logged, so the tap cannot crash the
            // splash.
            try {
                Intent intentP = new Intent(this, PrivacyActivity.class);
                intentP.putExtra("privacy_url", "http://privacy.example/protocol/privacy.txt");
                startActivity(intentP);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view.getId() == R.id.btn_start) {
            // Records acceptance and clears the shown flag before the subclass takes over in
            // onSplashDone.
            AppUtils.setPrivacyAccepted(this, params.isShowFirstTime());
            AppUtils.setPrivacyShown(this, false);
            onSplashDone();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Params are read before super.onCreate because the theme (fullscreen) or the window size
        // and gravity (dialog) must be set before the window content is created.
        params = initParams();
        splashType = params.getSplashType();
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

        appNameImage.setVisibility(params.isAppNameVisible() ? View.VISIBLE : View.GONE);
        appNameImage.setImageResource(params.getAppNameResource());
        startButton.setBackgroundResource(params.getButtonBackgroundResource());
        startButton.setTextColor(privacyCheckBox.isChecked() ? params.getButtonTextColor() : params.getButtonDisableTextColor());
        privacyText.setTextColor(params.getAgreeTextColor());
        // A privacy text color of -1 means unset and falls back to the library's resource color.
        privacyPolicyText.setTextColor(params.getPrivacyTextColor() == -1 ? ContextCompat.getColor(this, R.color.splashPrivacyTextColor) : params.getPrivacyTextColor());

        // A negative attribute id matches when that state is off. The first matching spec wins, so
        // colors[0] tints an unchecked box and colors[1] a checked, enabled one.
        colorStates[0] = new int[]{-android.R.attr.state_checked};
        colorStates[1] = new int[]{android.R.attr.state_enabled};

        // -1 means the color was not set, so the theme defaults are used
        int[] colors;
        // If either custom color is -1, both fall back to resource colors rather than mixing a
        // custom color with a default.
        if (params.getCheckBoxUncheckedColor() == -1 || params.getCheckBoxCheckedColor() == -1) {
            colors = new int[]{ContextCompat.getColor(this, R.color.splashCheckBoxUnCheckColor),
                    ContextCompat.getColor(this, R.color.splashCheckBoxCheckColor)};
        } else {
            colors = new int[]{params.getCheckBoxUncheckedColor(),
                    params.getCheckBoxCheckedColor()};
        }
        ColorStateList colorStateList = new ColorStateList(colorStates, colors);

        // The button starts enabled only if the checkbox is already ticked; from then on
        // onCheckedChanged keeps the two in step.
        startButton.setEnabled(privacyCheckBox.isChecked());
        CompoundButtonCompat.setButtonTintList(privacyCheckBox, colorStateList);

        if (splashType == 0) {
            rootLayout = findViewById(R.id.rl_content_layout);
            topImage = findViewById(R.id.iv_splash_top);
            privacyLayout = findViewById(R.id.ll_privacy);
            rootLayout.setBackgroundResource(params.getBackgroundResource());
            topImage.setVisibility(params.isTopVisibility() ? View.VISIBLE : View.GONE);
            topImage.setBackgroundResource(params.getTopResource());

            // One animation instance drives both images. Its start hides the button and privacy
            // row and fires the consent request, so the result can arrive during the fade.
            final AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
            alphaAnimation.setDuration(2500);
            alphaAnimation.setInterpolator(new LinearInterpolator());
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    startButton.setVisibility(View.INVISIBLE);
                    privacyLayout.setVisibility(View.INVISIBLE);
                    AppUtils.requestEuConsent(AbstractSplashActivity.this, AbstractSplashActivity.this);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    fadeEnded = true;
                    // Until the consent result arrives, isEu finishes this step.
                    if (!euConsentReceived) {
                        return;
                    }
                    // Ends the splash when the user is outside the EU or the privacy flag is
                    // false. Otherwise it shows the privacy views, unless isEu already showed
                    // them.
                    if (!euConsent || !AppUtils.isPrivacyAccepted(AbstractSplashActivity.this)) {
                        AppUtils.setPrivacyAccepted(AbstractSplashActivity.this, params.isShowFirstTime());
                        onSplashDone();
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
            contentLayout.setBackgroundResource(params.getBackgroundResource());
            // The dialog body stays hidden until isEu reports an EU user. A non-EU result ends the
            // splash without ever showing it.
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

    /**
     * Slides in the start button and privacy row only while both are still hidden and the privacy
     * flag is true. The visibility check makes repeat calls from isEu and onAnimationEnd do
     * nothing. It relies on privacyLayout, which onCreate sets only in fullscreen mode.
     */
    public final void showPrivacyViews() {
        if (startButton.getVisibility() != View.VISIBLE
                && privacyLayout.getVisibility() != View.VISIBLE
                && AppUtils.isPrivacyAccepted(this)) {
            startButton.setVisibility(View.VISIBLE);
            privacyLayout.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_translate);
            startButton.startAnimation(animation);
            privacyLayout.startAnimation(animation);
        }
    }
}
