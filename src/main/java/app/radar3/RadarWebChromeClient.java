/*
 * Drives page adjustments from load progress: each progress event toggles the refresh and loading
 * buttons, runs scripts that click an accept button and hide or restyle parts of the page, syncs
 * the page's unit switch with the user's settings, and asks the page to report its layer buttons
 * through the android interface. Progress fires several times per load, so every script runs
 * repeatedly and a missing element only makes that script fail inside the page.
 */
package app.radar3;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._MsnRadarMapWebView;

import app.util.ClickGuard;

public final class RadarWebChromeClient extends WebChromeClient {
    public final _MsnRadarMapWebView webView;

    public RadarWebChromeClient(_MsnRadarMapWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Only exactly 100 counts as loaded; any other value shows the loading indicator instead
        // of refresh.
        if (newProgress == 100) {
            webView.binding.baseJmaWebBtnRefresh.setVisibility(View.VISIBLE);
            webView.binding.baseJmaWebBtnLoading.setVisibility(View.GONE);
        } else {
            webView.binding.baseJmaWebBtnRefresh.setVisibility(View.GONE);
            webView.binding.baseJmaWebBtnLoading.setVisibility(View.VISIBLE);
        }
        // Each runScript call is separate, so a script that throws on an absent element does not
        // stop the ones after it; the margin script wraps each step in try/catch to keep going
        // within itself.
        webView.runScript("javascript:(function(){ document.getElementById('onetrust-accept-btn-handler').click();})();");
        webView.runScript("javascript:(function(){ document.getElementsByClassName('timelineMain-DS-EntryPoint1-1')[0].style.display='none';})();");
        webView.runScript("javascript:(function(){ document.getElementsByClassName('buttonsContainer-DS-EntryPoint1-1')[0].style.visibility='hidden';})();");
        webView.runScript("javascript:(function(){ try{document.getElementsByClassName('content-DS-EntryPoint1-1')[0].style.marginTop ='0px';}catch(e){}try{document.getElementsByClassName('weatherCarouselFixedContainer-DS-EntryPoint1-1')[0].style.visibility ='hidden';}catch(e){}try{document.getElementsByClassName('content-E1_1')[0].style.marginTop ='0px';}catch(e){}try{document.getElementsByClassName('weatherCarouselFixedContainer-E1_1')[0].style.visibility ='hidden';}catch(e){}})();");
        // When exactly one timeline content block exists, hides the 'now' marker items among its
        // divs from the third onward.
        webView.runScript("javascript:(function(){ var el = document.getElementsByClassName('timelineContent-DS-EntryPoint1-2');var count = el.length;if(count==1){var children = el[0].getElementsByTagName('div');var childCount = children.length;for(let i = 2;i < childCount;i++){if(children[i].className == 'timelineNowItem-DS-EntryPoint1-2'){children[i].style.display = 'none';}}}})();");
        WebView webView2 = webView.getWebView();
        if (webView2 != null) {
            String url = webView2.getUrl();
            if (!TextUtils.isEmpty(url)) {
                // pick the unit switch state that matches the user's unit setting for the current layer
                boolean newCelsius;
                // Temperature and dewpoint follow the temperature unit (0 selects the second
                // button); wind and hurricane follow the wind unit, any value but 1 selecting it;
                // visibility, pressure, precipitation and winter storm always select it; other
                // URLs keep the current state so nothing is clicked.
                if (url.contains("/temperature/") || url.contains("/dewpoint/")) {
                    newCelsius = ClickGuard.alertManager.getTemperatureUnit() == 0;
                } else if (url.contains("/wind/") || url.contains("/hurricane/")) {
                    newCelsius = ClickGuard.alertManager.getWindSpeedUnit() != 1;
                } else if (url.contains("/visibility/")) {
                    newCelsius = true;
                } else if (url.contains("/pressure/")) {
                    newCelsius = true;
                } else if (url.contains("/precipitation/") || url.contains("/winterstorm/")) {
                    newCelsius = true;
                } else {
                    newCelsius = webView.celsius;
                }
                // Clicks only on a change and records the new state first, so later progress
                // events in the same load do not toggle the switch back and forth. Example:
                // temperature unit 1 on a temperature layer gives false, and if celsius was true
                // the first button is clicked once.
                if (newCelsius != webView.celsius) {
                    webView.celsius = newCelsius;
                    if (newCelsius) {
                        webView.runScript("javascript:(function(){ var el = document.getElementsByClassName('unitSwitchContainer-DS-EntryPoint1-1 unitSwitchContainer_mobile-DS-EntryPoint1-1')[0];var cBtn = el.getElementsByTagName('button')[1];cBtn.click();})();");
                    } else {
                        webView.runScript("javascript:(function(){ var el = document.getElementsByClassName('unitSwitchContainer-DS-EntryPoint1-1 unitSwitchContainer_mobile-DS-EntryPoint1-1')[0];var fBtn = el.getElementsByTagName('button')[0];fBtn.click();})();");
                    }
                }
            }
        }
        // For each layer group button, evaluates its data-t attribute as a script object to read
        // the type from field n, takes the name from the next sibling's text plus background image
        // and active state, and passes them with the position to submitLayers on the exposed map
        // view.
        webView.runScript("javascript:(function(){ var layerItems = document.getElementsByClassName('groupButton-DS-EntryPoint1-1');" +
                "for (let index = 0; index < layerItems.length; index++) {" +
                "    var layerItem = layerItems[index];" +
                "    var dataT = layerItem.getAttribute('data-t');" +
                "    var layerType = eval('('+dataT+')').n;" +
                "    var layerName = layerItem.nextSibling.textContent;" +
                "    var bg = layerItem.style.backgroundImage;" +
                "    var selected = layerItem.classList.contains('active');" +
                "    window.android.submitLayers(index, layerName, layerType, bg, selected);" +
                "}})();");
    }
}
