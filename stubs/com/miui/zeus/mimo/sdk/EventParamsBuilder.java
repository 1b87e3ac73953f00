// 替身：小米 MiMo 广告 SDK 的上报参数（真实 SDK 不在此仓库中），只含本项目调用到的成员：按给定顺序收下参数。
package com.miui.zeus.mimo.sdk;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;

import java.util.Arrays;

public class EventParamsBuilder {
    private final Object[] params;

    private EventParamsBuilder(Object... params) {
        this.params = params;
    }

    public static EventParamsBuilder create(String closeType, ClickMeasureResult measure) {
        return new EventParamsBuilder(closeType, measure);
    }

    public static EventParamsBuilder create(long playedMs) {
        return new EventParamsBuilder(playedMs);
    }

    public static EventParamsBuilder create(String clickType, ClickAreaType areaType, ClickMeasureResult measure, ShakeParamsBuilder shake) {
        return new EventParamsBuilder(clickType, areaType, measure, shake);
    }

    @Override
    public String toString() {
        return Arrays.toString(params);
    }
}
