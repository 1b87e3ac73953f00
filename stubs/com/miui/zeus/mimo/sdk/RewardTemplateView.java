// 替身：小米 MiMo 广告 SDK 的激励视频模板（真实 SDK 不在此仓库中），只含本项目调用到的成员。
// 用代码搭出普通视图：根布局下是主页面（视频、跳过倒计时、底部卡片）和结束页容器；调用方判空的其余部件不提供（返回 null）。
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.ad.reward.view.RewardShakeView;
import com.miui.zeus.mimo.sdk.ad.reward.view.RewardTemplatePSkipCountDownView;
import com.miui.zeus.mimo.sdk.view.DownloadBtnView;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateSixElementsView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateVideoTipsView;

public class RewardTemplateView {
    private final EventRecordRelativeLayout root;
    private final FrameLayout mainPage;
    private final FrameLayout endPage;
    private final TemplateVideoView videoView;
    private final RewardTemplatePSkipCountDownView skipCountDownView;
    private final LinearLayout bottomCard;
    private final TextView bottomCardBrand;

    public RewardTemplateView(ViewGroup parent, TemplateVideoView videoView) {
        Context context = parent.getContext();
        root = new EventRecordRelativeLayout(context, null, 0);
        mainPage = new FrameLayout(context);
        endPage = new FrameLayout(context);
        root.addView(mainPage);
        root.addView(endPage);
        this.videoView = videoView;
        if (videoView != null) {
            mainPage.addView(videoView);
        }
        skipCountDownView = new RewardTemplatePSkipCountDownView(context);
        mainPage.addView(skipCountDownView);
        bottomCard = new LinearLayout(context);
        bottomCardBrand = new TextView(context);
        bottomCard.addView(bottomCardBrand);
        mainPage.addView(bottomCard);
    }

    public EventRecordRelativeLayout getRootLayout() {
        return root;
    }

    public ViewGroup getMainPageView() {
        return mainPage;
    }

    public ViewGroup getEndPageView() {
        return endPage;
    }

    public TemplateVideoView getVideoView() {
        return videoView;
    }

    public RewardTemplatePSkipCountDownView getSkipCountDownView() {
        return skipCountDownView;
    }

    public View getBRCardLayout() {
        return bottomCard;
    }

    public TextView getBRCardBrandView() {
        return bottomCardBrand;
    }

    public void setScreenOrientation(int orientation) {
    }

    public ViewGroup getTCardLayout() {
        return null;
    }

    public ImageView getTCardAppIconView() {
        return null;
    }

    public TextView getTCardBrandView() {
        return null;
    }

    public TextView getTCardSummaryView() {
        return null;
    }

    public DownloadBtnView getTCardDownloadView() {
        return null;
    }

    public DownloadBtnView getBRCardDownloadView() {
        return null;
    }

    public ImageView getBRCardAppIconView() {
        return null;
    }

    public TextView getBRCardSummaryView() {
        return null;
    }

    public MimoTemplateMarkView getBRCardMarkView() {
        return null;
    }

    public MimoTemplateScoreView getBRCardScoreView() {
        return null;
    }

    public View getBRContentLayout() {
        return null;
    }

    public MimoTemplateVideoTipsView getVideoTipsView() {
        return null;
    }

    public TextView getDspView() {
        return null;
    }

    public MimoTemplateSixElementsView getSixElementsView() {
        return null;
    }

    public View getVolumeBtnView() {
        return null;
    }

    public ImageView getVideoContainerBgView() {
        return null;
    }

    public ProgressBar getVideoProgressView() {
        return null;
    }

    public RewardShakeView getShakeView() {
        return null;
    }
}
