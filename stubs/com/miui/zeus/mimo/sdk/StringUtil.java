// 替身：小米 MiMo 广告 SDK 的字符串工具（真实 SDK 不在此仓库中），只含本项目调用到的成员。
package com.miui.zeus.mimo.sdk;

import android.text.TextUtils;

import java.util.Locale;

public class StringUtil {
    public static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }

    public static String format(double value, int decimals) {
        return String.format(Locale.US, "%." + decimals + "f", value);
    }
}
