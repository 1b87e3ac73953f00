// 替身：小米 MiMo 广告 SDK 的点击区域（真实 SDK 不在此仓库中），只含本项目用到的取值。
package com.miui.zeus.mimo.sdk.click;

public enum ClickAreaType {
    TYPE_PICTURE, TYPE_FULL_VIDEO, TYPE_CPM_BUTTON
}
