// 替身：小米 MiMo 广告 SDK 的点击响应方式（真实 SDK 不在此仓库中），只含本项目用到的取值。
package com.miui.zeus.mimo.sdk.click;

public enum ClickEventType {
    CLICK_DISABLE, CLICK_AUTO_DOWNLOAD, CLICK_NO_AUTO_DOWNLOAD
}
