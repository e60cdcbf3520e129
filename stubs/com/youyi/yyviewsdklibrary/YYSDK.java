/* Stand-in for the maker's yyviewsdklibrary YYSDK, which no registry serves. isRightSign stands in
 * for the maker's signature check and always refuses; the popup, the time picker and the share
 * sheet are built from the platform's own widgets. */
package com.youyi.yyviewsdklibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupMenu;

import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnTimeBack;

public class YYSDK {
    private static final YYSDK INSTANCE = new YYSDK();

    public static YYSDK getInstance() {
        return INSTANCE;
    }

    public boolean isRightSign(SignEnum sign) {
        return false;
    }

    /** A popup menu under the anchor; the icons are not shown. */
    public void showPopup(Activity activity, final String[] items, int[] icons, View anchor, final OnSelectListener listener) {
        PopupMenu popup = new PopupMenu(activity, anchor);
        for (int i = 0; i < items.length; i++) popup.getMenu().add(0, i, i, items[i]);
        popup.setOnMenuItemClickListener(item -> {
            listener.onSelect(item.getItemId(), items[item.getItemId()]);
            return true;
        });
        popup.show();
    }

    public void choseTime(Activity activity, String title, boolean cancelable, boolean cancelOnTouchOutside, int hour, int min, int second, final OnTimeBack back) {
        LinearLayout layout = new LinearLayout(activity);
        final NumberPicker[] pickers = new NumberPicker[3];
        int[] values = {hour, min, second};
        for (int i = 0; i < 3; i++) {
            pickers[i] = new NumberPicker(activity);
            pickers[i].setMaxValue(i == 0 ? 23 : 59);
            pickers[i].setValue(values[i]);
            layout.addView(pickers[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(title).setView(layout).setCancelable(cancelable)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> back.result(pickers[0].getValue(), pickers[1].getValue(), pickers[2].getValue()))
                .create();
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.show();
    }

    public void jumpShareList(Activity activity) {
        share(activity);
    }

    public void jumpShareSDK(Activity activity) {
        share(activity);
    }

    private void share(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, activity.getApplicationInfo().loadLabel(activity.getPackageManager())
                        + " market://details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
