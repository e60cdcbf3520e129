/*
 * Robolectric tests of the live wallpaper row and of LiveWallpaperService. Turning the row switch
 * on needs two permissions and then opens the system live-wallpaper preview for this service. The
 * switch follows the current wallpaper, and turning it off clears the wallpaper. A double tap on
 * the wallpaper engine locks the screen.
 */
package com.velmetia.kytimelock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import com.velmetia.kytimelock.AD.LiveWallpaperService;
import com.velmetia.kytimelock.Activity.LockScreenActivity;
import com.velmetia.kytimelock.Activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWallpaperManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class WallpaperTest extends AppTest {

    /**
     * The component the preview intent and setWallpaperComponent must name.
     */
    private ComponentName live() {
        return new ComponentName(app, LiveWallpaperService.class);
    }

    @Test
    public void switchOnNeedsBothPermissionsThenOpensPreview() {
        MainActivity activity = main();
        // With neither permission the tap must leave the switch off, and with only
        // READ_MEDIA_IMAGES it must still stay off.
        rowSwitch(activity, R.id.id_double_layout).performClick();
        assertFalse(rowSwitch(activity, R.id.id_double_layout).isChecked());
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        rowSwitch(activity, R.id.id_double_layout).performClick();
        assertFalse(rowSwitch(activity, R.id.id_double_layout).isChecked());

        // Once both permissions are granted, the loop below drains the intents started by the
        // refused tries, so the next one read is the preview.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        while (next() != null) ;
        rowSwitch(activity, R.id.id_double_layout).performClick();
        Intent preview = next();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, preview.getAction());
        assertEquals(live(), preview.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    /** Counts WallpaperManager.clear(), which Robolectric's own shadow leaves without effect. */
    @Implements(WallpaperManager.class)
    public static class ClearCounter extends ShadowWallpaperManager {
        /**
         * The count is static, shared by every shadow instance, and the test sets it to zero just
         * before the tap it measures.
         */
        static int cleared;

        @Implementation
        protected void clear() {
            cleared++;
        }
    }

    @Test
    @Config(shadows = ClearCounter.class)
    public void switchFollowsCurrentWallpaperAndOffClearsIt() throws Exception {
        // At first the wallpaper is not this service, so the switch must be off.
        assertFalse(rowSwitch(main(), R.id.id_double_layout).isChecked());
        // The shadow checks this permission when setWallpaperComponent is called.
        shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        WallpaperManager wallpaper = WallpaperManager.getInstance(app);
        wallpaper.setWallpaperComponent(live());
        MainActivity activity = main();
        assertTrue(rowSwitch(activity, R.id.id_double_layout).isChecked());
        // The count is set to zero before the tap that turns the switch off, which must call
        // clear() exactly once.
        ClearCounter.cleared = 0;
        rowSwitch(activity, R.id.id_double_layout).performClick();
        assertEquals(1, ClearCounter.cleared);
    }

    /**
     * Builds a one-pointer event at (100, 100). Only the event time differs between calls, and
     * that is what tells taps apart.
     */
    private static void touch(WallpaperService.Engine engine, int action, long time) {
        engine.onTouchEvent(MotionEvent.obtain(0, time, action, 100, 100, 0));
    }

    @Test
    public void doubleTapLocksSingleTapDoesNot() {
        WallpaperService.Engine engine = Robolectric.setupService(LiveWallpaperService.class).onCreateEngine();
        // The engine is created with a null SurfaceHolder; only touch handling is tested.
        engine.onCreate(null);
        // A single tap followed by 500 ms of looper time must start nothing.
        touch(engine, MotionEvent.ACTION_DOWN, 0);
        touch(engine, MotionEvent.ACTION_UP, 50);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertNull(next());

        // The second down comes 100 ms after the first up, and this pair must start
        // LockScreenActivity at once.
        touch(engine, MotionEvent.ACTION_DOWN, 1000);
        touch(engine, MotionEvent.ACTION_UP, 1050);
        touch(engine, MotionEvent.ACTION_DOWN, 1150);
        assertEquals(LockScreenActivity.class.getName(), next().getComponent().getClassName());
    }
}
