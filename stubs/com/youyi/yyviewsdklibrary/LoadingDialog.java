/* Stand-in for the maker's yyviewsdklibrary LoadingDialog, which no registry serves: one spinner
 * dialog at a time, shown until hidden() is called. */
package com.youyi.yyviewsdklibrary;

import android.app.Activity;
import android.app.ProgressDialog;

public class LoadingDialog {
    private static ProgressDialog sDialog;

    public enum DialogType {
        CENTER
    }

    public static void show(Activity activity, DialogType type, boolean cancelable, String text) {
        hidden();
        sDialog = new ProgressDialog(activity);
        sDialog.setMessage(text);
        sDialog.setCancelable(cancelable);
        sDialog.show();
    }

    public static void hidden() {
        if (sDialog != null) sDialog.dismiss();
        sDialog = null;
    }
}
