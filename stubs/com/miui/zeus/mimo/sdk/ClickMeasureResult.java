// 替身：小米 MiMo 广告 SDK 的点击测量结果（真实 SDK 不在此仓库中）：点到了哪类区域。
package com.miui.zeus.mimo.sdk;

public enum ClickMeasureResult {
    CLOSE, DOWNLOAD, CONTENT
}
