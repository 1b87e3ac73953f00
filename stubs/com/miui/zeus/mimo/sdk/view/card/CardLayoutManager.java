// 替身：小米 MiMo 广告 SDK 的堆叠卡片布局（真实 SDK 不在此仓库中），只含本项目调用到的成员：按配置的方向线性排列。
package com.miui.zeus.mimo.sdk.view.card;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CardLayoutManager extends LinearLayoutManager {
    public CardLayoutManager(RecyclerView recyclerView, ItemTouchHelper touchHelper, CardConfig config) {
        super(recyclerView.getContext(), config.orientationType == 0 ? VERTICAL : HORIZONTAL, false);
    }

    public int getOrientationType() {
        return getOrientation() == VERTICAL ? 0 : 1;
    }
}
