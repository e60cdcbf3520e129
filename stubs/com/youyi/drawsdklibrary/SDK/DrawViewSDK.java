/* Stand-in for the maker's drawsdklibrary DrawViewSDK, which no registry serves: draws an
 * activity's window into a bitmap. */
package com.youyi.drawsdklibrary.SDK;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class DrawViewSDK {
    private static final DrawViewSDK INSTANCE = new DrawViewSDK();

    public static DrawViewSDK getInstance() {
        return INSTANCE;
    }

    public void startDraw(Activity activity, OnBitmapListener listener) {
        View view = activity.getWindow().getDecorView();
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            listener.result(false, null);
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        listener.result(true, bitmap);
    }

    public interface OnBitmapListener {
        void result(boolean success, Bitmap bitmap);
    }
}
