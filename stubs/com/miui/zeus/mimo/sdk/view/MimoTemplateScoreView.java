// 替身：小米 MiMo 广告 SDK 的应用评分视图（真实 SDK 不在此仓库中），只含本项目调用到的成员。
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.widget.TextView;

public class MimoTemplateScoreView extends TextView {
    public MimoTemplateScoreView(Context context) {
        super(context);
    }

    public void setScore(float score, long commentNum) {
        setText(score + " (" + commentNum + ")");
    }
}
