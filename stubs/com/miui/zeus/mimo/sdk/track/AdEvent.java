// 替身：小米 MiMo 广告 SDK 的上报事件（真实 SDK 不在此仓库中），只含本项目用到的取值。
package com.miui.zeus.mimo.sdk.track;

public enum AdEvent {
    CLICK, CLOSE, SKIP, END_PAGE_VIEW, POPUP_WINDOW_VIEW, POPUP_WINDOW_QUIT, POPUP_WINDOW_CONTINUE,
    CONFIRM_POPUP_WINDOW_VIEW, CONFIRM_POPUP_WINDOW_QUIT
}
