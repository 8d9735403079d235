/*
 * Receives calls from page JavaScript through the WebView bridge for the Windy radar layer menu:
 * legend selection and reading, menu titles, the particle and isoline switches, and location
 * pressure loading. Each method carries @JavascriptInterface so script can call it once an
 * instance is added as a bridge object. Each also carries @Keep so its name survives shrinking and
 * still matches the name the script calls. Each one writes its arguments to the log under the
 * WindyJavaScript tag.
 */
package com.fenvaro.weather.view.radar.windy;

import logging.DebugLog;

import text.JsBuilder;

import android.util.Log;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

/**
 * 除 _onMyLocation_Particles_PressureFinish 外，各回调记录日志后抛出 NullPointerException。
 */
public class WindyJavaScript {


    /**
     * 获取图例点击的回调
     * @param i: 图例索引
     */
    @JavascriptInterface
    @Keep
    public void _onLayerItemSelected(int i, boolean s){
        // The index and the selected flag are joined with spaces so one log line shows both values
        // of a click.
        Log.d("WindyJavaScript", "_onLayerItemSelected: "+i+"  "+s);
        throw null;
    }

    /**
     * 获取图例读取的回调
     * @param i: 图例索引
     */
    @JavascriptInterface
    @Keep
    public void _onLayerItemRead(int i, String s){
        Log.d("WindyJavaScript", "_onLayerItemRead: "+i+"   "+s);
        throw null;
    }

    /**
     * 图例读取结束的回调
     */
    @JavascriptInterface
    @Keep
    public void _onLayerItemReadFinish(){
        Log.d("WindyJavaScript", "_onLayerItemReadFinish: ");
        throw null;
    }

    /**
     * 观察当前选中图例的回调
     */
    @JavascriptInterface
    @Keep
    public void _onObserveSelectedLayer() {
        Log.d("WindyJavaScript", "_onObserveSelectedLayer: ");
        throw null;
    }

    /**
     * 获取底部导航的标题
     */
    @JavascriptInterface
    @Keep
    public void _onRadarSwitchMenuTitle(String title, String unit, String selectedRange){
        // Unlike the other callbacks this one goes through DebugLog: title and unit are joined by
        // JsBuilder into the message, while selectedRange is passed as a separate argument.
        DebugLog.log(JsBuilder.build("_onRadarSwitchMenuTitle: ", title, "  ", unit, "  "), selectedRange, "WindyJavaScript");
        throw null;
    }

    /**
     * 切换粒子效果开关回调
     */
    @JavascriptInterface
    @Keep
    public void _onRadarParticlesSwitchState(boolean state){
        Log.d("WindyJavaScript", "_onRadarParticlesSwitchState: " + state + "  ");
        throw null;
    }

    /**
     * 切换等值线开关回调
     */
    @JavascriptInterface
    @Keep
    public void _onRadarIsoLinesSwitchState(boolean state){
        Log.d("WindyJavaScript", "_onRadarIsoLinesSwitchState:   " + state + "  ");
        throw null;
    }

    /**
     * 图例列表开始读取
     */
    @JavascriptInterface
    @Keep
    public void _onStartGetRadarLayerList(){
        Log.d("WindyJavaScript", "_onStartGetRadarLayerList: ");
        throw null;
    }

    /**
     * 当前位置气压加载完成
     */
    @JavascriptInterface
    @Keep
    public void _onMyLocation_Particles_PressureFinish(){
        Log.d("WindyJavaScript", "_onMyLocation_Particles_PressureFinish: ");
    }
}
