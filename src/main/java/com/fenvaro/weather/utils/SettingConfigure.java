/*
 * Static settings facade for the app: each method reads or writes one named entry through
 * PrefsUtils using the Application saved by init, so init must run before any other call. Keys are
 * the string constants, sometimes joined with a city id or a type suffix to give separate per-city
 * or per-type entries, and the widget helpers use caller strings as keys directly. Readers pass a
 * fallback that applies while nothing is stored. The timing helpers compare stored millisecond
 * timestamps with the current clock to decide whether data or the screen is due for a refresh.
 */
package com.fenvaro.weather.utils;

import android.app.Application;

import java.util.Calendar;
import java.util.Date;

public class SettingConfigure {

    public static final String CLOSE_WARNING = "close_warning";
    public static final String FIRST_OPEN_SETTING = "first_open_setting";
    public static final String CURRENT_CITY_ID = "current_city_id";
    public static final String LOCATION_CITY_ID = "location_city_id";
    public static final String IS_EXIST_CITIES = "is_exist_cities";
    public static final String FRAGMENT_POSITION = "fragment_position";

    public static final String WIDGET_CITY_ID = "widget_city_id";
    public static final String SETTING_NOTIFY_CITYID = "setting_notify_city_id";
    public static final String SETTING_NOTIFY_POSITION = "setting_notify_position";
    public static final String CAN_UPDATE_LIFE_INDEX = "can_update_life_index";
    public static final String FIRST_OPEN_APP = "first_open_app";
    public static final String SETTING_DAILY_PUSH_TIME = "setting_daily_push_time";
    public static final String SETTING_DATE_FORMAT = "setting_date_format";
    public static final String SETTING_TEMP_C_WITH_LAST = "setting_temp_c_with_last";
    public static final String CAN_TO_NEW_PAGER = "can_to_new_pager";
    public static final String SETTING_THEME = "setting_theme";

    public static final String SETTING_SHOW_ANIM = "setting_show_anim";
    public static final String SETTING_BRING_UMBRELLA = "setting_bring_umbrella";
    public static final String SETTING_BRING_SUNSCREEN = "setting_bring_sunscreen";
    public static final String SETTING_BRING_COAST = "setting_bring_coast";
    public static final String SETTING_SUNSCREEN_PROB = "setting_sunscreen_prob";
    public static final String SETTING_COAST_PROB = "setting_coast_prob";
    public static final String SETTING_UMBRELLA_PROB = "setting_umbrella_prob";
    public static final String SETTING_UMBRELLA_WITH_RAIN = "setting_umbrella_with_rain";
    public static final String SETTING_UMBRELLA_WITH_SNOW = "setting_umbrella_with_snow";
    public static final String SETTING_UMBRELLA_WITH_SHEET = "setting_umbrella_with_sheet";

    public static final String SETTING_NOTIFY_SWITCH = "setting_notify_switch";

    public static final String SETTING_TEMPERATURE_UNIT = "setting_temperature_unit";
    public static final String SETTING_PRESSURE_UNIT = "setting_pressure_unit";
    public static final String SETTING_RAINFALL_UNIT = "setting_rainfall_unit";
    public static final String SETTING_VISIBILITY_UNIT = "setting_visibility_unit";
    public static final String SETTING_WIND_UNIT = "setting_wind_unit";

    public static final String SETTING_TEMPERATURE_PUSH = "setting_temperature_push";
    public static final String SETTING_VOICE_SWITCH = "setting_voice_switch";
    public static final String SETTING_WARNING_SWITCH = "setting_warning_switch";
    public static final String SETTING_TIME_FORMAT_24 = "SETTING_TIME_FORMAT_24";

    public static final String LOCATION_NAME_BACK = "location_name_back";
    public static final String LOCATION_REGION_BACK = "location_region_back";
    public static final String LOCATION_LAT = "location_lat";
    public static final String LOCATION_LNG = "location_lng";

    public static final String LAST_LOCATION_POSITION = "last_location_position";
    /**
     * Shared by every accessor; it stays null until init is called.
     */
    public static Application app;

    /*--------------------------  Application Config --------------------------*/
    public static void init(Application application) {
        app = application;
    }

    /*--------------------------  提醒  --------------------------*/

    public static void closeWarning(int cityId, boolean close) {
        // The city id is appended to the key, so city 101 uses "close_warning101" and each city
        // keeps its own flag.
        PrefsUtils.write(app, CLOSE_WARNING + cityId, close);
    }

