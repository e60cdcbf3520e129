package com.velmetia.kytimelock.AD;

import android.app.Activity;
import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.velmetia.kytimelock.Activity.OpenPowerIntentActivity;
import com.velmetia.kytimelock.R;

/**
 * The device admin (force-lock policy) behind the device admin lock method.
 */
public class PowerAdmin extends DeviceAdminReceiver {
    /**
     * The helpers below keep no state in the instance; every call reads the system's current admin
     * state.
     */
    private static final PowerAdmin INSTANCE = new PowerAdmin();

    public static PowerAdmin getInstance() {
        return INSTANCE;
    }

    private static DevicePolicyManager dpm(Context context) {
        return (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
    }

    private static ComponentName component(Context context) {
        // Must name this receiver class, or isAdminActive and removeActiveAdmin refer to another
        // admin.
        return new ComponentName(context, PowerAdmin.class);
    }

    public boolean isActive(Context context) {
        return dpm(context).isAdminActive(component(context));
    }

    /** Asks the system to activate this device admin. */
    public void openPower(Activity activity) {
        Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
        // Tells the system activation screen which admin to offer.
        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, component(activity));
        intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, activity.getString(R.string.admin_explain));
        // Returns at once; the user's answer is not reported here, so callers check isActive
        // again.
        activity.startActivity(intent);
    }

    /** Locks at once when active; otherwise asks for the activation. */
    public void lock(Context context) {
        if (isActive(context)) {
            // lockNow throws a SecurityException when the admin is not active; the check above
            // prevents that.
            dpm(context).lockNow();
        } else {
            // NEW_TASK because the context may be the application context; that activity asks for
            // activation.
            context.startActivity(new Intent(context, OpenPowerIntentActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** Deactivates this device admin, so that the app can be uninstalled, and opens the uninstall screen. */
    public void uninstall(Activity activity) {
        // An active device admin blocks uninstalling, so it is removed before the uninstall screen
        // opens.
        dpm(activity).removeActiveAdmin(component(activity));
        activity.startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + activity.getPackageName())));
    }
}
