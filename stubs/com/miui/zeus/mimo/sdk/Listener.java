// 替身：小米 MiMo 广告 SDK 的消息监听接口（真实 SDK 不在此仓库中），只含本项目调用到的成员。
// ListenerRegistry 广播的消息是广告位 id，交给实现方的 onCountDownReady（RewardVideoView 据此判断是否是自己的广告位）。
package com.miui.zeus.mimo.sdk;

public interface Listener {
    void onCountDownReady(String slotId);

    default void onMessage(String message) {
        onCountDownReady(message);
    }
}
