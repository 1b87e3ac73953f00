// 替身：小米 MiMo 广告 SDK 的激励视频结束页（真实 SDK 不在此仓库中），只含本项目调用到的成员。
// 只有一个普通的根布局；调用方判空的部件不提供（返回 null）。
package com.miui.zeus.mimo.sdk;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miui.zeus.mimo.sdk.view.DownloadBtnView;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplatePagerIndicatorView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateSixElementsView;

public class RewardEndPageView {
    private final EventRecordRelativeLayout root;

    public RewardEndPageView(ViewGroup parent) {
        root = new EventRecordRelativeLayout(parent.getContext(), null, 0);
    }

    public EventRecordRelativeLayout getRootLayout() {
        return root;
    }

    public void setScreenOrientation(int orientation) {
    }

    public View getCardLayout() {
        return null;
    }

    public ImageView getAppIconView() {
        return null;
    }

    public TextView getBrandView() {
        return null;
    }

    public TextView getSummaryView() {
        return null;
    }

    public DownloadBtnView getDownloadView() {
        return null;
    }

    public TextView getDspView() {
        return null;
    }

    public MimoTemplateMarkView getMarkView() {
        return null;
    }

    public MimoTemplateScoreView getScoreView() {
        return null;
    }

    public MimoTemplateSixElementsView getSixElementsView() {
        return null;
    }

    public View getCloseBtnView() {
        return null;
    }

    public ImageView getVideoBackgroundView() {
        return null;
    }

    public ImageView getVideoBlurView() {
        return null;
    }

    public RecyclerView getRecyclerView() {
        return null;
    }

    public MimoTemplatePagerIndicatorView getPagerIndicatorView() {
        return null;
    }

    public View getRecyclerMatchView() {
        return null;
    }
}
