/* Stand-in for the maker's yyviewsdklibrary OnSelectListener, which no registry serves: the item
 * picked in YYSDK.showPopup. */
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

public interface OnSelectListener {
    void onSelect(int index, String str);
}
