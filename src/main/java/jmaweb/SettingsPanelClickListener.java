package jmaweb;

import android.view.View;

/**
 * Set on the open panel of map types so that taps on its background stay on the panel and do not
 * reach the map below.
 */
public final class SettingsPanelClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
