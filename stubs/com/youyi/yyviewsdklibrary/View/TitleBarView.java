/* Stand-in for the maker's yyviewsdklibrary TitleBarView, which no registry serves: a left button,
 * a title and a right button. The layout gives the title as android:text, the left button's word as
 * android:textOff and the right one's as android:textOn; a button with no word is hidden. */
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBarView extends LinearLayout {
    private final TextView mBack, mTitle, mMenu;
    private onItemClickListener mListener;

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xFF1E88E5);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textOn, android.R.attr.textOff, android.R.attr.text});
        mBack = add(a.getText(1), 0);
        mTitle = add(a.getText(2), 1);
        mMenu = add(a.getText(0), 0);
        a.recycle();
        mBack.setOnClickListener(v -> { if (mListener != null) mListener.onBackClick(v); });
        mTitle.setOnClickListener(v -> { if (mListener != null) mListener.onTitleClick(v); });
        mMenu.setOnClickListener(v -> { if (mListener != null) mListener.onMenuClick(v); });
    }

    private TextView add(CharSequence text, int weight) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(18);
        view.setPadding(36, 36, 36, 36);
        view.setGravity(Gravity.CENTER);
        view.setVisibility(weight == 0 && text == null ? GONE : VISIBLE);
        addView(view, new LayoutParams(weight == 0 ? LayoutParams.WRAP_CONTENT : 0, LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }

    public interface onItemClickListener {
        void onBackClick(View view);

        void onTitleClick(View view);

        void onMenuClick(View view);
    }
}
