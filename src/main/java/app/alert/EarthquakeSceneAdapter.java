/*
 * Concrete list adapter that keeps its scene so the inherited row click can reach the map.
 */
package app.alert;

import android.content.Context;

public final class EarthquakeSceneAdapter extends EarthquakeListAdapter {
    public final EarthquakeSceneHolder holder;

    public EarthquakeSceneAdapter(EarthquakeSceneHolder holder, Context context) {
        super(context);
        this.holder = holder;
    }
}