    public static boolean isCloseWarning(int cityId) {
        // A city with no stored flag counts as not closed.
        return PrefsUtils.read(app, CLOSE_WARNING + cityId, false);
    }

    public static void setFirstOpenSetting(boolean b){
        PrefsUtils.write(app, FIRST_OPEN_SETTING, b);
    }

    public static boolean isFirstOpenSetting(){
        // Reports true until setFirstOpenSetting(false) has been stored.
        return PrefsUtils.read(app, FIRST_OPEN_SETTING, true);
    }

    /*--------------------------  缓存的城市名称  --------------------------*/

    public static void saveLocationName(String name){
        PrefsUtils.write(app, LOCATION_NAME_BACK, name);
    }

    public static String getLocationName( ){
        // Returns an empty string while no name has been saved; getLocationRegion behaves the same
        // way.
        return PrefsUtils.read(app, LOCATION_NAME_BACK, "");
    }

    public static void saveLocationRegion(String region){
        PrefsUtils.write(app, LOCATION_REGION_BACK, region);
    }

    public static String getLocationRegion( ){
        return PrefsUtils.read(app, LOCATION_REGION_BACK, "");
    }

    public static void saveLocationLatLng(double lat, double lng){
        // Coordinates are stored as text, and getLocationLatLng parses them back into doubles.
        PrefsUtils.write(app, LOCATION_LAT, String.valueOf(lat));
        PrefsUtils.write(app, LOCATION_LNG, String.valueOf(lng));
    }

    //获取纬度和经度位置
    public static double[] getLocationLatLng(){
        // When nothing was saved, both values fall back to "-1", so the result is {-1.0, -1.0}.
        // Stored text that is not a number makes Double.valueOf throw NumberFormatException.
        String lat = PrefsUtils.read(app, LOCATION_LAT, "-1");
        String lng = PrefsUtils.read(app, LOCATION_LNG, "-1");
        return new double[]{Double.valueOf(lat), Double.valueOf(lng)};
    }


    /*--------------------------  上次位置  --------------------------*/
    public static void setLastPosition(int position) {
        PrefsUtils.write(app, LAST_LOCATION_POSITION, position);
    }

    public static int getLastPosition() {
        // Falls back to 0, the first position, when none was saved.
        return PrefsUtils.read(app, LAST_LOCATION_POSITION, 0);
    }

    /*--------------------------  当前城市ID  --------------------------*/
    public static void saveCurrentCityId(int cityId) {
        PrefsUtils.write(app, CURRENT_CITY_ID, cityId);
    }

    public static int getCurrentCityId() {
        // Returns -1 while no current city id has been saved; the location, widget and notify city
        // getters use the same -1 fallback.
        return PrefsUtils.read(app, CURRENT_CITY_ID, -1);
    }

    /*--------------------------  定位城市ID  --------------------------*/
    public static void saveLocationCityId(int cityId) {
        PrefsUtils.write(app, LOCATION_CITY_ID, cityId);
    }

    public static int getLocationCityId() {
        return PrefsUtils.read(app, LOCATION_CITY_ID, -1);
    }

    public static int isToSomeId(String appWidgetId) {
        // The widget id string itself is the key, so it shares one key space with the named
        // constants, and -1 is returned for an unknown widget.
        return PrefsUtils.read(app, appWidgetId, -1);
    }

    public static void saveToSomeId(String appWidgetId, int townID) {
        PrefsUtils.write(app, appWidgetId, townID);
    }

    public static void saveToSomeOne(String widgetProviderName, boolean isEnable) {
        // The provider name is used as a raw key holding a boolean; isToSomeOne reads it back with
        // false as the fallback.
        PrefsUtils.write(app, widgetProviderName, isEnable);
    }

    public static boolean isToSomeOne(String widgetProviderName) {
        return PrefsUtils.read(app, widgetProviderName, false);
    }

    public static void saveWidgetCityId(int cityId) {
        PrefsUtils.write(app, WIDGET_CITY_ID, cityId);
    }

    public static int getWidgetCityId() {
        return PrefsUtils.read(app, WIDGET_CITY_ID, -1);
    }

    public static int getNotifyCityId() {
        return PrefsUtils.read(app, SETTING_NOTIFY_CITYID, -1);
    }

