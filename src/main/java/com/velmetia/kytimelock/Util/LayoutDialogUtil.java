package com.velmetia.kytimelock.Util;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.WindowManager;

public class LayoutDialogUtil {
    /**
     * A dialog with a title, a text and two buttons; the listener gets true for the sure button and
     * false for cancel. A system dialog shows over other apps.
     */
    public static void showSureDialog(Activity activity, String title, String msg, boolean cancelable, boolean cancelOnTouchOutside,
                                      String cancelText, String sureText, final OnResultClickListener listener, boolean isSystem) {
        // Cancelling by back or an outside touch calls neither button, so the listener gets no
        // result then.
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(title).setMessage(msg).setCancelable(cancelable)
                .setNegativeButton(cancelText, (d, which) -> listener.result(false))
                .setPositiveButton(sureText, (d, which) -> listener.result(true))
                .create();
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        // Set before show(). The overlay type needs the draw-over-other-apps permission.
        if (isSystem) dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        dialog.show();
    }

    public interface OnResultClickListener {
        void result(boolean isTrue);
    }
}
