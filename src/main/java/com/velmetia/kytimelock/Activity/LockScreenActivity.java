/*
 * Covers the screen with a full-screen black view built in code; FLAG_SHOW_WHEN_LOCKED lets it
 * appear above the keyguard, and a tap anywhere on the view finishes the activity.
 */
package com.velmetia.kytimelock.Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

/**
 * The software lock: a black page over everything, left by a tap.
 */
public class LockScreenActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        View view = new View(this);
        view.setBackgroundColor(Color.BLACK);
        view.setOnClickListener(v -> finish());
        setContentView(view);
    }
}
