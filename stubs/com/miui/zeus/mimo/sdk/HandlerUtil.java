// 替身：小米 MiMo 广告 SDK 的 Handler 工具（真实 SDK 不在此仓库中），只含本项目调用到的成员。
package com.miui.zeus.mimo.sdk;

import android.os.Handler;
import android.os.Looper;

public class HandlerUtil {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static Handler getMainHandler() {
        return MAIN_HANDLER;
    }
}
