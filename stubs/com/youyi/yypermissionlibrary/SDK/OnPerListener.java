/* Stand-in for the maker's yypermissionlibrary OnPerListener, which no registry serves: whether a
 * permission is granted. */
package com.youyi.yypermissionlibrary.SDK;

public interface OnPerListener {
    void result(boolean granted, String info);
}
