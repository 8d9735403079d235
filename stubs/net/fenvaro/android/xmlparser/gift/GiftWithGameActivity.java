package net.fenvaro.android.xmlparser.gift;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the vendor promotion SDK's gift and game wall, not the real SDK. Promotions never
 * fill in this build, so the screen closes at once and the flow goes on where it was.
 */
public class GiftWithGameActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
