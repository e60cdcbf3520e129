/*
 * Keeps a single exact alarm for the timed lock. startTimerAlarm scans the stored entries, arms
 * the alarm at the nearest future time of an enabled one and tags it with that time. TimerReceiver
 * locks when the tagged entry is still enabled and then calls startTimerAlarm again, so each
 * firing arms the next. cancelTimer clears the alarm when nothing is enabled.
 */
package com.velmetia.kytimelock.Util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velmetia.kytimelock.AD.MyApp;
import com.velmetia.kytimelock.AD.StartLockBean;
import com.velmetia.kytimelock.Bean.TimeBean;
import com.velmetia.kytimelock.Bean.TimeBeanSqlUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;

/**
 * The one alarm of the timed lock, armed at the nearest time of an enabled entry.
 */
public class AlarmUtil {

    private static PendingIntent pending(String time) {
        Intent intent = new Intent(MyApp.getContext(), TimerReceiver.class).putExtra("time", time);
        // Intents that differ only in extras match one PendingIntent, so each call here updates or
        // cancels the same alarm, whatever the time.
        return PendingIntent.getBroadcast(MyApp.getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private static AlarmManager alarmManager() {
        return (AlarmManager) MyApp.getContext().getSystemService(Context.ALARM_SERVICE);
    }

    /** Arms the alarm at the nearest time, today or tomorrow, of an enabled entry; with none, cancels it. */
    public static void startTimerAlarm() {
        Calendar now = Calendar.getInstance();
        Calendar next = null;
        String nextTime = null;
        for (TimeBean bean : TimeBeanSqlUtil.getInstance().searchAll()) {
            if (!bean.getEnable()) continue;
            String[] parts = bean.getTime().split(":");
            Calendar at = (Calendar) now.clone();
            at.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0]));
            at.set(Calendar.MINUTE, Integer.parseInt(parts[1]));
            at.set(Calendar.SECOND, Integer.parseInt(parts[2]));
            at.set(Calendar.MILLISECOND, 0);
            // Example: at 14:00:00, an entry at 09:30:00 or at exactly 14:00:00 moves to tomorrow,
            // while 18:15:00 stays today.
            if (!at.after(now)) at.add(Calendar.DAY_OF_YEAR, 1);
            // On equal times the earlier entry in the list wins.
            if (next == null || at.before(next)) {
                next = at;
                nextTime = bean.getTime();
            }
        }
        if (next == null) {
            cancelTimer();
            return;
        }
        alarmManager().setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, next.getTimeInMillis(), pending(nextTime));
    }

    public static void cancelTimer() {
        alarmManager().cancel(pending(null));
    }

    /** Locks when an enabled entry still has the alarm's time, then arms the next alarm. */
    public static class TimerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String time = intent.getStringExtra("time");
            for (TimeBean bean : TimeBeanSqlUtil.getInstance().searchAll()) {
                // The entry may have been turned off or changed since the alarm was armed, so a
                // stale time doesn't lock.
                if (bean.getEnable() && bean.getTime().equals(time)) {
                    EventBus.getDefault().post(new StartLockBean(true));
                    break;
                }
            }
            // Runs whether or not it locked, so the chain continues to the next time.
            startTimerAlarm();
        }
    }
}
