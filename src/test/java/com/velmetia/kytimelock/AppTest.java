/*
 * Gives each Robolectric test a debuggable application. After each test it undoes the static state
 * that would otherwise carry into the next: MyApp's EventBus subscription, the open-activity list,
 * the database helper and the floating button. Helpers build MainActivity, pop started intents and
 * read views by id.
 */
package com.velmetia.kytimelock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.support.v7.widget.SwitchCompat;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velmetia.kytimelock.AD.MyApp;
import com.velmetia.kytimelock.Activity.BaseActivity;
import com.velmetia.kytimelock.Activity.MainActivity;
import com.velmetia.kytimelock.Bean.TimeBeanSqlUtil;
import com.velmetia.kytimelock.Util.FloatButtomUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** Runs each test in a debug install, with the app's singletons new for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Application app;

    @Before
    public void debugInstall() {
        app = RuntimeEnvironment.getApplication();
        // Marks the install debuggable, so DebugUtli.isDebugVersion returns true.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
    }

    @After
    public void reset() throws Exception {
        // Each test creates a new MyApp that registers itself; unregistering the old one stops it
        // from handling later StartLockBean posts.
        EventBus.getDefault().unregister(MyApp.getInstance());
        BaseActivity.OPEN.clear();
        // The helper was built with this test's context, so it is closed and its singleton
        // cleared, to be rebuilt for the next test.
        TimeBeanSqlUtil.getInstance().close();
        set(TimeBeanSqlUtil.class, null, "sInstance");
        set(FloatButtomUtils.class, FloatButtomUtils.getInstance(), "mButton");
    }

    /**
     * Nulls a field by reflection, on the static field when target is null; clearing mButton lets
     * show() add a button to the next test's window manager instead of returning early.
     */
    private static void set(Class<?> cls, Object target, String name) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, null);
    }

    protected static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    protected Intent next() {
        // Pops the next started intent, or null when none is left, so each call sees a new one.
        return shadowOf(app).getNextStartedActivity();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The switch of a MyNameDetailView row. */
    protected static SwitchCompat rowSwitch(Activity activity, int id) {
        // Assumes the switch is the row's second child.
        return (SwitchCompat) ((ViewGroup) activity.findViewById(id)).getChildAt(1);
    }
}
