package com.google.android.gms.ads;

import android.app.Activity;

/**
 * Stand-in for Google Mobile Ads' AdActivity, not the real SDK. Full-screen ads never show in
 * this build, so it is never started; the app names it to keep ads off that screen.
 */
public class AdActivity extends Activity {
}
