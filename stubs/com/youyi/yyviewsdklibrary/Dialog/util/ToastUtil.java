/* Stand-in for the maker's yyviewsdklibrary ToastUtil, which no registry serves: short toasts on
 * the application context that init gives. */
package com.youyi.yyviewsdklibrary.Dialog.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void err(String msg) {
        Toast.makeText(sContext, msg, Toast.LENGTH_SHORT).show();
    }

    public static void warning(String msg) {
        err(msg);
    }
}
