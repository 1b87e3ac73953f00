// 替身：小米 MiMo 广告 SDK 的应用标签视图（真实 SDK 不在此仓库中），只含本项目调用到的成员。
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.List;

public class MimoTemplateMarkView extends TextView {
    public MimoTemplateMarkView(Context context) {
        super(context);
    }

    public void setMark(List<String> tags) {
        setText(TextUtils.join(" ", tags));
    }
}
