package app.globals;

import app.alert.AlertSceneHelper;
import app.alert.EarthquakeMapCard;
import app.alert.EarthquakeSceneHolder;
import app.jma.earthquake.EarthquakeCardView;
import app.jma.earthquake.EarthquakePage;
import app.jma.earthquake.JmaReportPage;

import fenvaro.lib.weather.ui_helper.scene_helper.jma.JmaMapScene;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map.MsnRadarMapCard;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map.WindyRadarMapCard;

import app.radar2.RadarPageHelper;
import app.radar3.RadarMapHelper;
import app.util2.AppConfig;

import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import scene.BaseAlertScene;
import scene.SceneModule;

/**
 * The scene modules of the app: each makes its kind of scene into the layouts of the screens and
 * list cards that show it.
 */
public final class AppGlobals {
    /** The JMA volcano and earthquake card of the main list. */
    public static final SceneModule volcano = new SceneModule(EarthquakeCardView::new);
    public static final SceneModule volcanoStyle = volcano;
    /** The JMA volcano and earthquake page, with the details of a report. */
    public static final SceneModule volcanoTracker = new SceneModule(EarthquakePage::new);
    public static final SceneModule volcanoLifecycle = volcanoTracker;
    public static final SceneModule viewBinder = volcanoTracker;
    /** The page of JMA reports, each opened on the report's own page. */
    public static final SceneModule jmaReport = new SceneModule(JmaReportPage::new);
    public static final SceneModule reportTracker = jmaReport;
    public static final SceneModule jmaReportStyle = jmaReport;
    public static final SceneModule jmaBackground = jmaReport;

    /**
     * The radar of the radar screens and of the main screen's layer tab, by the radar type that
     * the settings pick: GO Radar, MSN Radar, or the radar page whose provider is picked in it.
     */
    public static final SceneModule radarModule = new SceneModule(AppGlobals::createRadar, AppConfig::getRadarType);
    public static final SceneModule viewUtils = radarModule;
    /** The radar of the Windy radar screen. */
    public static final SceneModule windyRadar = new SceneModule(WindyRadarMapCard::new);

    /** The page of a city's alerts and nearby earthquakes. */
    public static final SceneModule alertModule = new SceneModule(AlertSceneHelper::new);
    /** The earthquake card of the main list: a map of the city's quakes. */
    public static final SceneModule earthquake = new SceneModule(EarthquakeMapCard::new);
    /** The earthquake screen: the map with the list of quakes. */
    public static final SceneModule earthquakeBackground = new SceneModule(EarthquakeSceneHolder::new);
    /** The JMA map card of the main list. */
    public static final SceneModule jmaMap = new SceneModule(JmaMapScene::new);
    public static final SceneModule jmaMapStyle = jmaMap;

    private AppGlobals() {
    }

    public static BaseAlertScene createRadar(ViewGroup parent, LifecycleOwner owner) {
        switch (AppConfig.getRadarType()) {
            case 0:
                return new RadarMapHelper(parent, owner);
            case 1:
                return new MsnRadarMapCard(parent, owner);
            default:
                return new RadarPageHelper(parent, owner);
        }
    }
}
