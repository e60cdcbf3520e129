/*
 * Adds one round text button to the window manager as an app overlay and removes it again; a tap
 * optionally vibrates and posts a StartLockBean. apply turns the saved alpha and size settings
 * into window layout values, both when the button is first added and whenever a slider changes
 * them while it is shown. A null mButton means no button is shown, and show and hide use it as
 * their guard.
 */
package com.velmetia.kytimelock.Util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.velmetia.kytimelock.AD.MyApp;
import com.velmetia.kytimelock.AD.StartLockBean;
import com.velmetia.kytimelock.R;

import org.greenrobot.eventbus.EventBus;

/**
 * The round lock button that floats over other apps; its alpha and size follow the saved sliders.
 */
public class FloatButtomUtils {
    private static final FloatButtomUtils INSTANCE = new FloatButtomUtils();
    private TextView mButton;
    private WindowManager.LayoutParams mParams;

    public static FloatButtomUtils getInstance() {
        return INSTANCE;
    }

    private WindowManager windowManager() {
        return (WindowManager) MyApp.getContext().getSystemService(Context.WINDOW_SERVICE);
    }

    public void show() {
        // Keeps a second call from adding a second button.
        if (mButton != null) return;
        final Context context = MyApp.getContext();
        mButton = new TextView(context);
        mButton.setText(R.string.float_word);
        mButton.setTextColor(Color.WHITE);
        mButton.setGravity(Gravity.CENTER);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(context.getColor(R.color.lock));
        mButton.setBackground(background);
        mButton.setOnClickListener(v -> {
            if (DataUtil.getLockVibrary(context)) {
                // A 50 ms buzz, only when the vibration setting is on.
                context.getSystemService(Vibrator.class).vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE));
            }
            EventBus.getDefault().post(new StartLockBean(true));
        });
        // The zero size is replaced by apply before the view is added; FLAG_NOT_FOCUSABLE leaves
        // key input to the window below.
        mParams = new WindowManager.LayoutParams(0, 0, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        mParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        apply();
        windowManager().addView(mButton, mParams);
    }

    public void hide() {
        if (mButton == null) return;
        windowManager().removeView(mButton);
        mButton = null;
    }

    /**
     * Saves even while hidden; refresh then does nothing and the next show reads the saved value.
     */
    public void updateAlpha(Context context, int progress) {
        DataUtil.setLockFloatAlpha(context, progress);
        refresh();
    }

    public void updateWidth(Context context, int progress) {
        DataUtil.setLockFloatWidth(context, progress);
        refresh();
    }

    private void refresh() {
        if (mButton == null) return;
        apply();
        windowManager().updateViewLayout(mButton, mParams);
    }

    //透明度 20%-100%，大小 30dp-130dp
    private void apply() {
        Context context = MyApp.getContext();
        // Example: progress 0 gives 0.2, 50 gives 0.6, 100 gives 1.0.
        mParams.alpha = 0.2f + DataUtil.getLockFloatAlpha(context) * 0.008f;
        // Example: progress 40 gives 70dp, which at a density of 2 is 140 pixels; the cast drops
        // any fraction.
        mParams.width = mParams.height = (int) ((30 + DataUtil.getLockFloatWidth(context)) * context.getResources().getDisplayMetrics().density);
    }
}
