/*
 * Reads the app's version name and the device's brand and model strings.
 */
package com.velmetia.kytimelock.Util;

import android.content.pm.PackageManager;
import android.os.Build;

import com.velmetia.kytimelock.AD.MyApp;

public class PhoneUtil {
    /** The manifest's versionName. */
    public static String getAPPVersion() {
        try {
            return MyApp.getContext().getPackageManager().getPackageInfo(MyApp.getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Empty when the package manager can't find this package.
            return "";
        }
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }
}
