// 替身：小米 MiMo 广告 SDK 的翻页指示点（真实 SDK 不在此仓库中），只含本项目调用到的成员。
// 每页一个点，当前页的点处于选中状态。
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.miui.zeus.mimo.sdk.utils.android.AndroidUtils;

public class MimoTemplatePagerIndicatorView extends LinearLayout {
    public MimoTemplatePagerIndicatorView(Context context) {
        super(context);
    }

    public void setup(int count, int current) {
        removeAllViews();
        for (int i = 0; i < count; i++) {
            addView(new View(getContext()));
        }
        setCurrentPosition(current);
    }

    public void setPageCount(int count, int current) {
        setup(count, current);
    }

    public void setIndicatorSize(float widthDp, float heightDp) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setLayoutParams(new LayoutParams(AndroidUtils.dpToPx(widthDp), AndroidUtils.dpToPx(heightDp)));
        }
    }

    public void setOrientation(boolean horizontal) {
        setOrientation(horizontal ? HORIZONTAL : VERTICAL);
    }

    public void setCurrentPosition(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }
}
