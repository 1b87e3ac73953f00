// 替身：小米游戏中心 SDK 的热修复入口 PatchProxy（真实 SDK 不在此仓库中），只含本项目调用到的成员。
// 这里不加载任何补丁：每次都答复“不支持”，调用方接着执行自己的方法体。
package com.xiaomi.gamecenter.sdk.robust;

public class PatchProxy {
    public static PatchProxyResult proxy(Object[] args, Object target, ChangeQuickRedirect redirect, boolean isStatic,
                                         int methodId, Class[] paramTypes, Class returnType) {
        return new PatchProxyResult();
    }
}
