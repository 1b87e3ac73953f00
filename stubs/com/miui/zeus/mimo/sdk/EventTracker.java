// 替身：小米 MiMo 广告 SDK 的事件上报（真实 SDK 不在此仓库中），只含本项目调用到的成员：不联网，把事件和参数写进日志。
package com.miui.zeus.mimo.sdk;

import android.util.Log;
import android.view.MotionEvent;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.track.AdEvent;

public class EventTracker {
    public static void track(AdEvent event, BaseAdInfo adInfo, MotionEvent viewEvent, EventParamsBuilder params) {
        Log.i("MimoEventTracker", event + " " + params);
    }
}
