/*
 * Click listener that runs one of several actions on a target object, picked by the kind given at
 * construction; the clicked view is ignored and all state comes from the target. Kinds 0 to 7 each
 * cast the target to their own type, and any other kind dismisses an AlertDialog.
 */
package app.aqi.ui;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import com.fenvaro.air.ui.AqiFullMapHolder;
import com.fenvaro.weather.base.databinding.ActivityDatasourceSwitchBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityLocationBase;
import com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceBase;
import com.fenvaro.weather.base.ui.datasource.HourlyDetailFragment;
import com.fenvaro.weather.view.widget.view.WindDirectionView;
import com.google.android.material.textfield.TextInputLayout;
import app.datasource.DataSourceSimpleDetailFragment;
import app.updates.WeatherData;
import weather.holder.RadarHolder;
import app.forecast.ForecastBuilder;
import model.LocationInfo;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        Object o = target;
        switch (kind) {
            case 0: {
                int i = AqiFullMapHolder.initialValue;
                AqiFullMapHolder this_ = (AqiFullMapHolder) o;
                // The holder's context is cast to an Activity, which then finishes after running
                // its exit transition.
                Activity act = (Activity) this_.getContext();
                act.finishAfterTransition();
                break;
            }
            case 1: {
                WindDirectionView this_ = (WindDirectionView) o;
                ValueAnimator anim = this_.valueAnimator;
                // A missing animator makes the click do nothing; otherwise the animation is
                // started again.
                if (anim != null) anim.start();
                break;
            }
            case 2: {
                String str = ActivityLocationBase.ACTION_NEXT;
                ActivityLocationBase this_ = (ActivityLocationBase) o;
                this_.startLocation(true);
                break;
            }
            case 3: {
                ActivitySwitchDatasourceBase this_ = (ActivitySwitchDatasourceBase) o;
                // Until the openWeatherFailed flag is set the owCard's own click handler runs;
                // afterwards the card goes to retryFailedSource instead.
                if (!this_.openWeatherFailed) {
                    ActivityDatasourceSwitchBaseBinding binding = (ActivityDatasourceSwitchBaseBinding) this_.viewBinding;
                    binding.owCard.callOnClick();
                } else
                    this_.retryFailedSource(((ActivityDatasourceSwitchBaseBinding) this_.viewBinding).owCard);
                break;
            }
            case 4: {
                HourlyDetailFragment this_ = (HourlyDetailFragment) o;
                // The host's newDataSource is set to 2 before the matching radio button is
                // selected.
                this_.host.newDataSource = 2;
                this_.selectRadio(2);
                break;
            }
            case 5: {
                DataSourceSimpleDetailFragment this_ = (DataSourceSimpleDetailFragment) o;
                this_.datasourceActivity.newDataSource = 2;
                this_.checkDataSource(2);
                break;
            }
            case 6: {
                RadarHolder this_ = (RadarHolder) o;
                // a second tap within 500 ms reloads the radar instead of moving it
                if (System.currentTimeMillis() - this_.lastLoadTime < 500) {
                    this_.reloadRadar();
                } else {
                    ForecastBuilder builder = this_.weatherData;
                    // A missing builder or weather data ends the click before lastLoadTime is
                    // stamped, so such taps never count toward a double tap.
                    if (builder == null) return;
                    WeatherData data = builder.getWeatherData();
                    if (data == null) return;
                    LocationInfo location = data.location;
                    double lat = location.latitude;
                    double lng = location.longitude;
                    this_.webView.searchAddress(lat, lng);
                }
                // Stamped after either branch: taps at 0 ms and 300 ms give a difference of 300,
                // below 500, so the second reloads.
                this_.lastLoadTime = System.currentTimeMillis();
                break;
            }
            case 7: {
                TextInputLayout layout = (TextInputLayout) o;
                TextView editText = layout.getEditText();
                if (editText != null) {
                    // The cursor end is saved so it can be put back after the transformation
                    // changes; -1 means no selection and is not restored.
                    int end = editText.getSelectionEnd();
                    TextView editText2 = layout.getEditText();
                    // Password masking present means the text is shown plain next; otherwise
                    // masking is applied.
                    if ((editText2 != null) && (editText2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        editText.setTransformationMethod(null);
                    } else {
                        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (end >= 0) {
                        layout.getEditText().setSelection(end);
                    }
                    // The end icon's drawable state is refreshed to follow the new mode.
                    layout.refreshEndIconDrawableState();
                }
                break;
            }
            default: {
                androidx.appcompat.app.AlertDialog this_ = (androidx.appcompat.app.AlertDialog) o;
                this_.dismiss();
                break;
            }
        }
    }
}
