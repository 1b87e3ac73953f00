// 替身：小米 MiMo 广告 SDK 的模板视频视图（真实 SDK 不在此仓库中），只含本项目调用到的成员。
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.view.View;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public class TemplateVideoView extends VideoPlayerView {
    public interface TemplateVideoListener {
        void onVideoClick(View parent);

        void onAdClick(View parent);

        void onMuteChanged(boolean muted);
    }

    private BaseAdInfo adInfo;

    public TemplateVideoView(Context context) {
        super(context);
    }

    public void setTemplateVideoListener(TemplateVideoListener listener) {
    }

    public void setOnVideoAdListener(VideoPlayerListener listener) {
    }

    public void setAdInfo(BaseAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public boolean isPictureMode() {
        return adInfo.videoUrl == null;
    }

    public void setScreenOrientation(int orientation) {
    }
}
