/*
 * Drives the floating lock button through the UI in Robolectric. It covers the home screen switch
 * with and without the overlay permission, and a button left on at start. It also covers the
 * settings screen, which saves alpha, size and vibration and shapes the button. A tap on the
 * button must vibrate and open the software lock.
 */
package com.velmetia.kytimelock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Vibrator;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velmetia.kytimelock.ADAAA.LockSetting004;
import com.velmetia.kytimelock.Activity.LockScreenActivity;
import com.velmetia.kytimelock.Activity.MainActivity;
import com.velmetia.kytimelock.Util.DataUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

public class FloatLockTest extends AppTest {

    /** The floating button, when it is shown over other apps. */
    private View button() {
        // Scans the views in the shadow window manager by their text; the assertion fails a test
        // if two buttons were added.
        View found = null;
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(WindowManager.class))).getViews()) {
            if (view instanceof TextView && "锁屏".contentEquals(((TextView) view).getText())) {
                assertNull("one button at most", found);
                found = view;
            }
        }
        return found;
    }

    @Test
    public void switchNeedsOverlayPermissionThenShowsAndHidesButton() {
        // Without overlay permission the click must undo itself and open the permission settings.
        ShadowSettings.setCanDrawOverlays(false);
        MainActivity activity = main();
        rowSwitch(activity, R.id.id_float_layout).performClick();
        assertFalse(rowSwitch(activity, R.id.id_float_layout).isChecked());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, next().getAction());
        assertFalse(DataUtil.getFloatLock(app));

        // With the permission, the switch shows and then hides the button and saves each state.
        ShadowSettings.setCanDrawOverlays(true);
        rowSwitch(activity, R.id.id_float_layout).performClick();
        assertNotNull(button());
        assertTrue(DataUtil.getFloatLock(app));
        rowSwitch(activity, R.id.id_float_layout).performClick();
        assertNull(button());
        assertFalse(DataUtil.getFloatLock(app));
    }

    @Test
    public void startShowsButtonLeftOn() {
        ShadowSettings.setCanDrawOverlays(true);
        DataUtil.setFloatLock(app, true);
        // Two starts with the setting on must still leave a single button, which button() checks.
        main();
        main();
        assertNotNull(button());
    }

    @Test
    public void settingsScreenSavesValuesAndButtonFollows() {
        ShadowSettings.setCanDrawOverlays(true);
        // Saved before the screen opens, to see the seek bar start from it.
        DataUtil.setLockFloatAlpha(app, 50);
        MainActivity home = main();
        ((ViewGroup) home.findViewById(R.id.id_title_bar)).getChildAt(2).performClick();
        // next() takes the intent that the title bar's third child started.
        LockSetting004 screen = Robolectric.buildActivity(LockSetting004.class, next()).setup().get();
        SeekBar alpha = (SeekBar) screen.findViewById(R.id.id_seekbar_alpha);
        assertEquals(50, alpha.getProgress());
        alpha.setProgress(100);
        ((SeekBar) screen.findViewById(R.id.id_seekbar_width)).setProgress(70);
        rowSwitch(screen, R.id.id_vibrary_layout).performClick();
        assertEquals(100, DataUtil.getLockFloatAlpha(app));
        assertEquals(70, DataUtil.getLockFloatWidth(app));
        assertTrue(DataUtil.getLockVibrary(app));
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) button().getLayoutParams();
        // Alpha 100 gives 0.2 + 100 × 0.008 = 1.0.
        assertEquals(1f, params.alpha, 0.001f);
        // Size 70 gives (30 + 70)dp, so 100 times the density in pixels.
        assertEquals((int) (100 * app.getResources().getDisplayMetrics().density), params.width);

        ((ViewGroup) screen.findViewById(R.id.id_title_bar)).getChildAt(0).performClick();
        // Leaving by the title bar's first child removes the button and finishes the screen.
        assertNull(button());
        assertTrue(screen.isFinishing());
        // A screen run through its whole lifecycle must not leave a button behind either.
        Robolectric.buildActivity(LockSetting004.class).setup().pause().stop().destroy();
        assertNull(button());

        ShadowSettings.setCanDrawOverlays(false);
        // Without the permission the screen finishes at creation and opens the overlay settings.
        assertTrue(Robolectric.buildActivity(LockSetting004.class).create().get().isFinishing());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, next().getAction());
    }

    @Test
    public void tapOnButtonVibratesAndLocks() {
        ShadowSettings.setCanDrawOverlays(true);
        DataUtil.setFloatLock(app, true);
        DataUtil.setLockVibrary(app, true);
        main();
        button().performClick();
        // The click vibrates because the vibration setting was turned on above.
        assertTrue(shadowOf(app.getSystemService(Vibrator.class)).isVibrating());
        // The lock type is never set, so its default of 0 sends the lock to LockScreenActivity.
        assertEquals(LockScreenActivity.class.getName(), next().getComponent().getClassName());
    }
}
