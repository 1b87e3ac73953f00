// 替身：小米 MiMo 广告 SDK 的 Toast 工具（真实 SDK 不在此仓库中），只含本项目调用到的成员。
// 这里拿不到 SDK 的全局 Context，提示文字写进日志。
package com.miui.zeus.mimo.sdk;

import android.util.Log;

public class ToastUtil {
    public static void show(String message) {
        show(message, 2000);
    }

    public static void show(String message, int durationMs) {
        Log.i("MimoToast", message + " (" + durationMs + " ms)");
    }
}
