// 替身：小米 MiMo 广告 SDK 的摇一摇上报参数（真实 SDK 不在此仓库中），只含本项目调用到的成员。
package com.miui.zeus.mimo.sdk;

public class ShakeParamsBuilder {
    private final String params;

    private ShakeParamsBuilder(String params) {
        this.params = params;
    }

    public static ShakeParamsBuilder create(String x, String y, String z, String acceleration) {
        return new ShakeParamsBuilder(x + "," + y + "," + z + "," + acceleration);
    }

    @Override
    public String toString() {
        return params;
    }
}
