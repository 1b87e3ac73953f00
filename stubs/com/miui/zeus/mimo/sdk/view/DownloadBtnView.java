// 替身：小米 MiMo 广告 SDK 的下载按钮（真实 SDK 不在此仓库中），只含本项目调用到的成员。
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public class DownloadBtnView extends TextView {
    public DownloadBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindAdInfo(BaseAdInfo adInfo, boolean topCard, boolean showProgress) {
        setText(adInfo.isAppDownloadAd() ? "立即下载" : "查看详情");
    }

    public boolean isDownloadGuideEnabled(BaseAdInfo adInfo) {
        return adInfo.isAppDownloadAd();
    }

    public void updateTextSize(int unit, float size) {
        setTextSize(unit, size);
    }
}
