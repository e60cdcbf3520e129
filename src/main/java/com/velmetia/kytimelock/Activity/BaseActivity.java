/*
 * Keeps a static list of live activities: each adds itself on creation and removes itself on
 * destruction, so the list holds the activities between those two calls.
 */
package com.velmetia.kytimelock.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends AppCompatActivity {
    /** The activities that are open, for MyApp.exit(). */
    public static final List<Activity> OPEN = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OPEN.add(this);
    }

    @Override
    protected void onDestroy() {
        OPEN.remove(this);
        super.onDestroy();
    }
}
