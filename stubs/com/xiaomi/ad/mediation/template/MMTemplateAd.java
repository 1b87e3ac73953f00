// 替身：小米广告聚合 SDK 的模板广告 MMTemplateAd（真实 SDK 不在此仓库中），只含本项目调用到的成员。
package com.xiaomi.ad.mediation.template;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdError;

public class MMTemplateAd {
    private String mSlotId;
    private ViewGroup mContainer;

    MMTemplateAd(String slotId, ViewGroup container) {
        mSlotId = slotId;
        mContainer = container;
    }

    /**
     * 把一个写有广告标题的文字视图放进加载时配置的容器，点击它即点击广告。
     */
    public void showAd(final TemplateAdInteractionListener listener) {
        TextView view = new TextView(mContainer.getContext());
        view.setText("标题:" + mSlotId);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked();
            }
        });
        mContainer.removeAllViews();
        mContainer.addView(view);
        listener.onAdShow();
    }

    public interface TemplateAdInteractionListener {
        void onAdClicked();

        void onAdDismissed();

        void onAdLoaded();

        void onAdRenderFailed();

        void onAdShow();

        void onError(MMAdError error);
    }
}
