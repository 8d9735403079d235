package radar;

import android.app.Activity;

import androidx.viewbinding.ViewBinding;

import java.lang.ref.WeakReference;

/**
 * The radar of the main screen's layer tab: the screen's binding, whose radar layout shows the map,
 * and the city that the map was last loaded for.
 */
public final class RadarLayoutController {
    public final WeakReference<? extends Activity> activityRef;
    public final ViewBinding owner;
    /** The city shown, or null before the first weather arrives. */
    public Object target;

    public RadarLayoutController(WeakReference<? extends Activity> activityRef, ViewBinding owner) {
        this.activityRef = activityRef;
        this.owner = owner;
    }
}
