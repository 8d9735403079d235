/*
 * Builds a settings screen for three reminders (sunscreen, coat, umbrella) and the umbrella's
 * weather types (rain, snow, sleet), and keeps the stored SettingConfigure values in step with the
 * checkboxes and seek bars. initViews first reads the saved values into the widgets and converts
 * the coat temperature if the unit has changed since it was saved. initEvents then attaches the
 * listeners. Those listeners write each change back and call OverallObserver.spreadUnitChanged.
 * The umbrella box and its three weather-type boxes depend on each other: unchecking the last type
 * asks for confirmation in a dialog, and disabling the umbrella clears every type. A background
 * bitmap observed from the shared weather view model is cross-faded behind the content.
 */
package com.fenvaro.weather.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;

import androidx.appcompat.app.AlertDialog;

import com.fenvaro.weather.R;
import com.fenvaro.weather.base.BaseActivity;
import com.fenvaro.weather.bean.WeatherBackground;
import com.fenvaro.weather.listener.OverallObserver;
import com.fenvaro.weather.utils.SettingConfigure;
import com.fenvaro.weather.utils.WeatherTool;
import com.fenvaro.weather.view.widget.seek.BubbleSeekBar;

import java.util.Locale;

/**
 * The gift views, mWeatherViewModel, isRtl and showGiftAdView used here come from BaseActivity.
 */
