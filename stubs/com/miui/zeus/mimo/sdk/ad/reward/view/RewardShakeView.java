// 替身：小米 MiMo 广告 SDK 的“摇一摇”控件（真实 SDK 不在此仓库中），只含本项目调用到的成员。
// 不监听传感器：摇动回调由 SDK 交给它，这里只保留点击。
package com.miui.zeus.mimo.sdk.ad.reward.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.SensorShakeHelper;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public class RewardShakeView extends FrameLayout {
    public RewardShakeView(Context context) {
        super(context);
    }

    public void setData(BaseAdInfo adInfo) {
    }

    public void setSenSorComplianceShakeHelper(SensorShakeHelper.ShakeCallback callback) {
    }

    public void setContentViewClickListener(OnClickListener listener) {
        setOnClickListener(listener);
    }

    public void startShake() {
    }

    public void stopShake() {
    }
}
