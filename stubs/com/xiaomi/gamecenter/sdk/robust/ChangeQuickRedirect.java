// 替身：小米游戏中心 SDK 热修复的补丁接口（真实 SDK 不在此仓库中）；本项目只把它当作类型使用。
package com.xiaomi.gamecenter.sdk.robust;

public interface ChangeQuickRedirect {
}
