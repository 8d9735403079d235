package listeners;

import android.view.View;

import com.fenvaro.weather.base.ui.BaseActivity;

/**
 * Click dispatcher of the location screens; kind picks the job. Kind 2 is the allow-location
 * button: it asks for the permission when it is missing, then locates.
 */
public final class ButtonClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ButtonClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (kind == 2) {
            ((BaseActivity<?>) target).startLocation(true);
        }
    }
}
