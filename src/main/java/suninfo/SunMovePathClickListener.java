package suninfo;

import android.view.View;

import com.fenvaro.jpweatherinfo.sun.SunInfoActivity;

/** A tap on the sun's path shows today's path again. */
public final class SunMovePathClickListener implements View.OnClickListener {
    public final SunInfoActivity activity;

    public SunMovePathClickListener(SunInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.initSunData(System.currentTimeMillis());
        activity.updateSunTimes();
    }
}
