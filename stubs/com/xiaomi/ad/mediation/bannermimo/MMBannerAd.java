// 替身：小米广告聚合 SDK 的横幅广告 MMBannerAd（真实 SDK 不在此仓库中），只含本项目调用到的成员。
package com.xiaomi.ad.mediation.bannermimo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class MMBannerAd {
    private String mSlotId;
    private ViewGroup mContainer;
    private View mView;
    private View mClose;

    MMBannerAd(String slotId, ViewGroup container) {
        mSlotId = slotId;
        mContainer = container;
    }

    /**
     * 把一个写有广告标题的文字视图放进加载时配置的容器，点击它即点击广告；旁边的“关闭”即用户关闭广告。
     */
    public void show(final AdBannerActionListener listener) {
        // The real banner renders the creative the service returned; this stub only adds a title
        // text and a separate close text to the container and reports the show at once.
        TextView view = new TextView(mContainer.getContext());
        view.setText("标题:" + mSlotId);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked();
            }
        });
        mContainer.addView(view);
        mView = view;
        TextView close = new TextView(mContainer.getContext());
        close.setText("关闭");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdDismissed();
            }
        });
        mContainer.addView(close);
        mClose = close;
        listener.onAdShow();
    }

    /**
     * 从容器中移除广告视图。
     */
    public void destroy() {
        mContainer.removeView(mView);
        mContainer.removeView(mClose);
    }

    public interface AdBannerActionListener {
        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int code, String msg);

        void onAdShow();
    }
}
