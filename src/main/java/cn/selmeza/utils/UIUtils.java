/*
 * Looks up the system dimension status_bar_height by name; getIdentifier returns 0 when no such
 * resource exists, which is what selects the 0 result.
 */
package cn.selmeza.utils;

import android.content.Context;

public class UIUtils {
    /***
     * 获取状态栏高度
     * @return 状态栏高度（像素），系统未定义时为 0
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
