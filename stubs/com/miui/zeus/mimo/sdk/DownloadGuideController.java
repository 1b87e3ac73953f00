// 替身：小米 MiMo 广告 SDK 的下载引导控制接口（真实 SDK 不在此仓库中），只含本项目调用到的成员。
package com.miui.zeus.mimo.sdk;

public interface DownloadGuideController {
    boolean isShowing();
}
