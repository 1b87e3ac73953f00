// 替身：小米 MiMo 广告 SDK 的“放弃奖励？”挽留弹窗视图（真实 SDK 不在此仓库中），只含本项目调用到的成员。
// 依次放着应用名、“查看详情”“放弃奖励”“继续观看”。
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public class ExitPopupView extends LinearLayout {
    private final TextView title;
    private final TextView detailBtn;
    private final TextView abandonBtn;
    private final TextView continueBtn;

    public ExitPopupView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        title = addText("");
        detailBtn = addText("查看详情");
        abandonBtn = addText("放弃奖励");
        continueBtn = addText("继续观看");
    }

    private TextView addText(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        addView(view);
        return view;
    }

    public void setData(BaseAdInfo adInfo) {
        title.setText(adInfo.getAppName());
    }

    public void setClickDetailBtn(OnClickListener listener) {
        detailBtn.setOnClickListener(listener);
    }

    public void setClickAbandonBtn(OnClickListener listener) {
        abandonBtn.setOnClickListener(listener);
    }

    public void setContinueCancelBtn(OnClickListener listener) {
        continueBtn.setOnClickListener(listener);
    }
}
