// 替身：小米 MiMo 广告 SDK 的日志工具（真实 SDK 不在此仓库中），只含本项目调用到的成员。
package com.miui.zeus.mimo.sdk;

import android.util.Log;

import java.util.Arrays;

public class LogUtil {
    public static void d(String tag, String message, Object... args) {
        Log.d(tag, message + Arrays.toString(args));
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
