// 替身：小米 MiMo 广告 SDK 的安装引导提示（真实 SDK 不在此仓库中），只含本项目调用到的成员：用 Toast 提示应用名。
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public class InstallGuideToast {
    private Toast toast;

    public void show(Activity activity, BaseAdInfo adInfo, RewardTemplateView templateView, View.OnClickListener listener) {
        toast = Toast.makeText(activity, adInfo.getAppName(), Toast.LENGTH_LONG);
        toast.show();
    }

    public void dismiss() {
        if (toast != null) {
            toast.cancel();
        }
    }
}
