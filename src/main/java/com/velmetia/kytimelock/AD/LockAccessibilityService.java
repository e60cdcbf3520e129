package com.velmetia.kytimelock.AD;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.accessibility.AccessibilityEvent;

/**
 * The accessibility service behind the accessibility lock method: while the user has it on, it
 * locks the screen by the system's global lock action.
 */
public class LockAccessibilityService extends AccessibilityService {
    /**
     * Set only between onCreate and onDestroy, so non-null means the user has the service turned
     * on.
     */
    private static LockAccessibilityService sRunning;

    public static boolean isRunning() {
        return sRunning != null;
    }

    /** Locks when the service runs; otherwise opens the accessibility settings to turn it on. */
    public static void lock(Context context) {
        if (sRunning != null) {
            // GLOBAL_ACTION_LOCK_SCREEN needs Android 9 (API 28) or later.
            sRunning.performGlobalAction(GLOBAL_ACTION_LOCK_SCREEN);
        } else {
            openSettings(context);
        }
    }

    public static void openSettings(Context context) {
        // NEW_TASK because MyApp calls this with the application context, which is not an
        // activity.
        context.startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sRunning = this;
    }

    @Override
    public void onDestroy() {
        sRunning = null;
        super.onDestroy();
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }
}
