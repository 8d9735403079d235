/*
 * Answers whether a package is installed by asking the package manager for its info and treating a
 * not-found error as absent; flag 0 requests no extra details.
 */
package com.fenvaro.weather.ui;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether another app is installed on the device.
 */
public final class PackageUtils {

    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
