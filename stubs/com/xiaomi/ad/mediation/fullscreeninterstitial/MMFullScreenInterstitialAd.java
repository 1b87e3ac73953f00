// 替身：小米广告聚合 SDK 的全屏插屏广告 MMFullScreenInterstitialAd（真实 SDK 不在此仓库中），只含本项目调用到的成员。
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;

public class MMFullScreenInterstitialAd {
    private FullScreenInterstitialAdInteractionListener mListener;

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        mListener = listener;
    }

    /**
     * 报告已展示，随即报告已关闭（同步回调）。
     */
    public void showAd(Activity activity) {
        // The real ad stays on screen until the user closes it; this stub ignores the activity and
        // displays nothing.
        mListener.onAdShown(this);
        mListener.onAdClosed(this);
    }

    public interface FullScreenInterstitialAdInteractionListener {
        void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String msg);

        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdVideoSkipped(MMFullScreenInterstitialAd ad);

        void onAdClosed(MMFullScreenInterstitialAd ad);

        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdVideoComplete(MMFullScreenInterstitialAd ad);
    }
}
