/*
 * Reads and writes the app's settings as single keys in one private SharedPreferences file. Each
 * getter returns a fixed default when the key was never saved. Writes use apply(), which updates
 * the in-memory values at once and saves to disk in the background.
 */
package com.velmetia.kytimelock.Util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The saved settings.
 */
public class DataUtil {
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("kytimelock", Context.MODE_PRIVATE);
    }

    //悬浮按钮锁屏
    public static boolean getFloatLock(Context context) {
        // False by default, so the floating button is off until turned on.
        return sp(context).getBoolean("FloatLock", false);
    }

    public static void setFloatLock(Context context, boolean value) {
        sp(context).edit().putBoolean("FloatLock", value).apply();
    }

    //定时锁屏总开关
    public static boolean getTimeLock(Context context) {
        return sp(context).getBoolean("TimeLock", false);
    }

    public static void setTimeLock(Context context, boolean value) {
        sp(context).edit().putBoolean("TimeLock", value).apply();
    }

    //点击悬浮按钮时震动
    public static boolean getLockVibrary(Context context) {
        return sp(context).getBoolean("LockVibrary", false);
    }

    public static void setLockVibrary(Context context, boolean value) {
        sp(context).edit().putBoolean("LockVibrary", value).apply();
    }

    //锁屏方式：0 软件锁屏，1 电源管理器锁屏，其他 无障碍锁屏
    public static int getLockType(Context context) {
        // A fresh install reads 0, the software lock.
        return sp(context).getInt("LockType", 0);
    }

    public static void setLockType(Context context, int value) {
        sp(context).edit().putInt("LockType", value).apply();
    }

    //悬浮按钮透明度，0-100
    public static int getLockFloatAlpha(Context context) {
        // The default 80 gives the floating button an alpha of 0.84.
        return sp(context).getInt("LockFloatAlpha", 80);
    }

    public static void setLockFloatAlpha(Context context, int value) {
        sp(context).edit().putInt("LockFloatAlpha", value).apply();
    }

    //悬浮按钮大小，0-100
    public static int getLockFloatWidth(Context context) {
        // The default 40 gives a 70dp button.
        return sp(context).getInt("LockFloatWidth", 40);
    }

    public static void setLockFloatWidth(Context context, int value) {
        sp(context).edit().putInt("LockFloatWidth", value).apply();
    }
}
