// 替身：小米 MiMo 广告 SDK 的挽留弹窗（新样式，真实 SDK 不在此仓库中），只含本项目调用到的成员。
package com.miui.zeus.mimo.sdk.ad.reward.view;

import android.content.Context;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.ExitPopupView;

public class RewardVideoTipsNewView extends ExitPopupView {
    public RewardVideoTipsNewView(Context context) {
        super(context);
    }

    public static RewardVideoTipsNewView newInstance(ViewGroup parent) {
        return new RewardVideoTipsNewView(parent.getContext());
    }
}
