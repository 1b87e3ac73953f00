// 替身：小米 MiMo 广告 SDK 的点击测量（真实 SDK 不在此仓库中），只含本项目调用到的成员。
// 只判断点到的是关闭按钮、下载按钮还是广告内容。
package com.miui.zeus.mimo.sdk.common;

import android.view.MotionEvent;
import android.view.View;

import com.miui.zeus.mimo.sdk.ClickMeasureResult;

import java.util.Arrays;

public class ClickMeasureHelper {
    public static class Builder {
        private View clickView;
        private View closeView;
        private View[] downloadViews = new View[0];

        public void setClickView(View view) {
            clickView = view;
        }

        public void setRootView(View view) {
        }

        public void setCloseView(View view) {
            closeView = view;
        }

        public void setDownloadViews(View... views) {
            downloadViews = views;
        }

        public void setViewEventInfo(MotionEvent event) {
        }

        public void setAutoClick(boolean autoClick) {
        }

        public ClickMeasureHelper build() {
            return new ClickMeasureHelper(this);
        }
    }

    private final Builder builder;

    private ClickMeasureHelper(Builder builder) {
        this.builder = builder;
    }

    public ClickMeasureResult measure() {
        if (builder.clickView != null && builder.clickView == builder.closeView) {
            return ClickMeasureResult.CLOSE;
        }
        return Arrays.asList(builder.downloadViews).contains(builder.clickView) ? ClickMeasureResult.DOWNLOAD : ClickMeasureResult.CONTENT;
    }
}