    public static void setNotifyCityId(int notifyCityId) {
        PrefsUtils.write(app, SETTING_NOTIFY_CITYID, notifyCityId);
    }

    public static int getNotifyPosition() {
        return PrefsUtils.read(app, SETTING_NOTIFY_POSITION, 0);
    }

    public static void setNotifyPosition(int notifyPosition) {
        PrefsUtils.write(app, SETTING_NOTIFY_POSITION, notifyPosition);
    }

    public static void switchNotify(boolean isOn) {
        PrefsUtils.write(app, SETTING_NOTIFY_SWITCH, isOn);
    }

    public static boolean isNotification() {
        // Notifications count as on until switchNotify(false) is stored.
        return PrefsUtils.read(app, SETTING_NOTIFY_SWITCH, true);
    }

    public static boolean isUpdateLifeIndex() {
        boolean isUpdate = false;
        // The fallback is the current time, so while the key has never been written the interval
        // is about zero and this returns false. It keeps returning false until setUpdateLifeIndex
        // stores a first timestamp.
        long initTime = PrefsUtils.read(app, CAN_UPDATE_LIFE_INDEX, System.currentTimeMillis());
        long nowTime = System.currentTimeMillis();
        long interval = nowTime - initTime;
        // 6 * 60 * 60 * 1000 = 21,600,000 ms, which is six hours and fits in an int.
        if (interval >= 6 * 60 * 60 * 1000) {
            isUpdate = true;
            // Stamping now when the result is true restarts the window. A true result is therefore
            // consumed: the next call returns false until another six hours pass.
            setUpdateLifeIndex();
        }
        return isUpdate;
    }

    public static void setUpdateLifeIndex() {
        // Stores the current time in milliseconds as the start of the six-hour window checked by
        // isUpdateLifeIndex.
        PrefsUtils.write(app, CAN_UPDATE_LIFE_INDEX, System.currentTimeMillis());
    }

    public static boolean isUpdate(String key) {
        boolean isUpdate = false;
        // A missing key falls back to 0, which gives an interval of decades and a true result.
        // Unlike isUpdateLifeIndex, this method only reads, so the caller records the time through
        // setUpdateTime with the same key.
        long initTime = PrefsUtils.read(app, key, 0L);
        long nowTime = System.currentTimeMillis();
        long interval = nowTime - initTime;
        // The threshold is 3,600,000 ms, one hour. Math.abs also treats a stored time more than an
        // hour in the future, for example after the clock moved back, as due.
        if (Math.abs(interval) >= 60 * 60 * 1000) {
            isUpdate = true;
        }
        return isUpdate;
    }

    /**
     * 第一次打开软件
     */
    public static void setFirstOpenApp(boolean isFirstOpen) {
        PrefsUtils.write(app, FIRST_OPEN_APP, isFirstOpen);
    }

    public static boolean isFirstOpen() {
        return PrefsUtils.read(app, FIRST_OPEN_APP, true);
    }

    public static String getDailyPushTime(){
        // Returns an empty string while no push time is set.
        return PrefsUtils.read(app, SETTING_DAILY_PUSH_TIME, "");
    }

    public static void setDailyPushTime(String dailyPushTime){
        PrefsUtils.write(app, SETTING_DAILY_PUSH_TIME, dailyPushTime);
    }

    public static String getDateFormat(){
        // Falls back to the pattern "yyyy/MM/dd" while no format has been chosen.
        return PrefsUtils.read(app, SETTING_DATE_FORMAT, "yyyy/MM/dd");
    }
    public static void setDateFormat(String dateFormat){
        PrefsUtils.write(app, SETTING_DATE_FORMAT, dateFormat);
    }

    public static void setTempUnitC(boolean isC){
        PrefsUtils.write(app, SETTING_TEMP_C_WITH_LAST, isC);
    }

    public static boolean isTempUnitC(){
        // Celsius is assumed until false is stored.
        return PrefsUtils.read(app, SETTING_TEMP_C_WITH_LAST, true);
    }

    public static void setTemperatureUnit(int which){
        PrefsUtils.write(app, SETTING_TEMPERATURE_UNIT, which);
    }

    public static int getTemperatureUnit(){
        // The unit getters, like getTheme, fall back to index 0 when nothing is stored.
        return PrefsUtils.read(app, SETTING_TEMPERATURE_UNIT, 0);
    }

