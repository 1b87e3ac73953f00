// 替身：小米 MiMo 广告 SDK 的参数检查（真实 SDK 不在此仓库中），只含本项目调用到的成员。
package com.miui.zeus.mimo.sdk;

public class Preconditions {
    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    public static void checkArgument(boolean expression, String message) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }
}
