/* Stand-in for the maker's yyviewsdklibrary RoundedImageView, which no registry serves: makeramen's
 * RoundedImageView under the name the layouts use. */
package com.youyi.yyviewsdklibrary.View.roundedimageview;

import android.content.Context;
import android.util.AttributeSet;

public class RoundedImageView extends com.makeramen.roundedimageview.RoundedImageView {
    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
