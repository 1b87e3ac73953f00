// 替身：小米 MiMo 广告 SDK 的摇一摇传感器助手（真实 SDK 不在此仓库中），只含本项目用到的回调接口。
package com.miui.zeus.mimo.sdk;

public class SensorShakeHelper {
    public interface ShakeCallback {
        void onShake(int x, int y, int z, double acceleration);
    }
}