    public static void setRainFallUnit(int which){
        PrefsUtils.write(app, SETTING_RAINFALL_UNIT, which);
    }

    public static int getRainFallUnit(){
        return PrefsUtils.read(app, SETTING_RAINFALL_UNIT, 0);
    }

    public static void setWindUnit(int which){
        PrefsUtils.write(app, SETTING_WIND_UNIT, which);
    }

    public static int getWindUnit(){
        return PrefsUtils.read(app, SETTING_WIND_UNIT, 0);
    }

    public static void setPressureUnit(int which){
        PrefsUtils.write(app, SETTING_PRESSURE_UNIT, which);
    }

    public static int getPressureUnit(){
        return PrefsUtils.read(app, SETTING_PRESSURE_UNIT, 0);
    }

    public static void setVisibilityUnit(int which){
        PrefsUtils.write(app, SETTING_VISIBILITY_UNIT, which);
    }

    public static int getVisibilityUnit(){
        return PrefsUtils.read(app, SETTING_VISIBILITY_UNIT, 0);
    }

    public static void setTheme(int theme){
        PrefsUtils.write(app, SETTING_THEME, theme);
    }

    public static int getTheme(){
        return PrefsUtils.read(app, SETTING_THEME, 0);
    }

    public static void setToNewPager(boolean toNewPager){
        PrefsUtils.write(app, CAN_TO_NEW_PAGER, toNewPager);
    }

    public static boolean canToNewPage(){
        // Paging is off by default, and so are the warning and voice switches below, while the
        // 24-hour clock defaults to on.
        return PrefsUtils.read(app, CAN_TO_NEW_PAGER, false);
    }

    // 24小时制
    public static void setTimeFormat(boolean temp) {
        PrefsUtils.write(app, SETTING_TIME_FORMAT_24, temp);
    }

    public static boolean isTimeFormat24() {
        return PrefsUtils.read(app, SETTING_TIME_FORMAT_24, true);
    }

    // 是否发送通知
    public static boolean isWarning() {
        return PrefsUtils.read(app, SETTING_WARNING_SWITCH, false);
    }

    public static void switchWarning(boolean isOn) {
        PrefsUtils.write(app, SETTING_WARNING_SWITCH, isOn);
    }

    // 是否播放声音
    public static boolean isVoice() {
        return PrefsUtils.read(app, SETTING_VOICE_SWITCH, false);
    }

    public static void switchVoice(boolean isOn) {
        PrefsUtils.write(app, SETTING_VOICE_SWITCH, isOn);
    }

    public static int getTemperaturePush() {
        return PrefsUtils.read(app, SETTING_TEMPERATURE_PUSH, 0);
    }

    public static void setTemperaturePush(int push) {
        PrefsUtils.write(app, SETTING_TEMPERATURE_PUSH, push);
    }

    public static void setAnimShow(boolean isShow){
        PrefsUtils.write(app, SETTING_SHOW_ANIM, isShow);
    }
    public static boolean isAnimShow(){
        // Animation and every bring or umbrella flag below default to true.
        return PrefsUtils.read(app, SETTING_SHOW_ANIM, true);
    }

    public static void setBringUmbrella(boolean isBring){
        PrefsUtils.write(app, SETTING_BRING_UMBRELLA, isBring);
    }

    public static boolean isBringUmbrella(){
        return PrefsUtils.read(app, SETTING_BRING_UMBRELLA, true);
    }

    public static void setSunscreenProb(int prob){
        PrefsUtils.write(app, SETTING_SUNSCREEN_PROB, prob);
    }

    public static int getSunscreenProb( ){
        // Each probability getter has its own fallback: 6 here, 15 for coast and 50 for umbrella.
        return PrefsUtils.read(app, SETTING_SUNSCREEN_PROB, 6);
    }

    public static void setCoastProb(int prob){
        PrefsUtils.write(app, SETTING_COAST_PROB, prob);
    }

    public static int getCoastProb( ){
        return PrefsUtils.read(app, SETTING_COAST_PROB, 15);
    }

    public static void setBringCoast(boolean isBring){
        PrefsUtils.write(app, SETTING_BRING_COAST, isBring);
    }

    public static boolean isBringCoast(){
        return PrefsUtils.read(app, SETTING_BRING_COAST, true);
    }

