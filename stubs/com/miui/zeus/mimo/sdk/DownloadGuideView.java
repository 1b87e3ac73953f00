// 替身：小米 MiMo 广告 SDK 的下载按钮引导气泡（真实 SDK 不在此仓库中），只含本项目调用到的成员。
// 不画气泡，只记下是否挂在某个按钮上显示着。
package com.miui.zeus.mimo.sdk;

import com.miui.zeus.mimo.sdk.view.DownloadBtnView;

public class DownloadGuideView {
    private DownloadBtnView anchor;
    private boolean showing;

    public DownloadGuideView(boolean autoDismiss) {
    }

    public void attach(DownloadBtnView anchor) {
        this.anchor = anchor;
    }

    public void show() {
        showing = anchor != null;
    }

    public void dismiss() {
        showing = false;
    }

    public boolean isShowing() {
        return showing;
    }
}
