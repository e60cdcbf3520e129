/*
 * Shows the saved lock type as a checked radio button and saves a new type each time another
 * button is checked. When the chosen method isn't enabled yet, it sends the user to the device
 * admin prompt or to the accessibility settings. The title bar's back item closes the screen.
 */
package com.velmetia.kytimelock.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.velmetia.kytimelock.AD.LockAccessibilityService;
import com.velmetia.kytimelock.AD.MyApp;
import com.velmetia.kytimelock.AD.PowerAdmin;
import com.velmetia.kytimelock.R;
import com.velmetia.kytimelock.Util.DataUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

/**
 * Picks the lock method: 0 software, 1 device admin, 2 accessibility.
 */
public class LockPowerActivity extends BaseActivity {
    /**
     * Indexed by lock type, so the order must stay soft, admin, accessibility.
     */
    private static final int[] TYPE_IDS = {R.id.id_type_soft, R.id.id_type_admin, R.id.id_type_access};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.t_activity_lock_power);
        ((TitleBarView) findViewById(R.id.id_title_bar)).setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {

            }
        });
        // Types above 2 check the accessibility button, as MyApp treats them; checking before the
        // listener is attached keeps this restore from saving again or opening a permission
        // screen.
        int type = DataUtil.getLockType(MyApp.getContext());
        ((RadioButton) findViewById(TYPE_IDS[Math.min(type, 2)])).setChecked(true);
        ((RadioGroup) findViewById(R.id.id_type_group)).setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.id_type_soft) {
                DataUtil.setLockType(MyApp.getContext(), 0);
            } else if (checkedId == R.id.id_type_admin) {
                DataUtil.setLockType(MyApp.getContext(), 1);
                // The type is saved even when the admin isn't active, so a later lock through
                // PowerAdmin asks for the activation again.
                if (!PowerAdmin.getInstance().isActive(this)) PowerAdmin.getInstance().openPower(this);
            } else {
                DataUtil.setLockType(MyApp.getContext(), 2);
                if (!LockAccessibilityService.isRunning()) LockAccessibilityService.openSettings(this);
            }
        });
    }
}
