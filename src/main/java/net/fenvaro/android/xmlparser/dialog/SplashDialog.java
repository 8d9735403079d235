/*
 * A splash screen, shown as a full-screen or windowed DialogFragment, that can also collect
 * privacy consent before the host starts. The newInstance factories store arguments that onCreate
 * reads; onCreateView picks the layout and window flags from dialogType. For type 0, onViewCreated
 * requests EU consent and starts a 2.5-second timer or a fade animation. When consent is required,
 * the checkbox and start button are revealed. Otherwise the splash ends once both the consent
 * answer and the timer end have arrived, in either order, because isEu and the timer each check
 * the flag the other sets. Ending goes through dismiss or notifyDismissed, which calls the
 * SplashCallback only when agreed is true.
 */
package net.fenvaro.android.xmlparser.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;

import sdk.promotion.common.utils.AppUtils;
import sdk.promotion.common.utils.PrefUtils;
import sdk.promotion.common.utils.listener.EuConsentListener;
import sdk.promotion.common.utils.listener.SplashCallback;
import sdk.promotion.res.R;

import net.fenvaro.android.xmlparser.PrivacyActivity;

@Deprecated
public class SplashDialog extends DialogFragment implements DialogInterface.OnKeyListener,
        View.OnClickListener,
        CompoundButton.OnCheckedChangeListener,
        EuConsentListener {

    public static final String TAG = SplashDialog.class.getSimpleName();

    /**
     * Leaves is_enable_alpha unset, so onCreate falls back to true and the splash fades in.
     */
    public static SplashDialog newInstance(int dialogType, boolean isOnlyShowFirstTime,
                                           boolean isTopBgVisibility, boolean isAppNameIconVisibility,
                                           boolean isTransparentStatusBar, boolean isAutoDismiss) {
        SplashDialog splashDialog = new SplashDialog();
        Bundle args = new Bundle();
        args.putInt("dialog_type", dialogType);
        args.putBoolean("is_only_show_first_time", isOnlyShowFirstTime);
        args.putBoolean("top_bg_visibility", isTopBgVisibility);
        args.putBoolean("app_name_icon_visibility", isAppNameIconVisibility);
        args.putBoolean("is_transparent_status_bar", isTransparentStatusBar);
        args.putBoolean("is_auto_dismiss", isAutoDismiss);
        splashDialog.setArguments(args);
        return splashDialog;
    }

    /**
     * Same arguments as newInstance, plus a flag that chooses between a fade-in and a plain fixed
     * delay.
     */
    public static SplashDialog newInstanceWithAlpha(int dialogType, boolean isOnlyShowFirstTime,
                                                    boolean isTopBgVisibility, boolean isAppNameIconVisibility,
                                                    boolean isTransparentStatusBar, boolean isAutoDismiss,
                                                    boolean isEnableAlpha) {
        SplashDialog splashDialog = new SplashDialog();
        Bundle args = new Bundle();
        args.putInt("dialog_type", dialogType);
        args.putBoolean("is_only_show_first_time", isOnlyShowFirstTime);
        args.putBoolean("top_bg_visibility", isTopBgVisibility);
        args.putBoolean("app_name_icon_visibility", isAppNameIconVisibility);
        args.putBoolean("is_transparent_status_bar", isTransparentStatusBar);
        args.putBoolean("is_auto_dismiss", isAutoDismiss);
        args.putBoolean("is_enable_alpha", isEnableAlpha);
        splashDialog.setArguments(args);
        return splashDialog;
    }

    /**
     * If no callback is set, notifyDismissed does nothing and a start tap only records agreement.
     */
    public SplashCallback callback;

    public ImageView topImageView;
    public ImageView launcherImageView;
    public ImageView appNameImageView;

    public AppCompatCheckBox privacyCheckBox;
    public TextView privacyTextView;
    public TextView privacyPolicyTextView;
    public Button startButton;

    public LinearLayout privacyLayout;

    // 0:全屏，1:对话框
    public int dialogType;

    public boolean onlyShowFirstTime;
    public boolean topBgVisible;
    public boolean appNameIconVisible;
    public boolean transparentStatusBar;
    public boolean autoDismiss;
    /**
     * Gates the callback in notifyDismissed. While it is false, dismiss also finishes the host
     * activity.
     */
    public boolean agreed;
    /**
     * Set when the 2.5-second timer or the animation ends.
     */
    public boolean timedOut;
    /**
     * Lets dismiss remove the fragment even when consent is required.
     */
    public boolean startClicked;
    /**
     * Tint states for the checkbox. The negative attribute in the first set matches an unchecked
     * box, which gets the uncheck colour; a checked, enabled box matches the second set and gets
     * the check colour.
     */
    public int[][] colorStates = new int[2][];
    /**
     * Starts true, so the timer end does nothing until isEu reports the answer or updateVisibility
     * marks it false.
     */
    public boolean euConsent = true;
    public boolean enableAlpha = true;

    public void setCallback(SplashCallback callback) {
        this.callback = callback;
    }

    /**
     * When consent is needed, the start controls slide in. Otherwise, if the timer has already
     * ended, the splash ends now. If the timer has not ended, euConsent is cleared so the timer
     * end finishes the job instead.
     */
    public final void updateVisibility() {
        if (euConsent && AppUtils.isConsentRequired(getActivity())) {
            startButton.setVisibility(View.VISIBLE);
            privacyLayout.setVisibility(View.VISIBLE);
            // One animation instance is shared by both views, so they move together.
            Animation scaleAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_translate);
            startButton.startAnimation(scaleAnimation);
            privacyLayout.startAnimation(scaleAnimation);
        } else {
            if (timedOut) {
                agreed = true;
                if (autoDismiss) {
                    dismiss();
                } else {
                    notifyDismissed();
                }
            } else {
                euConsent = false;
            }
        }
    }

    @Override
    public void dismiss() {
        try {
            // The fragment is removed only when autoDismiss is set, start was tapped, or no
            // consent is required. In every other case it stays on screen while the callback is
            // still notified.
            if (autoDismiss || startClicked || !AppUtils.isConsentRequired(getActivity())) {
                super.dismissAllowingStateLoss();
            }

            notifyDismissed();

            // The back key path clears agreed first, so it reaches this and closes the host
            // activity. Any exception on the way is printed and swallowed.
            if (!agreed) {
                getActivity().finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the splash as dismissed in the static AppUtils flag, stores onlyShowFirstTime under
     * the is_only_show_first_time preference, then notifies the callback.
     */
    public final void notifyDismissed() {
        if (agreed && callback != null) {
            AppUtils.splashDismissed = true;
            if (getActivity() != null) {
                PrefUtils.putBoolean(getActivity(), "is_only_show_first_time", onlyShowFirstTime);
            }
            callback.onDismiss();
        }
    }

    @Override
    public void isEu(boolean euConsent) {
        if (callback != null) {
            callback.isEu(euConsent);
        }
        this.euConsent = euConsent;
        updateVisibility();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // The start button is usable only while the box is checked, and its text colour follows
        // that state.
        if (compoundButton.getId() == R.id.cb_privacy) {
            startButton.setEnabled(checked);
            startButton.setTextColor(ContextCompat.getColor(getActivity(),
                    checked ? R.color.splashButtonTextColor : R.color.splashButtonDisableTextColor));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_privacy) {
            // Toggling fires onCheckedChanged, so the button state updates as it would with a
            // direct tap on the box.
            privacyCheckBox.toggle();
        } else if (v.getId() == R.id.tv_privacy_policy) {
            try {
                Intent intent = new Intent(getActivity(), PrivacyActivity.class);
                intent.putExtra("privacy_url", "http://privacy.example/protocol/privacy.txt");
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v.getId() == R.id.btn_start) {
            // Called on every start tap, before the checkbox is examined.
            AppUtils.saveAgreed(getActivity(), false);
            if (privacyCheckBox.isChecked()) {
                agreed = true;
                if (callback != null) {
                    // With autoDismiss off, the splash stays on screen and only the callback is
                    // told. With it on, dismiss removes the fragment as well.
                    startClicked = true;
                    callback.start();
                    if (!autoDismiss) {
                        notifyDismissed();
                    } else {
                        dismiss();
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Each missing argument falls back to the default given here; for example,
            // is_auto_dismiss defaults to true.
            dialogType = getArguments().getInt("dialog_type", 0);
            onlyShowFirstTime = getArguments().getBoolean("is_only_show_first_time", false);
            topBgVisible = getArguments().getBoolean("top_bg_visibility", true);
            appNameIconVisible = getArguments().getBoolean("app_name_icon_visibility", true);
            transparentStatusBar = getArguments().getBoolean("is_transparent_status_bar", false);
            autoDismiss = getArguments().getBoolean("is_auto_dismiss", true);
            enableAlpha = getArguments().getBoolean("is_enable_alpha", true);
        }
        // Only type 0 gets a full-screen theme, chosen by autoDismiss; other types keep the
        // default dialog style.
        if (dialogType == 0) {
            if (autoDismiss) setStyle(STYLE_NORMAL, R.style.system_dialog_FullScreen);
            else setStyle(STYLE_NORMAL, R.style.system_dialog_FullScreen2);
        }

        colorStates[0] = new int[]{-android.R.attr.state_checked};
        colorStates[1] = new int[]{android.R.attr.state_enabled};
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Done before any content is inflated, so no title bar is ever shown.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialogType == 0) {
            Window window = getDialog().getWindow();
            if (null != window) {

                // A transparent status bar on Lollipop and later lets the layout draw under that
                // bar. In every other case the status bar is hidden with FLAG_FULLSCREEN.
                if (transparentStatusBar) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        window.getDecorView().setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        window.setStatusBarColor(Color.TRANSPARENT);
                    } else {
                        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }
                } else {
                    window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            }
            return inflater.inflate(R.layout.layout_splash_fullscreen, container, false);
        } else {
            return inflater.inflate(R.layout.layout_splash_dialog, container, false);
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Clearing agreed makes dismiss finish the host activity. Returning true consumes
                // the key so the dialog's own back handling does not run.
                agreed = false;
                dismiss();
                return true;
        }
        return false;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Dialog dialog = getDialog();
        // An outside touch cannot close the splash; only start, back or the timer paths end it.
        dialog.setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(this);

        ColorStateList colorStateList = new ColorStateList(colorStates, new int[]{
                ContextCompat.getColor(getActivity(), R.color.splashCheckBoxUnCheckColor),
                ContextCompat.getColor(getActivity(), R.color.splashCheckBoxCheckColor)
        });

        appNameImageView = view.findViewById(R.id.iv_app_name);
        privacyCheckBox = view.findViewById(R.id.cb_privacy);
        privacyTextView = view.findViewById(R.id.tv_privacy);
        privacyPolicyTextView = view.findViewById(R.id.tv_privacy_policy);
        startButton = view.findViewById(R.id.btn_start);
        // The button begins disabled unless the box already starts checked.
        startButton.setEnabled(privacyCheckBox.isChecked());

        CompoundButtonCompat.setButtonTintList(privacyCheckBox, colorStateList);

        appNameImageView.setVisibility(appNameIconVisible ? View.VISIBLE : View.GONE);

        privacyTextView.setOnClickListener(this);
        privacyPolicyTextView.setOnClickListener(this);
        startButton.setOnClickListener(this);
        privacyCheckBox.setOnCheckedChangeListener(this);

        // Only the full-screen layout supplies these views, so for other types they stay null.
        if (dialogType == 0) {
            topImageView = view.findViewById(R.id.iv_splash_top);
            launcherImageView = view.findViewById(R.id.iv_launcher);
            privacyLayout = view.findViewById(R.id.ll_privacy);

            topImageView.setVisibility(topBgVisible ? View.VISIBLE : View.GONE);

            // Without autoDismiss, the controls start hidden and consent is requested at once. A
            // main-thread timer then plays the role that the animation end plays below.
            if (!autoDismiss) {
                startButton.setVisibility(View.INVISIBLE);
                privacyLayout.setVisibility(View.INVISIBLE);
                AppUtils.requestEuConsent(getActivity(), this);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        timedOut = true;
                        if (!euConsent) {
                            agreed = true;
                            if (!autoDismiss) {
                                notifyDismissed();
                            } else {
                                dismiss();
                            }
                        }
                    }
                }, 2500);
            } else {
                // With alpha on, the views fade from transparent to opaque over 2500 ms. With it
                // off, they stay opaque for 3000 ms, which acts only as a delay before
                // onAnimationEnd.
                AlphaAnimation alphaAnimation = new AlphaAnimation(
                        enableAlpha ? 0.0f : 1.0f,
                        1.0f
                );
                alphaAnimation.setDuration(enableAlpha ? 2500 : 3000);
                alphaAnimation.setInterpolator(new LinearInterpolator());
                alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // The consent request is sent when the animation begins, so its answer can
                        // arrive during the fade.
                        startButton.setVisibility(View.INVISIBLE);
                        privacyLayout.setVisibility(View.INVISIBLE);
                        AppUtils.requestEuConsent(getActivity(), SplashDialog.this);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Mirrors the timer above: it ends the splash only if isEu has already
                        // cleared euConsent.
                        timedOut = true;
                        if (!euConsent) {
                            agreed = true;
                            if (!autoDismiss) {
                                notifyDismissed();
                            } else {
                                dismiss();
                            }
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                // The same animation object drives all three views, so its listener runs once
                // rather than once per view.
                topImageView.startAnimation(alphaAnimation);
                launcherImageView.startAnimation(alphaAnimation);
                appNameImageView.startAnimation(alphaAnimation);
            }
        }
    }
}
