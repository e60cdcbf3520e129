/*
 * Robolectric tests of the three ways to lock the screen, of picking one of them, and of
 * uninstalling. The lock(type) helper saves a lock type, clicks the lock button on a new home
 * screen and returns the next started intent. Each test then checks that intent, or the state of
 * the shadow DevicePolicyManager, KeyguardManager or accessibility service.
 */
package com.velmetia.kytimelock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.provider.Settings;
import android.view.ViewGroup;

import com.velmetia.kytimelock.AD.LockAccessibilityService;
import com.velmetia.kytimelock.AD.PowerAdmin;
import com.velmetia.kytimelock.Activity.LockPowerActivity;
import com.velmetia.kytimelock.Activity.LockScreenActivity;
import com.velmetia.kytimelock.Activity.MainActivity;
import com.velmetia.kytimelock.Activity.OpenPowerIntentActivity;
import com.velmetia.kytimelock.Activity.kylockMenuActivity001;
import com.velmetia.kytimelock.Util.DataUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

public class LockTest extends AppTest {

    /**
     * This is the device-admin component whose activation is requested, checked and removed in
     * these tests.
     */
    private ComponentName admin() {
        return new ComponentName(app, PowerAdmin.class);
    }

    /**
     * The type is saved before main(), so the click uses the lock method that was just chosen.
     */
    private Intent lock(int type) {
        DataUtil.setLockType(app, type);
        main().findViewById(R.id.bt_lock).performClick();
        return next();
    }

    @Test
    public void softwareLockShowsBlackPageLeftByTap() {
        // Type 0 opens LockScreenActivity, and a tap on the first child of its content view must
        // close it.
        Intent intent = lock(0);
        assertEquals(LockScreenActivity.class.getName(), intent.getComponent().getClassName());
        LockScreenActivity page = Robolectric.buildActivity(LockScreenActivity.class, intent).setup().get();
        ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void deviceAdminLockAsksForActivationThenLocksNow() {
        Intent intent = lock(1);
        assertEquals(OpenPowerIntentActivity.class.getName(), intent.getComponent().getClassName());
        // The activity is only created, not resumed, and must already be finishing after it starts
        // the activation request.
        assertTrue(Robolectric.buildActivity(OpenPowerIntentActivity.class, intent).create().get().isFinishing());
        Intent ask = next();
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, ask.getAction());
        assertEquals(admin(), ask.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));

        // Once PowerAdmin is marked active in the shadow, the same button must lock at once, and
        // the test reads that lock through KeyguardManager.isDeviceLocked.
        shadowOf(app.getSystemService(DevicePolicyManager.class)).setActiveAdmin(admin());
        lock(1);
        assertTrue(app.getSystemService(KeyguardManager.class).isDeviceLocked());
    }

    @Test
    public void accessibilityLockOpensSettingsUntilServiceRuns() {
        // With no accessibility service running, type 2 can only send the user to the
        // accessibility settings.
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, lock(2).getAction());
        // Once the service is created it counts as running, and the next lock must make it perform
        // GLOBAL_ACTION_LOCK_SCREEN as its first global action.
        ServiceController<LockAccessibilityService> service = Robolectric.buildService(LockAccessibilityService.class).create();
        lock(2);
        assertEquals(AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN, (int) shadowOf(service.get()).getGlobalActionsPerformed().get(0));
        service.destroy();
    }

    @Test
    public void pickedMethodIsSavedAndShownOnHome() {
        MainActivity home = main();
        home.findViewById(R.id.id_power_set).performClick();
        LockPowerActivity screen = Robolectric.buildActivity(LockPowerActivity.class, next()).setup().get();
        // Picking device admin saves type 1 and, since no admin is active yet, asks for
        // activation. Picking accessibility then opens the accessibility settings.
        screen.findViewById(R.id.id_type_admin).performClick();
        assertEquals(1, DataUtil.getLockType(app));
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, next().getAction());
        screen.findViewById(R.id.id_type_access).performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, next().getAction());
        ((ViewGroup) screen.findViewById(R.id.id_title_bar)).getChildAt(0).performClick();
        assertTrue(screen.isFinishing());
        // onResume is called by hand so the home screen reads the saved type again. That type is
        // now 2, shown as "无障碍锁屏".
        home.onResume();
        assertEquals("无障碍锁屏", text(home, R.id.id_power_value));
    }

    @Test
    public void uninstallDeactivatesAdminAndOpensUninstall() {
        DevicePolicyManager dpm = app.getSystemService(DevicePolicyManager.class);
        // The admin is made active first, so the test can see the uninstall click turn it off
        // before the uninstall screen opens.
        shadowOf(dpm).setActiveAdmin(admin());
        main().findViewById(R.id.id_uninstall).performClick();
        assertFalse(dpm.isAdminActive(admin()));
        Intent intent = next();
        assertEquals(Intent.ACTION_DELETE, intent.getAction());
        assertEquals("package:com.velmetia.kytimelock", intent.getDataString());
    }

    @Test
    public void debugLongPressOnLockMethodOpensItsScreen() {
        // In a debug build, a long press on the lock method must open kylockMenuActivity001.
        main().findViewById(R.id.id_power_value).performLongClick();
        assertEquals(kylockMenuActivity001.class.getName(), next().getComponent().getClassName());
    }
}
