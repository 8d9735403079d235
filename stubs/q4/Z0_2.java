package q4;

import com.google.android.gms.ads.MediaContent;

/**
 * Stand-in for the ads SDK's internal media content (ads are not served): wraps the delegate's
 * content object.
 */
public class Z0_2 implements MediaContent {
    public final Object a;

    public Z0_2(Object a) {
        this.a = a;
    }

    @Override
    public float getAspectRatio() {
        return 0f;
    }
}
