// 替身：小米 MiMo 广告 SDK 的颜色工具（真实 SDK 不在此仓库中），只含本项目调用到的成员：广告的主题色。
package com.miui.zeus.mimo.sdk;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public class ColorUtil {
    public static int getThemeColor(BaseAdInfo adInfo) {
        return adInfo.themeColor;
    }
}
