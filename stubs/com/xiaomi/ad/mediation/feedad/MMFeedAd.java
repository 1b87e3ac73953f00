// 替身：小米广告聚合 SDK 的自渲染广告 MMFeedAd（真实 SDK 不在此仓库中），只含本项目调用到的成员。
// 替身的广告是纯文字广告：文字取自广告位 id，不带图片、图标和角标。
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;

import java.util.ArrayList;
import java.util.List;

public class MMFeedAd {
    private String mSlotId;

    MMFeedAd(String slotId) {
        mSlotId = slotId;
    }

    /**
     * The real ad carries content sent by the ad service; this stub's title, description and
     * button text come from the slot id, and it has no images, icon or logo.
     */
    public int getPatternType() {
        return 0; // 纯文字
    }

    public String getTitle() {
        return "标题:" + mSlotId;
    }

    public String getDescription() {
        return "描述:" + mSlotId;
    }

    public String getCTAText() {
        return "按钮:" + mSlotId;
    }

    public List<MMAdImage> getImageList() {
        return new ArrayList<>();
    }

    public MMAdImage getIcon() {
        return null;
    }

    public Bitmap getAdLogo() {
        return null;
    }

    /**
     * 点击 clickViews、creativeViews 中任一视图即点击广告；注册后报告已展示。
     */
    public void registerView(Context context, ViewGroup container, View adView, List<View> clickViews, List<View> creativeViews,
                             FrameLayout.LayoutParams logoParams, final FeedAdInteractionListener listener, Object videoListener) {
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked(MMFeedAd.this);
            }
        };
        for (View v : clickViews) {
            v.setOnClickListener(click);
        }
        for (View v : creativeViews) {
            v.setOnClickListener(click);
        }
        listener.onAdShown(this);
    }

    public void destroy() {
    }

    public interface FeedAdInteractionListener {
        void onAdClosed(MMFeedAd ad);

        void onAdError(MMFeedAd ad, MMAdError error);

        void onAdClicked(MMFeedAd ad);

        void onAdShown(MMFeedAd ad);
    }
}
