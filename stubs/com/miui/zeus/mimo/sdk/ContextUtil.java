// 替身：小米 MiMo 广告 SDK 的 Context 工具（真实 SDK 不在此仓库中），只含本项目调用到的成员。
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.content.Context;

public class ContextUtil {
    public static boolean isFinishing(Context context) {
        return context instanceof Activity && ((Activity) context).isFinishing();
    }
}
