/*
 * Main screen of the lock app: it shows how the phone will be locked, three switches (floating
 * button, double-tap lock through a live wallpaper, timed lock) and a list of lock times kept
 * through TimeBeanSqlUtil. onCreate wires the views and listeners once, while onResume reads every
 * switch and the list again from stored settings and the system, so changes made on other screens
 * show on return. Each change to the times or to the timed switch goes through showTime, which
 * rebuilds the list and then starts or cancels the alarm through AlarmUtil. A side drawer holds
 * feedback, store, agreement, uninstall and exit actions, which onClick dispatches by view id.
 */
package com.velmetia.kytimelock.Activity;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmetia.kytimelock.ADAAA.LockSetting004;
import com.velmetia.kytimelock.AD.ADSDK;
import com.velmetia.kytimelock.AD.LiveWallpaperService;
import com.velmetia.kytimelock.AD.MyApp;
import com.velmetia.kytimelock.AD.PowerAdmin;
import com.velmetia.kytimelock.AD.StartLockBean;
import com.velmetia.kytimelock.Bean.TimeBean;
import com.velmetia.kytimelock.Bean.TimeBeanSqlUtil;
import com.velmetia.kytimelock.R;
import com.velmetia.kytimelock.Util.ActivityUtil;
import com.velmetia.kytimelock.Util.AlarmUtil;
import com.velmetia.kytimelock.Util.DataUtil;
import com.velmetia.kytimelock.Util.DebugUtli;
import com.velmetia.kytimelock.Util.FloatButtomUtils;
import com.velmetia.kytimelock.Util.LayoutDialogUtil;
import com.velmetia.kytimelock.Util.PhoneUtil;
import com.velmetia.kytimelock.Util.RandomUtil;
import com.youyi.drawsdklibrary.SDK.DrawViewSDK;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnTimeBack;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.SignEnum;
import com.youyi.yyviewsdklibrary.View.MyListView;
import com.youyi.yyviewsdklibrary.View.MyNameDetailView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * One click listener serves the lock button, the add link and all drawer entries, and onClick
 * tells them apart by view id.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {


    private static final String TAG = "MainActivity";
    private MyNameDetailView mIdDoubleLayout;
    private MyNameDetailView mIdFloatLayout;
    private MyListView mIdListview;
    private TitleBarView mIdTitleBar;
    private ImageView mIdZan;
    private RoundedImageView mImgUserLogo;
    private LinearLayout mIdBtQuetion;
    private TextView mIdVersion;
    private LinearLayout mIdBtUpdate;
    private LinearLayout mIdPrivate;
    private LinearLayout mIdServer;
    private LinearLayout mIdUninstall;
    private TextView mIdBtExit;
    private LinearLayout mIdLeft;
    private DrawerLayout mIdDrawlayout;
    private MyNameDetailView mIdTimeLayout;
    private TextView mIdAdd;
    private LinearLayout mIdEmpty;
    private TextView mIdPowerValue;
    private TextView mIdPowerSet;
    private ImageView mBtLock;
    private View mIdServerLine;
    private LinearLayout mBtShareSdk;
    private LinearLayout mBtShareList;
    /**
     * Reused by the agreement, privacy and power-setting clicks, so it only ever holds the intent
     * launched last.
     */
    private Intent mIntent;





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.t_activity_main);
        // Must run before the code below, which reads mIdVersion and mIdPowerValue; until initView
        // assigns them they are null.
        initView();




        //初始化浮窗
        if (YYPerUtils.hasOp() && DataUtil.getFloatLock(MyApp.getContext())) {
            //有浮窗权限
            FloatButtomUtils.getInstance().show();
        }




            //非调试版本时校验签名，不正确则退出
        if(DebugUtli.isDebugVersion(MyApp.getContext()) || YYSDK.getInstance().isRightSign(SignEnum.keyi)){

        }else{
            // Reached only when the build is not a debug build and YYSDK reports that the
            // signature does not match SignEnum.keyi, so the app-wide exit is called before the
            // screen is used.
            MyApp.getInstance().exit();
        }


        // Debug builds only: a long press on the version text opens the DrawViewSDK drawing
        // screen, and its callback does nothing with the bitmap it gets back.
        if(DebugUtli.isDebugVersion(MyApp.getContext())){
            mIdVersion.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    DrawViewSDK.getInstance().startDraw(MainActivity.this, new DrawViewSDK.OnBitmapListener() {
                        @Override
                        public void result(boolean success, Bitmap bitmap) {

                        }
                    });
                    return true;
                }
            });
        }


        // Debug builds only: a long press on the lock-mode label jumps to kylockMenuActivity001.
        if(DebugUtli.isDebugVersion(MyApp.getContext())){
            mIdPowerValue.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    //跳转
                    ActivityUtil.skipActivity(MainActivity.this,kylockMenuActivity001.class);
                    return true;
                }
            });
        }


    }

    @Override
    public void onResume() {
        super.onResume();

        //显示当前锁屏方式
        int type = DataUtil.getLockType(MyApp.getContext());
        // Type 0 shows software locking and 1 shows the power-manager mode; every other value, 2
        // or higher and negatives alike, falls to the accessibility label.
        switch (type){
            case 0:
                mIdPowerValue.setText("软件锁屏");
                break;
            case 1:
                mIdPowerValue.setText("电源管理器锁屏");
                break;
            default:
                mIdPowerValue.setText("无障碍锁屏");

                break;
        }


        //设置浮窗
        mIdFloatLayout.setChecked(DataUtil.getFloatLock(MyApp.getContext()));

        //双击锁屏（动态壁纸）是否开启
        boolean isOpen = isLiveWallpaperRunning(MyApp.getContext(),MyApp.getContext().getPackageName());
        // Taken from the wallpaper the system is showing right now, not from a stored flag, so a
        // wallpaper changed in the system settings turns this switch off here.
        mIdDoubleLayout.setChecked(isOpen);

        //定时
        mIdTimeLayout.setChecked(DataUtil.getTimeLock(MyApp.getContext()));

        //展示
        showTime();



    }

    /**
     * Redraws the list and keeps the alarm in line with the data: it runs only when the master
     * switch is on and at least one entry exists; otherwise it is cancelled.
     */
    public void showTime() {
        // The list is redrawn before the master switch is checked, so entries stay visible when
        // timing is off and are only dimmed to half opacity.
        showListView();
        if(DataUtil.getTimeLock(MyApp.getContext())){
            //定时
            List<TimeBean> list = TimeBeanSqlUtil.getInstance().searchAll();
            // Only the number of rows is checked, not each row's enable flag: with the master
            // switch on and one stored entry the alarm starts, and once the last entry is deleted
            // it is cancelled.
            if(list.size()>0){
                AlarmUtil.startTimerAlarm();
            }else{
                AlarmUtil.cancelTimer();
            }

            mIdListview.setAlpha(1.0f);
        }else{
            //取消
            mIdListview.setAlpha(0.5f);
            AlarmUtil.cancelTimer();
        }
    }

    private void initView() {
        // The casts depend on t_activity_main using these view types for these ids; a different
        // type throws ClassCastException at startup.
        mIdDoubleLayout = (MyNameDetailView) findViewById(R.id.id_double_layout);
        mIdFloatLayout = (MyNameDetailView) findViewById(R.id.id_float_layout);
        mIdTimeLayout = (MyNameDetailView) findViewById(R.id.id_time_layout);
        mIdListview = (MyListView) findViewById(R.id.id_listview);
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mIdZan = (ImageView) findViewById(R.id.id_zan);
        mImgUserLogo = (RoundedImageView) findViewById(R.id.img_user_logo);
        mIdBtQuetion = (LinearLayout) findViewById(R.id.id_bt_quetion);
        mIdVersion = (TextView) findViewById(R.id.id_version);
        mIdBtUpdate = (LinearLayout) findViewById(R.id.id_bt_update);
        mIdServer = (LinearLayout) findViewById(R.id.id_server);
        mIdServerLine = findViewById(R.id.id_server_line);
        mIdPrivate = (LinearLayout) findViewById(R.id.id_private);
        mIdUninstall = (LinearLayout) findViewById(R.id.id_uninstall);
        mIdBtExit = (TextView) findViewById(R.id.id_bt_exit);
        mIdLeft = (LinearLayout) findViewById(R.id.id_left);
        mIdDrawlayout = (DrawerLayout) findViewById(R.id.id_drawlayout);
        mIdAdd = (TextView) findViewById(R.id.id_add);
        mIdEmpty = (LinearLayout) findViewById(R.id.id_empty);
        mIdPowerValue = (TextView) findViewById(R.id.id_power_value);
        mIdPowerSet = (TextView) findViewById(R.id.id_power_set);
        mBtLock = (ImageView) findViewById(R.id.bt_lock);

        // Every view registered here is handled by the onClick switch further down.
        mBtLock.setOnClickListener(this);
        mIdAdd.setOnClickListener(this);
        mIdPowerSet.setOnClickListener(this);
        mIdBtQuetion.setOnClickListener(this);
        mIdBtUpdate.setOnClickListener(this);
        mIdServer.setOnClickListener(this);
        mIdPrivate.setOnClickListener(this);
        mIdUninstall.setOnClickListener(this);
        mIdBtExit.setOnClickListener(this);



        //设置版本
        mIdVersion.setText(getString(R.string.now_version)+PhoneUtil.getAPPVersion());


        // In the title bar, the back icon opens the drawer from the start edge instead of leaving,
        // and the menu icon opens LockSetting004.
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                mIdDrawlayout.openDrawer(Gravity.START);
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {
                ActivityUtil.skipActivity(MainActivity.this,LockSetting004.class);
            }
        });

        mIdFloatLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onChecked(boolean isChecked) {
                // Without the overlay permission the switch is forced back off and the choice is
                // not stored, so after the permission is granted the user has to turn the switch
                // on again.
                if (!YYPerUtils.hasOp()) {
                    //没有浮窗权限
                    //拒绝了,勾选不生效,提示申请浮窗
                    mIdFloatLayout.setChecked(false);
                    YYPerUtils.openOp();

                    return;
                }

                //存储
                DataUtil.setFloatLock(MyApp.getContext(),isChecked);


                //显示或者不显示浮窗
                if(isChecked){
                    FloatButtomUtils.getInstance().show();
                }else{
                    FloatButtomUtils.getInstance().hide();
                }
            }

            @Override
            public void onItemClick(View itemView) {

            }
        });

        mIdDoubleLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onChecked(boolean isChecked) {
                // Turning this on needs two permission grants in a row; if either is refused the
                // switch is set back off, and only when both are given does openSafe open the
                // wallpaper chooser. Turning it off clears the wallpaper instead.
                if(isChecked){
                    //权限申请
                    YYPerUtils.image(new OnPerListener() {
                        @Override
                        public void result(boolean granted, String info) {
                            if(granted) {
                                YYPerUtils.sd(MainActivity.this, "双击桌面锁屏需要申请存储权限哦。\n申请目的：用于读取原来的本地锁屏壁纸，然后重新设置回去。", new OnPerListener() {
                                    @Override
                                    public void result(boolean granted2, String info2) {
                                        if (granted2) {
                                            //设置动态壁纸
                                            openSafe();
                                        } else {
                                            //不生效
                                            mIdDoubleLayout.setChecked(false);
                                        }
                                    }
                                });
                            }else{
                                //不生效
                                mIdDoubleLayout.setChecked(false);
                            }
                        }
                    });

                }else{
                    //还原壁纸
                    stopSafe();
                }
            }

            @Override
            public void onItemClick(View itemView) {

            }
        });
        mIdTimeLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onChecked(boolean isChecked) {
                //主开关
                DataUtil.setTimeLock(MyApp.getContext(),isChecked);

                showTime();
            }

            @Override
            public void onItemClick(View itemView) {

            }
        });


        mBtShareList = (LinearLayout) findViewById(R.id.bt_share_list);
        mBtShareSdk = (LinearLayout) findViewById(R.id.bt_share_sdk);
        mBtShareList.setOnClickListener(this);
        mBtShareSdk.setOnClickListener(this);
    }

    /**
     * Shows one row per stored TimeBean followed by one extra row that holds only an add button.
     */
    private class MyAdapter extends BaseAdapter {
        private List<TimeBean> mList;

        public MyAdapter(List<TimeBean> list) {
            mList = list;
        }

        @Override
        public int getCount() {
            // For example three stored times give four rows, and position 3 is the add row.
            return mList.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Each call inflates a new row, so listeners set for another position never carry over
            // into this one.
            View view = View.inflate(MainActivity.this, R.layout.d_item_time, null);
            LinearLayout idmainLayout = (LinearLayout) view.findViewById(R.id.id_main_layout);
            TextView btAdd = (TextView) view.findViewById(R.id.bt_add);
            SwitchCompat idSwitch = (SwitchCompat) view.findViewById(R.id.id_switch);
            TextView idTime = (TextView) view.findViewById(R.id.id_time);
            ImageView idMore = (ImageView) view.findViewById(R.id.id_more);


            // The position equal to the list size is the extra last row, so only the add button is
            // shown there.
            if (position == mList.size()) {
                idmainLayout.setVisibility(View.GONE);
                btAdd.setVisibility(View.VISIBLE);



                btAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addtime();
                    }
                });
            } else {
                idmainLayout.setVisibility(View.VISIBLE);
                btAdd.setVisibility(View.GONE);

                final TimeBean timeBean = mList.get(position);
                idTime.setText(timeBean.getTime());
                // The stored state is applied before the listener is attached; filling the row
                // therefore never writes back to the store.
                idSwitch.setChecked(timeBean.getEnable());
                idSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The whole bean is written back through add, and showTime then rebuilds
                        // the list with a new adapter from a fresh query.
                        timeBean.setEnable(isChecked);

                        TimeBeanSqlUtil.getInstance().add(timeBean);
                        showTime();
                    }
                });
                idMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //更多
                        String[] lits = new String[]{"编辑", "删除"};
                        // The selected index matches the order of lits: 0 is edit and 1 is delete.
                        YYSDK.getInstance().showPopup(MainActivity.this, lits, null, v, new OnSelectListener() {
                            @Override
                            public void onSelect(int index, String str) {
                                switch (index) {
                                    case 0:
                                        //修改
                                        int hour = getSpit(timeBean.getTime(), 0);
                                        int min = getSpit(timeBean.getTime(), 1);
                                        int second = getSpit(timeBean.getTime(), 2);

                                        YYSDK.getInstance().choseTime(MainActivity.this, "编辑时间", true, true, hour, min, second, new OnTimeBack() {
                                            @Override
                                            public void result(int hour, int min, int msecond) {
                                                try {
                                                    // For example 7, 5 and 0 become "07:05:00", the same
                                                    // layout pickNewTime writes, so getSpit can read it
                                                    // back.
                                                    String time = String.format("%02d:%02d:%02d", hour, min, msecond);

                                                    timeBean.setTime(time);
                                                    TimeBeanSqlUtil.getInstance().add(timeBean);
                                                    showTime();

                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                        });

                                        break;
                                    case 1:
                                        //删除一个开关
                                        TimeBeanSqlUtil.getInstance().delByID(timeBean.getTime());
                                        // Removes by adapter position. Once the list is empty,
                                        // showTime takes over so the empty placeholder appears
                                        // and the alarm is cancelled.
                                        mList.remove(position);
                                        MyAdapter.this.notifyDataSetChanged();
                                        if (mList.size() == 0) {
                                            showTime();
                                        }
                                        break;
                                }
                            }
                        });
                    }
                });
            }

            return view;
        }
    }

    /**
     * ACTION_SENDTO with a mailto: URI lets only mail apps answer. The subject carries the app
     * version and the body the phone brand and model, and any failure, such as having no mail app,
     * shows an error toast.
     */
    private void sendMail() {
        try {
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);

            String body = getString(R.string.pbb)+ PhoneUtil.getBrand() +
                    "\n"+getString(R.string.pdn)+ PhoneUtil.getModel()+ "\n"+getString(R.string.qsn);
            String uriText ="mailto:" + "feedback@mail.example" ;
            emailIntent.setData(Uri.parse(uriText));
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.bmd) + PhoneUtil.getAPPVersion());
            emailIntent.putExtra(Intent.EXTRA_TEXT, body);

            startActivity( emailIntent);
        } catch (Exception e) {
            ToastUtil.err(getString(R.string.pnsp));
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_share_list:
                YYSDK.getInstance().jumpShareList(MainActivity.this);
                break;
            case R.id.bt_share_sdk:
                YYSDK.getInstance().jumpShareSDK(MainActivity.this);
                break;
            // The button does not lock by itself; it posts StartLockBean(true) on the default
            // EventBus, and the locking is left to whatever subscribes to that event.
            case R.id.bt_lock:
                //发送锁屏事件
                EventBus.getDefault().post(new StartLockBean(true));
                break;
            case R.id.id_bt_quetion:
                //反馈问题
                sendMail();
                break;
            // The app exits only when the confirm button reports true; cancelling just closes the
            // dialog.
            case R.id.id_bt_exit:
                //退出APP
                LayoutDialogUtil.showSureDialog(MainActivity.this, "温馨提示", "您是否要退出APP?", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean isTrue) {
                        if (isTrue)
                            MyApp.getInstance().exit();
                    }
                }, false);
                break;
            case R.id.id_add:
                //添加时间
                addtime();
                break;
            // WebViewActivity reads the "title" and "url" extras under these same keys, and the
            // page lives under ADSDK.HOST.
            case R.id.id_server:
                mIntent = new Intent(MainActivity.this, WebViewActivity.class);
                mIntent.putExtra("title", "《服务协议》");
                mIntent.putExtra("url", ADSDK.HOST + "/server.html");
                startActivity(mIntent);
                break;
            case R.id.id_private:
                mIntent = new Intent(MainActivity.this, WebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                mIntent.putExtra("url", ADSDK.HOST + "/private.html");
                startActivity(mIntent);
                break;
            case R.id.id_power_set:
                mIntent = new Intent(MainActivity.this, LockPowerActivity.class);
                startActivity(mIntent);
                break;
            case R.id.id_uninstall:
                //卸载权限，是控制锁屏的权限
                PowerAdmin.getInstance().uninstall(this);
                break;
            // Opens this app's own store page through openByMarket, using the running package
            // name.
            case R.id.id_bt_update:
                openByMarket(MainActivity.this,getPackageName());
                break;
            default:

                break;
        }


    }


    /**
     * A network connection is required before a time can be added; without one a warning toast is
     * shown and nothing else happens.
     */
    private void addtime() {
        if (!ADSDK.getInstance().isNetworkConnected(MyApp.getContext())) {
            ToastUtil.warning("请先打开网络");
            return;
        }

        //代表广点通广告
        if (ADSDK.mIsGDT) {
            pickNewTime();
        } else {
            //随机展示一次广告
            int ran = RandomUtil.getRandomNum(1, 6);
           // An ad is shown only when the drawn number is 2. Both branches end in pickNewTime, and
           // on the ad branch the picker opens once the ad reports that it has finished, whatever
           // value back has.
           if (ran == 2) {
                ADSDK.getInstance().showAD(MainActivity.this, false, new ADSDK.OnADFinishListener() {
                    @Override
                    public void result(boolean back) {
                        pickNewTime();
                    }
                });
            } else {
                pickNewTime();
            }
        }
    }

    /**
     * The picker starts at 00:00:00, and a confirmed choice is stored as a new TimeBean with the
     * same zero-padded text. showTime then redraws the list and starts the alarm if the master
     * switch is on.
     */
    private void pickNewTime() {
        //创建一定时开关
        YYSDK.getInstance().choseTime(MainActivity.this, "添加时间", true, true, 0, 0, 0, new OnTimeBack() {
            @Override
            public void result(int hour, int min, int msecond) {
                try {

                    String time = String.format("%02d:%02d:%02d", hour, min, msecond);

                    TimeBeanSqlUtil.getInstance().add(new TimeBean(null, time, 0L, "", true));
                    showTime();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * The market: scheme is answered by an installed store app. When none is installed,
     * startActivity throws, and the exception is only logged. NEW_TASK lets a context that is not
     * an activity start it as well.
     */
    public void openByMarket(Context context, String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When entries exist, a new adapter is built from a fresh query on every call; when the query
     * is empty, the placeholder is made visible.
     */
    private void showListView() {
        List<TimeBean> list = TimeBeanSqlUtil.getInstance().searchAll();
        if (list.size() == 0) {
            //显示 空,隐藏listview
            mIdEmpty.setVisibility(View.VISIBLE);
        } else {
            mIdEmpty.setVisibility(View.GONE);
            mIdListview.setAdapter(new MyAdapter(list));
        }
    }

    /**
     * Splits "HH:mm:ss" on colons and returns the part at index: for "04:55:52", index 0 gives
     * "04", which is cut to "4", and the result is 4. Empty input, a missing part or a part that
     * is not a number all give 0.
     */
    private int getSpit(String hourMinuteSecond, int index) {
        //04:55:52
        if (TextUtils.isEmpty(hourMinuteSecond))
            return 0;
        try {

            String str = hourMinuteSecond.split(":")[index];

            //04
            if (str.length() == 2 && str.startsWith("0")) {
                str = str.substring(1, 2);
            }

            return Integer.parseInt(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 将 HH:mm:ss 格式的时间解析为毫秒值，失败返回 0
     */
    public long parseTime(String time) {
        // SimpleDateFormat reads the text as a time on 1970-01-01 in the device's default time
        // zone, so the result is epoch milliseconds and depends on that zone: "01:00:00" gives
        // 3600000 only when the zone is UTC.
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
            return formatter.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return 0;
    }


    /**
     * Opens the system live-wallpaper preview with LiveWallpaperService already chosen, and the
     * user still has to confirm it there. If the user backs out, the switch stays checked until
     * onResume reads the wallpaper actually in use.
     */
    private void openSafe() {
        try {
            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(this, LiveWallpaperService.class));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * WallpaperManager.clear removes the current wallpaper, so the live wallpaper is replaced by
     * the system default.
     */
    private void stopSafe(){
        //还原壁纸
        try {
            WallpaperManager wpm = WallpaperManager.getInstance(MyApp.getContext());
            wpm.clear();

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * getWallpaperInfo returns null while a still image is the wallpaper, so this is true only
     * when a live wallpaper is running and comes from pkgName.
     */
    public boolean isLiveWallpaperRunning(Context context, String pkgName) {
        //判断动态壁纸是否在运行
        try {
            WallpaperManager wm = WallpaperManager.getInstance(context);
            WallpaperInfo wpInfo = wm.getWallpaperInfo();
            if (wpInfo != null && wpInfo.getPackageName().equals(pkgName)) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }
}
