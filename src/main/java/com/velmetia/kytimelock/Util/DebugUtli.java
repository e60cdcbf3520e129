package com.velmetia.kytimelock.Util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class DebugUtli {
    /** True for a debug build, whose ApplicationInfo is debuggable. */
    public static boolean isDebugVersion(Context context) {
        // Read from the running app's ApplicationInfo, so a test can set the flag directly.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
