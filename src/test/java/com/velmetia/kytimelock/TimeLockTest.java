/*
 * Robolectric tests of timed locking. Entries go straight into TimeBeanSqlUtil as HH:mm:ss times.
 * The master switch, row switches, popup menu and time dialog change those entries, and the
 * scheduled alarm is checked through ShadowAlarmManager. A fired alarm must start
 * LockScreenActivity only for an entry that is enabled.
 */
package com.velmetia.kytimelock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.velmetia.kytimelock.Activity.LockScreenActivity;
import com.velmetia.kytimelock.Activity.MainActivity;
import com.velmetia.kytimelock.Bean.TimeBean;
import com.velmetia.kytimelock.Bean.TimeBeanSqlUtil;
import com.velmetia.kytimelock.Util.AlarmUtil;
import com.velmetia.kytimelock.Util.DataUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.List;

public class TimeLockTest extends AppTest {
    /**
     * One hour in milliseconds.
     */
    private static final long HOUR = 3600_000L;

    /** Stores an entry at now + offset and gives back the time the alarm should take for it. */
    private static long entry(long offset, boolean enable) {
        // The time is rounded down to a whole second to match the stored HH:mm:ss text; for
        // example, 12:00:00.750 plus HOUR gives 13:00:00.000. The stored text has no date, so the
        // test expects a past time to be scheduled for the next day.
        long at = (System.currentTimeMillis() + offset) / 1000 * 1000;
        TimeBeanSqlUtil.getInstance().add(new TimeBean(null, new SimpleDateFormat("HH:mm:ss").format(at), 0L, "", enable));
        return at;
    }

    private ShadowAlarmManager alarms() {
        return shadowOf(app.getSystemService(AlarmManager.class));
    }

    /**
     * The row view comes straight from the adapter, so no layout pass is needed, and each call
     * reflects the current data.
     */
    private static View row(MainActivity activity, int position) {
        ListView list = (ListView) activity.findViewById(R.id.id_listview);
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * The three NumberPickers are set in order as hour, minute and second, so pick(7, 5, 9) must
     * show "07:05:09". values needs at least three items.
     */
    private static void pick(int... values) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ViewGroup pickers = (ViewGroup) shadowOf(dialog).getView();
        for (int i = 0; i < 3; i++) ((NumberPicker) pickers.getChildAt(i)).setValue(values[i]);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Menu item 0 edits the row and item 1 deletes it, as the tests below use them.
     */
    private static void popup(View row, int index) {
        row.findViewById(R.id.id_more).performClick();
        shadowOf(ShadowPopupMenu.getLatestPopupMenu()).getOnMenuItemClickListener().onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().getMenu().getItem(index));
    }

    @Test
    public void masterSwitchArmsNearestEnabledTimeAndCancelsAcrossRestarts() {
        // The entries are +2h enabled, +1h disabled and -1h enabled. Turning the master switch on
        // must arm +2h: the disabled +1h entry is skipped and the -1h entry has already passed
        // today.
        long later = entry(2 * HOUR, true);
        entry(HOUR, false);
        long earlier = entry(-HOUR, true);
        MainActivity activity = main();
        rowSwitch(activity, R.id.id_time_layout).performClick();
        assertEquals(later, alarms().peekNextScheduledAlarm().triggerAtTime);

        // The stored time text serves as the id for deletion. With +2h gone, the only enabled
        // entry is -1h, so the alarm must move to tomorrow: earlier + 24 h.
        TimeBeanSqlUtil.getInstance().delByID(new SimpleDateFormat("HH:mm:ss").format(later));
        activity = main();
        assertTrue(rowSwitch(activity, R.id.id_time_layout).isChecked());
        assertEquals(earlier + 24 * HOUR, alarms().peekNextScheduledAlarm().triggerAtTime);

        // Turning the switch off must cancel the alarm and dim the list to half opacity. The
        // switch state must also hold on a new home screen.
        rowSwitch(activity, R.id.id_time_layout).performClick();
        assertNull(alarms().peekNextScheduledAlarm());
        assertEquals(0.5f, activity.findViewById(R.id.id_listview).getAlpha(), 0f);
        activity = main();
        assertFalse(rowSwitch(activity, R.id.id_time_layout).isChecked());
        assertEquals(3, ((ListView) activity.findViewById(R.id.id_listview)).getAdapter().getCount());
    }

