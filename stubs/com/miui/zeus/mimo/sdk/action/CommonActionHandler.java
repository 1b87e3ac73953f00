// 替身：小米 MiMo 广告 SDK 的广告点击动作处理器（真实 SDK 不在此仓库中），只含本项目调用到的成员。
// 点击按广告配置的点击类型决定能否处理，处理时只回报这次点击，不真正下载或跳转，所以从不忙碌。
package com.miui.zeus.mimo.sdk.action;

import android.content.Context;

import com.miui.zeus.mimo.sdk.base.BaseMimoDownloadListener;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.click.ClickEventType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public class CommonActionHandler<T extends BaseAdInfo> {
    public interface ActionResultListener {
        void onActionFailed();

        void onActionCompleted();
    }

    public interface ClickCallback {
        void onClick(boolean isCpmButton);
    }

    private ClickCallback clickCallback;

    public CommonActionHandler(Context context) {
    }

    public void setDownloadListener(BaseMimoDownloadListener downloadListener) {
    }

    public void setActionResultListener(ActionResultListener listener) {
    }

    public void setClickCallback(ClickCallback callback) {
        clickCallback = callback;
    }

    public boolean canHandleClick(T adInfo, ClickAreaType areaType) {
        return adInfo.typeOf(areaType) != ClickEventType.CLICK_DISABLE;
    }

    public void handleClick(T adInfo, ClickAreaType areaType) {
        clickCallback.onClick(areaType == ClickAreaType.TYPE_CPM_BUTTON);
    }

    public boolean isBusy() {
        return false;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void destroy() {
    }
}
