/* Stand-in for the maker's yypermissionlibrary YYPerUtils, which no registry serves. It reports the
 * real grant state of the overlay, image and storage permissions; where one is missing it asks for it
 * (the runtime request, or the system screen that grants it) and reports it missing for now. */
package com.youyi.yypermissionlibrary.SDK;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

public class YYPerUtils {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static boolean hasOp() {
        return Settings.canDrawOverlays(sContext);
    }

    public static void openOp() {
        open(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
    }

    public static void image(OnPerListener listener) {
        check(null, null, Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE, listener);
    }

    public static void sd(Activity activity, String reason, OnPerListener listener) {
        check(activity, reason, Manifest.permission.READ_EXTERNAL_STORAGE, listener);
    }

    private static void check(Activity activity, String reason, String permission, OnPerListener listener) {
        boolean granted = sContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        if (!granted && activity != null) {
            Toast.makeText(activity, reason, Toast.LENGTH_LONG).show();
            activity.requestPermissions(new String[]{permission}, 1);
        } else if (!granted) {
            open(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        }
        listener.result(granted, permission);
    }

    private static void open(String action) {
        sContext.startActivity(new Intent(action, Uri.parse("package:" + sContext.getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