    @Test
    public void addNeedsNetworkThenStoresThePickedTime() {
        DataUtil.setTimeLock(app, true);
        MainActivity activity = main();
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // The original network info is kept so it can be put back. With no network, tapping add
        // must toast and must not open the time dialog.
        shadowOf(cm).setActiveNetworkInfo(null);
        activity.findViewById(R.id.id_add).performClick();
        assertEquals("请先打开网络", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        shadowOf(cm).setActiveNetworkInfo(network);
        activity.findViewById(R.id.id_add).performClick();
        // The picked time must show zero-padded, be stored as enabled and arm an alarm.
        pick(7, 5, 9);
        assertEquals("07:05:09", ((TextView) row(activity, 0).findViewById(R.id.id_time)).getText().toString());
        TimeBean stored = TimeBeanSqlUtil.getInstance().searchAll().get(0);
        assertEquals("07:05:09", stored.getTime());
        assertTrue(stored.getEnable());
        assertNotNull(alarms().peekNextScheduledAlarm());
    }

    @Test
    public void entrySwitchEditAndDeleteAreStoredAndMoveTheAlarm() {
        DataUtil.setTimeLock(app, true);
        entry(HOUR, true);
        long second = entry(2 * HOUR, true);
        MainActivity activity = main();
        // Switching off the +1h entry must store it as disabled and leave +2h as the next alarm.
        row(activity, 0).findViewById(R.id.id_switch).performClick();
        assertFalse(TimeBeanSqlUtil.getInstance().searchAll().get(0).getEnable());
        assertEquals(second, alarms().peekNextScheduledAlarm().triggerAtTime);

        // Editing row 1 to 23:59:58 must replace that entry rather than add one, so there are
        // still two entries and the time stays at index 1.
        popup(row(activity, 1), 0);
        pick(23, 59, 58);
        List<TimeBean> list = TimeBeanSqlUtil.getInstance().searchAll();
        assertEquals("23:59:58", list.get(1).getTime());
        assertEquals(2, list.size());
        assertEquals("23:59:58", ((TextView) row(activity, 1).findViewById(R.id.id_time)).getText().toString());

        // Deleting row 0 twice clears the list, because the second entry moves to position 0 after
        // the first delete. Then there must be no alarm and the empty view must show.
        popup(row(activity, 0), 1);
        popup(row(activity, 0), 1);
        assertTrue(TimeBeanSqlUtil.getInstance().searchAll().isEmpty());
        assertNull(alarms().peekNextScheduledAlarm());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_empty).getVisibility());
    }

    @Test
    public void alarmLocksOnlyForAnEnabledEntryAndArmsTheNext() {
        long at = entry(HOUR, true);
        long off = entry(2 * HOUR, false);
        // Firing the armed alarm must start LockScreenActivity. The +1h entry is still ahead and
        // the +2h entry is disabled, so the alarm is armed again at `at`.
        AlarmUtil.startTimerAlarm();
        alarms().fireAlarm(alarms().peekNextScheduledAlarm());
        ShadowLooper.idleMainLooper();
        assertEquals(LockScreenActivity.class.getName(), next().getComponent().getClassName());
        assertEquals(at, alarms().peekNextScheduledAlarm().triggerAtTime);

        // The receiver is called directly with the disabled entry's time, and no activity may be
        // started.
        new AlarmUtil.TimerReceiver().onReceive(app, new Intent().putExtra("time", new SimpleDateFormat("HH:mm:ss").format(off)));
        assertNull(next());
    }
}
