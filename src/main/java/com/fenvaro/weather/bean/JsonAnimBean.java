package com.fenvaro.weather.bean;

/**
 * A Lottie animation in the assets: the folder of its images, its json file, and the still image
 * shown in its place when it does not play.
 */
public class JsonAnimBean {

    public String mFolderName;
    public String mJsonName;
    public int mResId;

    public JsonAnimBean(String folderName, String jsonName) {
        mFolderName = folderName;
        mJsonName = jsonName;
    }

    public JsonAnimBean(String folderName, String jsonName, int resId) {
        mFolderName = folderName;
        mJsonName = jsonName;
        mResId = resId;
    }
}
