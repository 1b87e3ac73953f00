// 替身：小米游戏中心 SDK 的退出回调（真实 SDK 不在此仓库中）。
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {
    void onExit(int code);
}
