package app.globals;

import app.jma.earthquake.EarthquakeCardView;

import scene.SceneModule;

/**
 * The scene modules of the app: each makes its kind of scene into the layouts of the screens and
 * list cards that show it.
 */
public final class AppGlobals {
    /** The JMA volcano and earthquake card of the main list. */
    public static final SceneModule volcano = new SceneModule(EarthquakeCardView::new);
    public static final SceneModule volcanoStyle = volcano;

    private AppGlobals() {
    }
}
