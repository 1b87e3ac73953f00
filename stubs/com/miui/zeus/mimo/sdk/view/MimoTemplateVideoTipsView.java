// 替身：小米 MiMo 广告 SDK 的视频点击确认浮层（真实 SDK 不在此仓库中），只含本项目调用到的成员。
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public class MimoTemplateVideoTipsView extends FrameLayout {
    public interface OnDismissListener {
        void onDismiss();
    }

    public interface OnItemClickListener {
        void onQuitClick(View parent);

        void onDownloadClick(View parent);

        void onDetailClick(View parent);

        void onPrivacyClick(View parent, String url);

        void onIntroductionClick(View parent, String url);

        void onPermissionClick(View parent, String url);
    }

    public MimoTemplateVideoTipsView(Context context) {
        super(context);
    }

    public void setAdInfo(BaseAdInfo adInfo) {
    }

    public void setOnDismissListener(OnDismissListener listener) {
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
    }

    public void show() {
        setVisibility(VISIBLE);
    }
}
