package app.aqi.ui;

import android.app.Activity;
import android.view.View;

import com.fenvaro.air.ui.AqiFullMapHolder;

/** Kind 0: the full map's close button leaves the map screen with its exit transition. */
public final class MapButtonClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public MapButtonClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        AqiFullMapHolder holder = (AqiFullMapHolder) target;
        ((Activity) holder.getContext()).finishAfterTransition();
    }
}
