/*
 * Holds the application instance for static access, sets up the toast and permission libraries,
 * and subscribes itself to EventBus. Every StartLockBean, whatever posts it, ends in one of three
 * lock paths chosen by the saved lock type. exit() finishes the activities that BaseActivity
 * records.
 */
package com.velmetia.kytimelock.AD;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.velmetia.kytimelock.Activity.BaseActivity;
import com.velmetia.kytimelock.Activity.LockScreenActivity;
import com.velmetia.kytimelock.Util.DataUtil;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

/**
 * The application: exit() closes every open activity, and it locks the screen
 * by the saved lock method whenever a StartLockBean is posted.
 */
public class MyApp extends Application {
    private static MyApp sInstance;

    public static Context getContext() {
        return sInstance;
    }

    public static MyApp getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, since getContext() and the singletons built on it return null until here.
        sInstance = this;
        ToastUtil.init(this);
        YYPerUtils.init(this);
        EventBus.getDefault().register(this);
    }

    /** Finishes every open activity. */
    public void exit() {
        // Walks a copy, so activities leaving OPEN while the loop runs can't disturb it.
        for (Activity activity : new ArrayList<>(BaseActivity.OPEN)) {
            activity.finish();
        }
    }

    //锁屏：0 软件锁屏，1 电源管理器锁屏，其他 无障碍锁屏
    @Subscribe
    public void onStartLock(StartLockBean bean) {
        // The type is read on each event, so a change on the lock method screen takes effect at
        // the next lock.
        switch (DataUtil.getLockType(this)) {
            case 0:
                startActivity(new Intent(this, LockScreenActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            case 1:
                PowerAdmin.getInstance().lock(this);
                break;
            default:
                LockAccessibilityService.lock(this);
                break;
        }
    }
}