    public static void setBringSunscreens(boolean isBring){
        PrefsUtils.write(app, SETTING_BRING_SUNSCREEN, isBring);
    }

    public static boolean isBringSunscreens(){
        return PrefsUtils.read(app, SETTING_BRING_SUNSCREEN, true);
    }

    public static void setUmbrellaProb(int prob){
        PrefsUtils.write(app, SETTING_UMBRELLA_PROB, prob);
    }

    public static int getUmbrellaProb( ){
        return PrefsUtils.read(app, SETTING_UMBRELLA_PROB, 50);
    }

    public static void setUmbrellaRain(boolean isBring){
        PrefsUtils.write(app, SETTING_UMBRELLA_WITH_RAIN, isBring);
    }

    public static boolean isUmbrellaRain(){
        return PrefsUtils.read(app, SETTING_UMBRELLA_WITH_RAIN, true);
    }

    public static void setUmbrellaSheet(boolean isBring){
        PrefsUtils.write(app, SETTING_UMBRELLA_WITH_SHEET, isBring);
    }

    public static boolean isUmbrellaSheet(){
        return PrefsUtils.read(app, SETTING_UMBRELLA_WITH_SHEET, true);
    }

    public static void setUmbrellaSnow(boolean isBring){
        PrefsUtils.write(app, SETTING_UMBRELLA_WITH_SNOW, isBring);
    }

    public static boolean isUmbrellaSnow(){
        return PrefsUtils.read(app, SETTING_UMBRELLA_WITH_SNOW, true);
    }

    /** 记录更新时间*/
    public static void setUpdateTime(String dataType, long upDataTime){
        // The dataType string is the key itself, and it is the same key that isUpdate(key) reads.
        PrefsUtils.write(app, dataType, upDataTime);
    }

    /** 记录上次更新界面的时间*/
    public static void saveLastUpdateDataUITime(String updateType, long lastUpdateDataUITime){
        // The suffixed key is the one isNeedToUpdateDataUITime reads, so both calls must use the
        // same updateType string.
        PrefsUtils.write(app, updateType + "_isNeedToUpdateDataUITime", lastUpdateDataUITime);
    }

    /**
     * 记录保存页面位置
     */
    public static void saveFragmentPosition(int fragmentPosition) {
        PrefsUtils.write(app, FRAGMENT_POSITION, fragmentPosition);
    }

    /** 获取保存的页面位置  默认0*/
    public static int getFragmentPosition() {
        return PrefsUtils.read(app, FRAGMENT_POSITION, 0);
    }

    /**
     * 是否需要更新数据
     * @param updateType  更新类型
     * @return {距上次更新界面是否已超过5分钟, 是否已不是同一天}
     */
    public static boolean[] isNeedToUpdateDataUITime(String updateType){
        boolean isUpdateDataTime = false;
        boolean isUpdateDay = false;
        // A missing entry falls back to 0, the epoch. Then more than five minutes have passed, and
        // the day flag is true unless today has the same day-of-year as the epoch in the local
        // zone.
        long initTime = PrefsUtils.read(app, updateType + "_isNeedToUpdateDataUITime", 0L);
        long nowTime = System.currentTimeMillis();

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(initTime));
        // The same Calendar is reused: it is set to the stored time, read, then set to now and
        // read again.
        int lastDay = calendar.get(Calendar.DAY_OF_YEAR);
        calendar.setTime(new Date(nowTime));
        int nowDay = calendar.get(Calendar.DAY_OF_YEAR);
        // Only the day-of-year is compared, not the year, so a timestamp from the same calendar
        // position in another year reads as the same day.
        if (lastDay != nowDay) {
            isUpdateDay = true;
        }
        // 5 * 60 * 1000 = 300,000 ms, which is five minutes.
        if (System.currentTimeMillis() - initTime >= 5 * 60 * 1000) {
            isUpdateDataTime = true;
        }

        // Index 0 is the five-minute check and index 1 is the day change; nothing is written, so
        // saveLastUpdateDataUITime must record the new time.
        return new boolean[]{isUpdateDataTime, isUpdateDay};
    }

    public static void setExistCities(boolean exist){
        PrefsUtils.write(app, IS_EXIST_CITIES, exist);
    }

    public static boolean isExistCities(){
        // Reports false until setExistCities(true) is stored.
        return PrefsUtils.read(app, IS_EXIST_CITIES, false);
    }

}
