// 替身：小米 MiMo 广告 SDK 的自动下载控制器（真实 SDK 不在此仓库中），只含本项目调用到的成员。
// 不真正下载：应用下载类广告答复“已发起”，其他广告答复“未发起”。
package com.miui.zeus.mimo.sdk.download;

import android.content.Context;
import android.view.View;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public class AutoDownloadController {
    public AutoDownloadController(Context context) {
    }

    public void init() {
    }

    public boolean tryAutoDownload(View view, BaseAdInfo adInfo, boolean autoClick, Runnable onStart) {
        return adInfo.isAppDownloadAd();
    }

    public void destroy() {
    }
}
