/*
 * Screen that lets the user adjust the floating button's alpha and width with two seek bars and
 * toggle the vibrary setting. onCreate binds the views and wires the back button. If
 * YYPerUtils.hasOp returns true, it shows the button and attaches the change listeners; otherwise
 * it calls openOp and closes. Seek bar changes go to FloatButtomUtils, the toggle goes to
 * DataUtil, and onResume reads all three values back from DataUtil into the controls.
 */
package com.velmetia.kytimelock.ADAAA;

import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import com.velmetia.kytimelock.AD.MyApp;
import com.velmetia.kytimelock.Activity.BaseActivity;
import com.velmetia.kytimelock.R;
import com.velmetia.kytimelock.Util.DataUtil;
import com.velmetia.kytimelock.Util.FloatButtomUtils;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.View.MyNameDetailView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class LockSetting006 extends BaseActivity {
    private TitleBarView mIdTitleBar;
    private SeekBar mIdSeekbarAlpha;
    private SeekBar mIdSeekbarWidth;
    private MyNameDetailView mIdVibraryLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.t_activity_lock_setting);
        // initView must run first, because init and setSeekBar dereference the fields it fills and
        // would throw NullPointerException on null fields.
        this.initView();
        // init runs before the hasOp check, so the back listener is attached even on the path that
        // finishes at once.
        this.init();
        if (YYPerUtils.hasOp()) {
            // The button is shown here only when getFloatLock is false. The back handler and
            // onDestroy hide it under the same condition, so they must stay in step.
            if (!DataUtil.getFloatLock(MyApp.getContext())) {
                FloatButtomUtils.getInstance().show();
            }
            this.setSeekBar();
        } else {
            // Without hasOp, setSeekBar is never called, so no seek bar or toggle listener exists.
            // Calling finish() inside onCreate makes Android skip onResume and go to onDestroy,
            // which still runs the getFloatLock check and hide although show was not called.
            YYPerUtils.openOp();
            this.finish();
        }
    }

    private void init() {
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                if (!DataUtil.getFloatLock(MyApp.getContext())) {
                    FloatButtomUtils.getInstance().hide();
                }
                // On this path hide runs twice, since onDestroy repeats the same check and hide
                // after finish.
                LockSetting006.this.finish();
            }

            @Override
            public void onMenuClick(View v) {

            }

            @Override
            public void onTitleClick(View v) {

            }
        });
    }

    private void setSeekBar() {
        mIdVibraryLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onChecked(boolean ischecked) {
                // Each toggle is written straight to DataUtil, so there is no separate save step
                // on exit.
                DataUtil.setLockVibrary(MyApp.getContext(), ischecked);
            }

            @Override
            public void onItemClick(View v) {

            }
        });
        mIdSeekbarAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is ignored, so the setProgress calls in onResume also reach updateAlpha
                // whenever the stored value differs from the current progress; for example, a
                // stored 40 replacing 0 calls updateAlpha with 40.
                FloatButtomUtils.getInstance().updateAlpha(MyApp.getContext(), progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mIdSeekbarWidth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                FloatButtomUtils.getInstance().updateWidth(MyApp.getContext(), progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so values changed while this screen was in the
        // background are loaded into the controls again.
        mIdSeekbarAlpha.setProgress(DataUtil.getLockFloatAlpha(MyApp.getContext()));
        mIdSeekbarWidth.setProgress(DataUtil.getLockFloatWidth(MyApp.getContext()));
        mIdVibraryLayout.setChecked(DataUtil.getLockVibrary(MyApp.getContext()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!DataUtil.getFloatLock(MyApp.getContext())) {
            FloatButtomUtils.getInstance().hide();
        }
    }

    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mIdSeekbarAlpha = (SeekBar) findViewById(R.id.id_seekbar_alpha);
        mIdSeekbarWidth = (SeekBar) findViewById(R.id.id_seekbar_width);
        mIdVibraryLayout = (MyNameDetailView) findViewById(R.id.id_vibrary_layout);
    }
}
