/*
 * Runs a wallpaper engine that paints the system's current wallpaper drawable across its surface
 * and turns a double tap into a lock request. The engine enables touch events on creation, feeds
 * each touch to a gesture detector, and repaints whenever the surface changes. The double tap only
 * posts a StartLockBean on EventBus, so the lock method is chosen by its subscriber.
 */
package com.velmetia.kytimelock.AD;

import android.app.WallpaperManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.service.wallpaper.WallpaperService;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import org.greenrobot.eventbus.EventBus;

/**
 * The live wallpaper behind the double-tap lock: it shows the phone's previous wallpaper and locks
 * the screen on a double tap.
 */
public class LiveWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new LockEngine();
    }

    class LockEngine extends Engine {
        /**
         * Returning true from onDoubleTap marks the gesture as handled; the lock itself happens
         * wherever StartLockBean is subscribed.
         */
        private final GestureDetector mDetector = new GestureDetector(LiveWallpaperService.this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                EventBus.getDefault().post(new StartLockBean(true));
                return true;
            }
        });

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            // Without this the engine receives no touches, so the detector never sees a double
            // tap.
            setTouchEventsEnabled(true);
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            mDetector.onTouchEvent(event);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            draw(holder, width, height);
        }

        private void draw(SurfaceHolder holder, int width, int height) {
            Canvas canvas = holder.lockCanvas();
            // lockCanvas gives null when the surface isn't ready; returning here also skips
            // unlockCanvasAndPost, which needs a locked canvas.
            if (canvas == null) return;
            try {
                //原来的壁纸，读取需要存储权限
                Drawable wallpaper = WallpaperManager.getInstance(LiveWallpaperService.this).getDrawable();
                wallpaper.setBounds(0, 0, width, height);
                wallpaper.draw(canvas);
            } catch (RuntimeException e) {
                canvas.drawColor(Color.BLACK);
            } finally {
                // Posting in finally releases the surface on every path, so later draws can lock
                // it again.
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }
}
