// 替身：小米 MiMo 广告 SDK 结束页卡片的截图适配器（真实 SDK 不在此仓库中）：与模板图片适配器相同。
package com.miui.zeus.mimo.sdk.ad.reward.recycler;

import android.content.Context;

import java.util.List;

public class RewardTemplateRecyclerAdapter extends RewardTemplateImageAdapter {
    public RewardTemplateRecyclerAdapter(Context context, List<String> imagePaths, int style) {
        super(context, imagePaths, false);
    }
}
