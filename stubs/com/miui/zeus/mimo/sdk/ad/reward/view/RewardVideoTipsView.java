// 替身：小米 MiMo 广告 SDK 的挽留弹窗（旧样式，真实 SDK 不在此仓库中），只含本项目调用到的成员。
package com.miui.zeus.mimo.sdk.ad.reward.view;

import android.content.Context;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.ExitPopupView;

public class RewardVideoTipsView extends ExitPopupView {
    public RewardVideoTipsView(Context context) {
        super(context);
    }

    public static RewardVideoTipsView newInstance(ViewGroup parent) {
        return new RewardVideoTipsView(parent.getContext());
    }
}
