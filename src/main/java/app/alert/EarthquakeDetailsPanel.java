package app.alert;

import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import model.Earthquake;

/**
 * The earthquake side of the alert page's details: the earthquake map with its list, in which the
 * picked quake is focused.
 */
public final class EarthquakeDetailsPanel {
    public final EarthquakeSceneHolder scene;

    public EarthquakeDetailsPanel(ViewGroup layout, LifecycleOwner lifecycle) {
        scene = new EarthquakeSceneHolder(layout, lifecycle);
    }

    /** Shows the quakes of the city with this id. */
    public void update(int id) {
        scene.onPageSelected(id);
    }

    public void applyStyle(int color) {
        scene.applyAccentColor(color);
    }

    public void setEarthquake(Earthquake earthquake) {
        scene.focusItem(earthquake);
    }
}
