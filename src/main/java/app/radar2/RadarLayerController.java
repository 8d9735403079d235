/*
 * Holds the layer state for one _RadarWebView, which is kept in the inherited data field, and
 * passes JavaScript strings to showText to act on the radar page. applyPageTweaks hides parts of
 * the page and then runs a script that reports each visible layer button to
 * window.android.submitLayers and hides it. The listener saves the chosen layer's key in
 * ClickGuard.prefs, clicks the matching page button by its index and tells the web view which
 * layer number is active. selectLayer maps a number to a key and goes through that listener when
 * layers holds the key; otherwise it saves the key and reloads.
 */
package app.radar2;

import android.text.TextUtils;

import app.util.ClickGuard;
import app.state.DataHolder2;

import fenvaro.lib.weather.ui_helper.scene_helper.radar._RadarWebView;

import java.util.ArrayList;

public final class RadarLayerController extends DataHolder2 {

    public boolean loaded;

    /**
     * Starts empty for each new controller, and selectLayer searches it while holding the lock on
     * this list.
     */
    public final ArrayList<LayerItem> layers;
    public final LayerPickerDialog.LayerSelectListener listener;

    public RadarLayerController(_RadarWebView webView) {
        data = webView;
        loaded = false;
        layers = new ArrayList<>();
        listener = new LayerPickerDialog.LayerSelectListener() {
            @Override
            public void onLayerSelected(LayerItem layer) {
                // Saving comes first because the switch below reads the value back through
                // getSavedLayer. An empty key is not stored, so the switch then sees the earlier
                // saved layer, or wind by default.
                RadarLayerController.saveLayer(layer.key);

                // layer.index is the loop position that getLayersJs reported, so the script clicks
                // that same button among the elements with this class name.
                String script = "javascript:"
                        + "(function(){"
                        + "var layerItems = document.getElementsByClassName('groupButton-DS-EntryPoint1-1');"
                        + "layerItems[" + layer.index + "].click();"
                        + "})();";
                showText(script);

                String savedLayer = getSavedLayer();
                _RadarWebView radarView = (_RadarWebView) data;
                // temperature maps to 1, precipitation to 2 and wind to 3. Any other key gives 0.
                switch (savedLayer) {
                    case "temperature" : radarView.onLayerChanged(1);break;
                    case "precipitation" : radarView.onLayerChanged(2);break;
                    case "wind" : radarView.onLayerChanged(3);break;
                    default: radarView.onLayerChanged(0);break;
                }
            }
        };
    }

    public static String getSavedLayer() {
        // The stored short forms rain and temp are turned back into the long keys. When nothing is
        // stored, the result is wind.
        String layer = ClickGuard.prefs.getString("_RadarWebView_layer", "wind");
        switch (layer) {
            case "rain": return "precipitation";
            case "temp": return "temperature";
            default: return layer;
        }
    }

    public static void saveLayer(String layer) {
        // An empty or null key leaves the stored value unchanged. precipitation is stored as rain,
        // temperature as temp and any other key as it is, so saveLayer("temperature") followed by
        // getSavedLayer() returns temperature.
        if (!TextUtils.isEmpty(layer)) {
            switch (layer) {
                case "precipitation": layer = "rain";break;
                case "temperature": layer = "temp";break;
            }
            ClickGuard.prefs.edit().putString("_RadarWebView_layer", layer).apply();
        }
    }

    public final void applyPageTweaks() {
        // Accept cookies
        String accessJs = "javascript:(function(){document.getElementById('onetrust-accept-btn-handler').click();})();";
        showText(accessJs);

        // Hide timeline
        String hideTimelineJs = "javascript:(function(){document.getElementsByClassName('timelineMain-DS-EntryPoint1-1')[0].style.display='none';})();";
        showText(hideTimelineJs);

        // Hide buttons
        String hideButtonsJs = "javascript:(function(){document.getElementsByClassName('buttonsContainer-DS-EntryPoint1-1')[0].style.visibility='hidden';})();";
        showText(hideButtonsJs);

        // Hide weather info
        String hideInfoJs = "javascript:(function(){"
                + "try{document.getElementsByClassName('content-DS-EntryPoint1-1')[0].style.marginTop ='0px';}catch(e){}"
                + "try{document.getElementsByClassName('weatherCarouselFixedContainer-DS-EntryPoint1-1')[0].style.display ='none';}catch(e){}"
                + "try{document.getElementsByClassName('content-E1_1')[0].style.marginTop ='0px';}catch(e){}"
                + "try{document.getElementsByClassName('weatherCarouselFixedContainer-E1_1')[0].style.display ='none';}catch(e){}"
                + "})();";
        // Each statement has its own try/catch, so a missing element under either class-name
        // variant does not stop the others from running.
        showText(hideInfoJs);

        // Hide now item
        String hideTimelineNowItemJs = "javascript:(function(){"
                + "var el = document.getElementsByClassName('timelineContent-DS-EntryPoint1-2');"
                + "var count = el.length;"
                + "if(count==1){"
                + "var children = el[0].getElementsByTagName('div');"
                + "var childCount = children.length;"
                + "for(let i = 2;i < childCount;i++){"
                + "if(children[i].className == 'timelineNowItem-DS-EntryPoint1-2'){"
                + "children[i].style.display = 'none';"
                + "}"
                + "}"
                + "}})();";
        // The script acts only when exactly one timelineContent element exists. It skips that
        // element's first two div descendants while looking for the now item.
        showText(hideTimelineNowItemJs);

        // Get layers information then hide buttons
        String getLayersJs = "javascript:"
                + "(function(){"
                + "var layerItems = document.getElementsByClassName('groupButton-DS-EntryPoint1-1');"
                + "for (let index = 0; index < layerItems.length; index++) {"
                + "    var layerItem = layerItems[index];"
                + "    if(layerItem.style.visibility == 'hidden') continue;"
                + "    var dataT = layerItem.getAttribute('data-t');"
                + "    var layerType = eval('('+dataT+')').n;"
                + "    var layerName = layerItem.nextSibling.textContent;"
                + "    var bg = layerItem.style.backgroundImage;"
                + "    var selected = layerItem.classList.contains('active');"
                + "    window.android.submitLayers(index, layerName, layerType, bg, selected);"
                + "    layerItem.style.visibility = 'hidden';"
                + "}"
                + "})();";
        // Each reported button is hidden and hidden buttons are skipped, so running the script
        // again reports only buttons not yet sent.
        showText(getLayersJs);
    }

    public final void selectLayer(int layer) {
        // 1, 2 and 3 become temperature, precipitation and wind. Any other number leaves key null,
        // and the call does nothing.
        String key = null;
        switch (layer) {
            case 1:key="temperature";break;
            case 2:key="precipitation";break;
            case 3:key="wind";break;
        }
        if(key!=null) {
            LayerItem l = null;
            synchronized (layers) {
                for (LayerItem layerItem : layers) {
                    if (layerItem.key.equals(key)) {
                        l = layerItem;
                        break;
                    }
                }
            }
            // A matching entry goes through listener just as a tap in LayerPickerDialog does.
            // Without one, the key is only stored and the page reloaded, so selectLayer(2) with no
            // precipitation entry saves rain and calls reload().
            if (l != null) listener.onLayerSelected(l);
            else {
                RadarLayerController.saveLayer(key);
                ((_RadarWebView) data).reload();
            }
        }
    }
}
