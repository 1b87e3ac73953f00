// 替身：小米 MiMo 广告 SDK 的竖版图片激励模板（真实 SDK 不在此仓库中），只含本项目调用到的成员。
// 主页面上是背景图、图片轮播和一层接收点击的遮罩。
package com.miui.zeus.mimo.sdk.ad.reward.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.miui.zeus.mimo.sdk.RewardTemplateView;
import com.miui.zeus.mimo.sdk.TemplateCarouselLayout;

public class RewardTemplateImgP1View extends RewardTemplateView {
    private final ImageView background;
    private final TemplateCarouselLayout imageView;
    private final View clickMaskedView;

    public RewardTemplateImgP1View(ViewGroup parent) {
        this(parent, 0);
    }

    protected RewardTemplateImgP1View(ViewGroup parent, int carouselStyle) {
        super(parent, null);
        Context context = parent.getContext();
        background = new ImageView(context);
        imageView = new TemplateCarouselLayout(context, carouselStyle);
        clickMaskedView = new View(context);
        getMainPageView().addView(background, 0);
        getMainPageView().addView(imageView, 1);
        getMainPageView().addView(clickMaskedView, 2);
    }

    public void setBackgroundImage(String path) {
        background.setImageBitmap(BitmapFactory.decodeFile(path));
    }

    public TemplateCarouselLayout getTemplateImageView() {
        return imageView;
    }

    public View getClickMaskedView() {
        return clickMaskedView;
    }

    // 此模板没有下载按钮，无需改布局
    public void applyNonDownloadLayout() {
    }

    public void onEndPage() {
        imageView.stopAutoScroll();
    }
}
