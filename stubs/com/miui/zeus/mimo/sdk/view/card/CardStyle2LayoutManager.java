// 替身：小米 MiMo 广告 SDK 的轮播卡片布局（真实 SDK 不在此仓库中），只含本项目调用到的成员：普通的线性布局。
package com.miui.zeus.mimo.sdk.view.card;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CardStyle2LayoutManager extends LinearLayoutManager {
    public CardStyle2LayoutManager(RecyclerView recyclerView, int orientation) {
        super(recyclerView.getContext(), orientation, false);
    }
}
