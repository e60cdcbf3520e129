/* Stand-in for the ad service, which is not rebuilt here: it shows no ad and calls back at once.
 * HOST, where the agreement pages live, is the system property kytimelock.host, this machine by
 * default. */
package com.velmetia.kytimelock.AD;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ADSDK {
    public static final String HOST = System.getProperty("kytimelock.host", "http://localhost:8080");
    public static boolean mIsGDT = false;
    private static final ADSDK INSTANCE = new ADSDK();

    public static ADSDK getInstance() {
        return INSTANCE;
    }

    public boolean isNetworkConnected(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void showAD(Activity activity, boolean full, OnADFinishListener listener) {
        listener.result(false);
    }

    public interface OnADFinishListener {
        void result(boolean back);
    }
}
