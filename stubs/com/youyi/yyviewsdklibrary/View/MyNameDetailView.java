/* Stand-in for the maker's yyviewsdklibrary MyNameDetailView, which no registry serves: a row with
 * its name (android:text) and a switch. setChecked only shows a state; a tap on the switch reports
 * the new state through onChecked, a tap on the row through onItemClick. */
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MyNameDetailView extends LinearLayout {
    private final SwitchCompat mSwitch;
    private onItemClickListener mListener;
    private boolean mSilent;

    public MyNameDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(0, 24, 0, 24);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        TextView name = new TextView(context);
        name.setText(a.getText(0));
        name.setTextSize(16);
        a.recycle();
        addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mSwitch = new SwitchCompat(context);
        addView(mSwitch);
        mSwitch.setOnCheckedChangeListener((button, isChecked) -> {
            if (!mSilent && mListener != null) mListener.onChecked(isChecked);
        });
        setOnClickListener(v -> { if (mListener != null) mListener.onItemClick(v); });
    }

    public void setChecked(boolean checked) {
        mSilent = true;
        mSwitch.setChecked(checked);
        mSilent = false;
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }

    public interface onItemClickListener {
        void onChecked(boolean isChecked);

        void onItemClick(View itemView);
    }
}
