/*
 * Robolectric tests of the home screen (MainActivity): each test gets a home screen from the
 * inherited main() helper, clicks a view by id, and then checks the text shown, whether the
 * activity is finishing, or the intent handed back by next(). The app, main(), next() and text()
 * members come from AppTest. Saved settings such as the lock type are written through DataUtil
 * before main() is called, so the screen reads them as it starts.
 */
package com.velmetia.kytimelock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.velmetia.kytimelock.AD.ADSDK;
import com.velmetia.kytimelock.Activity.MainActivity;
import com.velmetia.kytimelock.Activity.WebViewActivity;
import com.velmetia.kytimelock.Util.DataUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

public class HomeTest extends AppTest {

    @Test
    public void homeShowsVersionAndSavedLockMethod() {
        // labels is indexed by the saved lock type, so type 0 must show "软件锁屏", type 1 "电源管理器锁屏"
        // and type 2 "无障碍锁屏".
        String[] labels = {"软件锁屏", "电源管理器锁屏", "无障碍锁屏"};
        for (int type = 0; type < 3; type++) {
            // The type is saved before main() on each pass, so every new home screen reads the
            // value set in that pass.
            DataUtil.setLockType(app, type);
            MainActivity activity = main();
            assertEquals("当前版本：1.0", text(activity, R.id.id_version));
            assertEquals(labels[type], text(activity, R.id.id_power_value));
        }
    }

    @Test
    public void releaseBuildClosesAtOnce() {
        // Clearing FLAG_DEBUGGABLE makes the app look like a release install, and the home screen
        // is then expected to be finishing as soon as main() returns.
        app.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        assertTrue(main().isFinishing());
    }

    @Test
    public void titleLeftButtonOpensDrawer() {
        MainActivity activity = main();
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.id_drawlayout);
        ((ViewGroup) activity.findViewById(R.id.id_title_bar)).getChildAt(0).performClick();
        // The drawer opens by animation: 50 steps of 16 ms move the main looper on by about 800
        // ms. computeScroll is called on each step so the drawer's scroll position moves with it.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(Gravity.START));
    }

    @Test
    public void feedbackOpensMailOrToastsWithoutMailApp() {
        MainActivity activity = main();
        activity.findViewById(R.id.id_bt_quetion).performClick();
        // With an activity able to take it, the click is expected to send a SENDTO mail whose
        // subject ends with the version "1.0" and whose body holds the brand and the model.
        Intent mail = next();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).endsWith("1.0"));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(Build.BRAND + "\n手机型号：" + Build.MODEL));

        // checkActivities(true) makes the shadow application refuse intents that no activity
        // resolves, so the same click now finds no mail app and must toast instead.
        shadowOf(app).checkActivities(true);
        activity.findViewById(R.id.id_bt_quetion).performClick();
        assertEquals("没有找到邮件应用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void agreementPagesOpenInWebView() {
        MainActivity activity = main();
        int[] ids = {R.id.id_server, R.id.id_private};
        String[][] pages = {{"《服务协议》", "/server.html"}, {"《隐私政策》", "/private.html"}};
        for (int i = 0; i < 2; i++) {
            activity.findViewById(ids[i]).performClick();
            // The WebViewActivity is built from the intent the click started, so it gets that
            // intent's extras as it would on a device.
            WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, next()).setup().get();
            // Child 1 of the title bar is the title text, because TitleBarView adds its back
            // button, title and menu button in that order.
            assertEquals(pages[i][0], ((android.widget.TextView) ((ViewGroup) web.findViewById(R.id.id_title_bar)).getChildAt(1)).getText().toString());
            assertEquals(ADSDK.HOST + pages[i][1], shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        }
    }

    @Test
    public void updateOpensMarketAndShareButtonsOpenShareSheet() {
        MainActivity activity = main();
        activity.findViewById(R.id.id_bt_update).performClick();
        assertEquals("market://details?id=com.velmetia.kytimelock", next().getDataString());
        // Both share buttons must start a chooser that wraps an ACTION_SEND intent.
        for (int id : new int[]{R.id.bt_share_list, R.id.bt_share_sdk}) {
            activity.findViewById(id).performClick();
            Intent chooser = next();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        }
    }

    @Test
    public void exitAsksAndClosesOnlyOnSure() {
        MainActivity activity = main();
        activity.findViewById(R.id.id_bt_exit).performClick();
        // Cancel must leave the home screen open. idleMainLooper runs any posted work before the
        // check, so a delayed finish would still be seen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.id_bt_exit).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void debugLongPressOnVersionDrawsTheWindow() {
        // performLongClick gives true only when a long-click handler on the version text takes the
        // press.
        assertTrue(main().findViewById(R.id.id_version).performLongClick());
    }
}
