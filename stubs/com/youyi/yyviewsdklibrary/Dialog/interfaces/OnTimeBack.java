/* Stand-in for the maker's yyviewsdklibrary OnTimeBack, which no registry serves: the time picked
 * in YYSDK.choseTime. */
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

public interface OnTimeBack {
    void result(int hour, int min, int second);
}
