/*
 * Has no screen of its own: it asks PowerAdmin to open the power setting, then finishes straight
 * away.
 */
package com.velmetia.kytimelock.Activity;

import android.os.Bundle;

import com.velmetia.kytimelock.AD.PowerAdmin;

public class OpenPowerIntentActivity extends BaseActivity{


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PowerAdmin.getInstance().openPower(this);
        finish();

    }
}
