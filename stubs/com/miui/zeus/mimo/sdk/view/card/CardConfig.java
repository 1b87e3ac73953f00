// 替身：小米 MiMo 广告 SDK 的卡片堆叠配置（真实 SDK 不在此仓库中），只含本项目调用到的成员。
// orientationType 为 0 时卡片向上滑走，其他值向左滑走。
package com.miui.zeus.mimo.sdk.view.card;

public class CardConfig {
    public int showItemCount;
    public int marginRight;
    public int marginTop;
    public int orientationType = 1;

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public void setOrientationType(int orientationType) {
        this.orientationType = orientationType;
    }
}
