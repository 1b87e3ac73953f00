// 替身：小米游戏中心 SDK 热修复的调用结果（真实 SDK 不在此仓库中），只含本项目调用到的成员。
package com.xiaomi.gamecenter.sdk.robust;

public class PatchProxyResult {
    public boolean isSupported;
    public Object result;
}
