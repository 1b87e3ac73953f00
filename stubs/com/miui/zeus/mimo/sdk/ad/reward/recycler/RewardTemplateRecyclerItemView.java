// 替身：小米 MiMo 广告 SDK 的截图卡片项视图（真实 SDK 不在此仓库中）：一个普通的 FrameLayout。
package com.miui.zeus.mimo.sdk.ad.reward.recycler;

import android.content.Context;
import android.widget.FrameLayout;

public class RewardTemplateRecyclerItemView extends FrameLayout {
    public RewardTemplateRecyclerItemView(Context context) {
        super(context);
    }
}