public class ReadyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The first three boxes switch the reminders on and off. Rain, snow and sleet select the
     * weather types the umbrella reminder covers, and at least one must stay checked while the
     * umbrella is on.
     */
    public AppCompatCheckBox mSunscreenCheckBox, mCoatCheckBox, mUmbrellaCheckBox, mRainCheckBox, mSnowCheckBox,
            mSleetCheckBox;
    public TextView mCoatProgress, mSunscreenProgress, mUmbrellaProgress;
    /**
     * Thresholds: the coat bar holds a temperature in the current unit, the sunscreen bar a level
     * shown as "Lv n", and the umbrella bar a percentage.
     */
    public BubbleSeekBar mCoatSeekBar, mSunscreenSeekBar, mUmbrellaSeekBar;
    /**
     * While false, showDialog asks nothing and turns the umbrella off directly. The field starts
     * as true; only the disabling branch of setSeekWithBoxEnable sets it to false for a moment.
     */
    public boolean isShowDialog = true;
    public NestedScrollView mNestedScrollView;

    /**
     * Starts the screen with no extras, because every value it shows is read from
     * SettingConfigure.
     */
    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, ReadyActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ready);
        // initViews must run before initEvents. The setChecked calls that restore saved state then
        // fire no listeners, so nothing is written back and no dialog opens during setup.
        initViews();
        initEvents();
    }

    private void initViews() {
        mGiftViewRoot = findViewById(R.id.ad_switch_view);
        mGiftSwitchView = findViewById(R.id.iv_gift_cover);
        mBlurBackgroundView = findViewById(R.id.blur_image);
        mWeatherViewModel.getBackgroundBitmap().observe(this, new Observer<WeatherBackground>() {
            @Override
            public void onChanged(WeatherBackground weatherBackground) {
                // Updates that are not flagged as a change leave the current background as it is.
                if (!weatherBackground.isChange) {
                    return;
                }
                BitmapDrawable drawable = new BitmapDrawable(getResources(), weatherBackground.bitmap);

                // Cross-fade from the current background to the new one when there is one
                Drawable currentDrawable = mBlurBackgroundView.getDrawable();
                if (currentDrawable != null) {
                    // The previous drawable is the first layer and fades out over 1000 ms. If it
                    // is itself a transition from an earlier change, only its final layer is used.
                    if (currentDrawable instanceof TransitionDrawable) {
                        currentDrawable = ((TransitionDrawable) currentDrawable).getDrawable(1);
                    }
                    TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{currentDrawable, drawable});
                    mBlurBackgroundView.setImageDrawable(transitionDrawable);
                    transitionDrawable.startTransition(1000);
                } else {
                    // The first background has nothing to fade from, so it is set directly.
                    mBlurBackgroundView.setImageBitmap(weatherBackground.bitmap);
                }
            }
        });
        mNestedScrollView = findViewById(R.id.view_scroll);
        mSunscreenCheckBox = findViewById(R.id.sunscreen_check_box);
        mCoatCheckBox = findViewById(R.id.coat_check_box);
        mUmbrellaCheckBox = findViewById(R.id.umbrella_check_box);
        mRainCheckBox = findViewById(R.id.rain_check_box);
        mSnowCheckBox = findViewById(R.id.snow_check_box);
        mSleetCheckBox = findViewById(R.id.sleet_check_box);
        mCoatSeekBar = findViewById(R.id.seek_bar_coat);
        mUmbrellaSeekBar = findViewById(R.id.seek_bar_umbrella);
        mCoatProgress = findViewById(R.id.tv_coat_current_progress);
        mUmbrellaProgress = findViewById(R.id.tv_umbrella_current_progress);
        // End labels show -1 and 20 degrees in the current unit, matching the coat bar's min and
        // max below.
        TextView coatLower = (TextView) findViewById(R.id.tv_coat_lower);
        TextView coatHigher = (TextView) findViewById(R.id.tv_coat_higher);
        mSunscreenSeekBar = findViewById(R.id.seek_bar_sunscreen);
        mSunscreenProgress = findViewById(R.id.tv_sunscreen_current_progress);

        mCoatCheckBox.setButtonDrawable(R.drawable.selector_checkbox_settings);
        mUmbrellaCheckBox.setButtonDrawable(R.drawable.selector_checkbox_settings);
        mRainCheckBox.setButtonDrawable(R.drawable.selector_checkbox_settings);
        mSnowCheckBox.setButtonDrawable(R.drawable.selector_checkbox_settings);
        mSleetCheckBox.setButtonDrawable(R.drawable.selector_checkbox_settings);

        coatLower.setText(WeatherTool.getTemperatureWithUnit(-1.0));
        coatHigher.setText(WeatherTool.getTemperatureWithUnit(20.0));

        // The range comes from WeatherTool.getTemperatureValue, so the bar's numbers are in the
        // same unit as the labels.
        mCoatSeekBar.getConfigBuilder().rtl(isRtl)
                .min(WeatherTool.getTemperatureValue(-1.0))
                .max(WeatherTool.getTemperatureValue(20.0))
                .build();
        mUmbrellaSeekBar.getConfigBuilder().rtl(isRtl).build();
        mSunscreenSeekBar.getConfigBuilder().rtl(isRtl).build();

        // Restores every checkbox from stored settings. Listeners are not attached yet, so these
        // calls have no side effects.
        boolean isBringSunscreen = SettingConfigure.isBringSunscreens();
        mSunscreenCheckBox.setChecked(isBringSunscreen);
        mCoatCheckBox.setChecked(SettingConfigure.isBringCoast());
        mUmbrellaCheckBox.setChecked(SettingConfigure.isBringUmbrella());
        mRainCheckBox.setChecked(SettingConfigure.isUmbrellaRain());
        mSnowCheckBox.setChecked(SettingConfigure.isUmbrellaSnow());
        mSleetCheckBox.setChecked(SettingConfigure.isUmbrellaSheet());


        int coat = SettingConfigure.getCoastProb();
        boolean isTempUnitC = SettingConfigure.isTempUnitC();
        // isTempUnitC records the unit the coat value was saved in; isUnitC is the unit currently
        // selected (0 means Celsius).
        boolean isUnitC = SettingConfigure.getTemperatureUnit() == 0;
        String unit = SettingConfigure.getTemperatureUnit() == 0 ? "C" : "F";

        // Convert the stored coat threshold when the unit it was saved in differs from the current one
        if (isTempUnitC == isUnitC) {
            mCoatProgress.setText(String.format(Locale.getDefault(), "%d°" + unit, coat));
        } else if (isTempUnitC) {
            // Saved in Celsius, shown in Fahrenheit: 10 becomes 10*1.8+32 = 50. The cast
            // truncates, so 12 gives 53.6 and shows 53.
            int temp = (int) (coat * 1.8 + 32);
            mCoatProgress.setText(String.format(Locale.getDefault(), "%d°" + unit, temp));
            coat = temp;
        } else {
            // Saved in Fahrenheit, shown in Celsius: 50 becomes (50-32)/1.8 = 10. 60 gives 15.55,
            // which truncates to 15.
            int temp = (int) ((coat - 32) / 1.8);
            mCoatProgress.setText(String.format(Locale.getDefault(), "%d°" + unit, temp));
            coat = temp;
        }
        // The converted value is only shown. It is stored again, with the new unit flag, when the
        // user next releases the coat bar.
        mCoatSeekBar.setProgress(coat);
        int sunscreen = SettingConfigure.getSunscreenProb();
        mSunscreenProgress.setText("Lv " + sunscreen);
        mSunscreenSeekBar.setProgress(sunscreen);

        int umbrella = SettingConfigure.getUmbrellaProb();
        mUmbrellaProgress.setText(umbrella + "%");
        mUmbrellaSeekBar.setProgress(umbrella);

        // A disabled umbrella here also clears the three stored weather types through
        // setSeekWithBoxEnable.
        setSeekWithBoxEnable(mSunscreenSeekBar, isBringSunscreen);
        setSeekWithBoxEnable(mCoatSeekBar, SettingConfigure.isBringCoast());
        setSeekWithBoxEnable(mUmbrellaSeekBar, SettingConfigure.isBringUmbrella());
    }

    private void initEvents() {
        View returnView = findViewById(R.id.btn_return);
        returnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (isRtl) {
            // Flips the back control for right-to-left layouts so it points the other way.
            returnView.setRotation(180);
        }
        // Each row view toggles its checkbox in onClick, so the whole row acts as the tap target.
        findViewById(R.id.sunscreen_check_view).setOnClickListener(this);
        findViewById(R.id.coat_check_view).setOnClickListener(this);
        findViewById(R.id.umbrella_check_view).setOnClickListener(this);
        findViewById(R.id.rain_check_view).setOnClickListener(this);
        findViewById(R.id.snow_check_view).setOnClickListener(this);
        findViewById(R.id.sleet_check_view).setOnClickListener(this);

        // Keep the seek bar bubbles aligned while the container scrolls
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                mSunscreenSeekBar.correctOffsetWhenContainerOnScrolling();
                mCoatSeekBar.correctOffsetWhenContainerOnScrolling();
                mUmbrellaSeekBar.correctOffsetWhenContainerOnScrolling();
            }
        });


        mSunscreenSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                // Labels update live while dragging, for example progress 3 shows "Lv 3". Only the
                // action-up callback stores the value.
                mSunscreenProgress.setText("Lv " + progress);
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                // The value is saved and broadcast once, when the finger lifts, not on every
                // progress step.
                SettingConfigure.setSunscreenProb(progress);
                OverallObserver.spreadUnitChanged();
            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

            }
        });

        mCoatSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                // The unit letter is read on each change, so the label follows the current
                // setting, for example "8°C".
                String unit = SettingConfigure.getTemperatureUnit() == 0 ? "C" : "F";
                mCoatProgress.setText(String.format(Locale.getDefault(), "%d°" + unit, progress));
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                // Storing the unit flag next to the value lets initViews convert it correctly if
                // the user changes units later.
                SettingConfigure.setCoastProb(progress);
                if (SettingConfigure.getTemperatureUnit() == 0) {
                    SettingConfigure.setTempUnitC(true);
                } else {
                    SettingConfigure.setTempUnitC(false);
                }
                OverallObserver.spreadUnitChanged();
            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

            }
        });

        mUmbrellaSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                // The doubled percent sign prints a literal "%", so 40 shows "40%".
                mUmbrellaProgress.setText(String.format(Locale.getDefault(), "%d%%", progress));
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                SettingConfigure.setUmbrellaProb(progress);
                OverallObserver.spreadUnitChanged();
            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

            }
        });

        // These listeners fire on user taps and also on programmatic setChecked calls that change
        // the state. That includes the calls in onClick, setSeekWithBoxEnable and the dialog
        // buttons.
        mSunscreenCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                SettingConfigure.setBringSunscreens(isChecked);
                setSeekWithBoxEnable(mSunscreenSeekBar, isChecked);
            }
        });

        mCoatCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SettingConfigure.setBringCoast(isChecked);

                setSeekWithBoxEnable(mCoatSeekBar, isChecked);
                OverallObserver.spreadUnitChanged();
            }
        });
        mUmbrellaCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking lands in setSeekWithBoxEnable's disabling branch, which unchecks and
                // clears all three weather types.
                SettingConfigure.setBringUmbrella(isChecked);

                setSeekWithBoxEnable(mUmbrellaSeekBar, isChecked);
                // Enabling the umbrella with no weather type selected defaults to rain
                if (mUmbrellaCheckBox.isChecked() && checkAllIsChecked() == 0) {
                    mRainCheckBox.setChecked(true);
                    SettingConfigure.setUmbrellaRain(true);
                }
                OverallObserver.spreadUnitChanged();

            }
        });

        mRainCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Setting the box to the state it already has does not fire this listener again.
                mRainCheckBox.setChecked(isChecked);

                // Unchecking the last remaining type asks for confirmation instead of saving at
                // once. The dialog buttons do the saving.
                if (!isChecked && checkAllIsChecked() == 0) {
                    showDialog(mRainCheckBox);
                } else {
                    // The umbrella box follows whether any type is checked. If that changes its
                    // state, the umbrella listener runs and enables or disables the umbrella bar.
                    mUmbrellaCheckBox.setChecked(checkAllIsChecked() != 0);
                    SettingConfigure.setBringUmbrella(mUmbrellaCheckBox.isChecked());
                    SettingConfigure.setUmbrellaRain(mRainCheckBox.isChecked());
                }
                OverallObserver.spreadUnitChanged();
            }
        });

        mSnowCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The snow and sleet listeners below follow the same rules as rain, each saving
                // its own type.
                mSnowCheckBox.setChecked(isChecked);


                if (!isChecked && checkAllIsChecked() == 0) {
                    showDialog(mSnowCheckBox);
                } else {
                    mUmbrellaCheckBox.setChecked(checkAllIsChecked() != 0);
                    SettingConfigure.setBringUmbrella(mUmbrellaCheckBox.isChecked());
                    SettingConfigure.setUmbrellaSnow(mSnowCheckBox.isChecked());
                }
                OverallObserver.spreadUnitChanged();
            }
        });

        mSleetCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mSleetCheckBox.setChecked(isChecked);

                if (!isChecked && checkAllIsChecked() == 0) {
                    showDialog(mSleetCheckBox);
                } else {
                    mUmbrellaCheckBox.setChecked(checkAllIsChecked() != 0);
                    SettingConfigure.setBringUmbrella(mUmbrellaCheckBox.isChecked());
                    SettingConfigure.setUmbrellaSheet(mSleetCheckBox.isChecked());
                }
                OverallObserver.spreadUnitChanged();
            }
        });
    }

    /**
     * Enables or greys out a seek bar by rebuilding its track colours. For the umbrella bar,
     * disabling also clears the umbrella and every weather type in both the widgets and the stored
     * settings.
     */
    private void setSeekWithBoxEnable(BubbleSeekBar seekBar, boolean enable) {
        seekBar.setEnabled(enable);
        if (!enable) {
            seekBar.getConfigBuilder().trackColor(getResources().getColor(R.color.unavailable_second_color))
                    .secondTrackColor(getResources().getColor(R.color.unavailable_color)).build();
        } else {
            seekBar.getConfigBuilder().trackColor(getResources().getColor(R.color.switch_off))
                    .secondTrackColor(getResources().getColor(R.color.switch_on)).build();
        }
        // The bar is matched to the umbrella bar by view id, so only that bar gets the extra
        // clearing.
        if (seekBar.getId() == mUmbrellaSeekBar.getId()) {
            if (!enable) {
                // Suppress the confirmation dialog while clearing all umbrella weather types
                isShowDialog = false;
                // Each uncheck fires that box's listener. When the last type is cleared, the
                // listener reaches showDialog, which sees isShowDialog false and just turns the
                // umbrella off. The flag is restored right after the boxes are cleared.
                mUmbrellaCheckBox.setChecked(false);
                mRainCheckBox.setChecked(false);
                mSnowCheckBox.setChecked(false);
                mSleetCheckBox.setChecked(false);
                SettingConfigure.setUmbrellaRain(false);
                SettingConfigure.setUmbrellaSnow(false);
                SettingConfigure.setUmbrellaSheet(false);
                isShowDialog = true;
                SettingConfigure.setBringUmbrella(false);
            }
        }
    }

    /**
     * Counts the checked weather types, from 0 to 3. Callers only test it against zero.
     */
    private int checkAllIsChecked() {
        int check = 0;
        if (mRainCheckBox.isChecked()) {
            check++;
        }
        if (mSnowCheckBox.isChecked()) {
            check++;
        }
        if (mSleetCheckBox.isChecked()) {
            check++;
        }
        return check;
    }

    /**
     * Runs after the given box was unchecked and it was the last weather type. With the flag set,
     * a dialog lets the user keep the type or accept that the umbrella reminder turns off as well.
     */
    private void showDialog(AppCompatCheckBox checkBox) {
        if (!isShowDialog) {
            mUmbrellaCheckBox.setChecked(false);
            SettingConfigure.setBringUmbrella(false);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppTheme_AlertDialog);
        builder.setMessage(R.string.co_clear_read_which);
        builder.setCancelable(true);
        builder.setNegativeButton(R.string.co_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel re-checks the box. Its listener then sees one type checked and keeps the
                // umbrella on; the type is saved as true.
                checkBox.setChecked(true);
                saveWeatherType(checkBox);
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming saves the type as false. Unchecking the umbrella box fires its
                // listener, which disables the umbrella bar and clears the rest.
                checkBox.setChecked(false);
                saveWeatherType(checkBox);
                mUmbrellaCheckBox.setChecked(false);
                SettingConfigure.setBringUmbrella(false);

            }
        });
        AlertDialog mDialog = builder.show();
        // Set after show, so back and outside taps cannot dismiss the dialog: one of the two
        // buttons has to be chosen.
        mDialog.setCancelable(false);

    }

    /**
     * Saves the box's current state to the setting for its weather type. Any other box is ignored.
     */
    private void saveWeatherType(AppCompatCheckBox checkBox) {
        boolean checked = checkBox.isChecked();
        if (checkBox == mRainCheckBox) {
            SettingConfigure.setUmbrellaRain(checked);
        } else if (checkBox == mSnowCheckBox) {
            SettingConfigure.setUmbrellaSnow(checked);
        } else if (checkBox == mSleetCheckBox) {
            SettingConfigure.setUmbrellaSheet(checked);
        }
    }

    @Override
    public void onAppInfoLoaded() {
        // Once app info is available, the gift view inherited from BaseActivity is shown.
        showGiftAdView();
    }

    @Override
    public void onClick(View v) {
        // Each row toggles its checkbox. setChecked fires the checkbox listener first, and the
        // row's own saving and broadcast then run again with the same values.
        switch (v.getId()) {
            case R.id.sunscreen_check_view:
                mSunscreenCheckBox.setChecked(!mSunscreenCheckBox.isChecked());

                SettingConfigure.setBringSunscreens(mSunscreenCheckBox.isChecked());
                setSeekWithBoxEnable(mSunscreenSeekBar, mSunscreenCheckBox.isChecked());

                break;
            case R.id.coat_check_view:
                mCoatCheckBox.setChecked(!mCoatCheckBox.isChecked());

                SettingConfigure.setBringCoast(mCoatCheckBox.isChecked());
                setSeekWithBoxEnable(mCoatSeekBar, mCoatCheckBox.isChecked());
                OverallObserver.spreadUnitChanged();

                break;
            case R.id.umbrella_check_view:
                mUmbrellaCheckBox.setChecked(!mUmbrellaCheckBox.isChecked());

                SettingConfigure.setBringUmbrella(mUmbrellaCheckBox.isChecked());
                setSeekWithBoxEnable(mUmbrellaSeekBar, mUmbrellaCheckBox.isChecked());
                // Turning the umbrella on with no weather type selected checks rain, so at least
                // one type stays set.
                if (mUmbrellaCheckBox.isChecked() && checkAllIsChecked() == 0) {
                    mRainCheckBox.setChecked(true);
                    SettingConfigure.setUmbrellaRain(true);
                }
                OverallObserver.spreadUnitChanged();

                break;
            case R.id.rain_check_view:
                // Unchecking the last type here fires the rain listener, which opens the
                // confirmation dialog; the setting is stored as false before the user answers.
                mRainCheckBox.setChecked(!mRainCheckBox.isChecked());

                SettingConfigure.setUmbrellaRain(mRainCheckBox.isChecked());
                OverallObserver.spreadUnitChanged();

                break;
            case R.id.snow_check_view:
                mSnowCheckBox.setChecked(!mSnowCheckBox.isChecked());

                SettingConfigure.setUmbrellaSnow(mSnowCheckBox.isChecked());
                OverallObserver.spreadUnitChanged();

                break;
            case R.id.sleet_check_view:
                mSleetCheckBox.setChecked(!mSleetCheckBox.isChecked());

                SettingConfigure.setUmbrellaSheet(mSleetCheckBox.isChecked());
                OverallObserver.spreadUnitChanged();

                break;
        }
    }
}
