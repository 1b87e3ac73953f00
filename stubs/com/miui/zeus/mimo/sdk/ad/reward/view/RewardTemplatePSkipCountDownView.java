// 替身：小米 MiMo 广告 SDK 的跳过/倒计时控件（真实 SDK 不在此仓库中），只含本项目调用到的成员。
// 依次放着倒计时、“已获得奖励”和“跳过”三个文字视图。
package com.miui.zeus.mimo.sdk.ad.reward.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RewardTemplatePSkipCountDownView extends LinearLayout {
    public interface OnItemClickListener {
        void onSkipClick(View parent);

        void onAdClick(View parent);
    }

    private final TextView countDown;
    private final TextView rewarded;
    private final TextView skip;

    public RewardTemplatePSkipCountDownView(Context context) {
        super(context);
        countDown = addText("");
        rewarded = addText("已获得奖励");
        skip = addText("跳过");
        rewarded.setVisibility(GONE);
        skip.setVisibility(GONE);
    }

    private TextView addText(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        addView(view);
        return view;
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        skip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSkipClick(v);
            }
        });
    }

    public void setCountDown(String seconds) {
        countDown.setText(seconds);
    }

    public void hideCountDown() {
        countDown.setVisibility(GONE);
    }

    public void showRewardedState() {
        rewarded.setVisibility(VISIBLE);
    }

    public void showSkipButton() {
        skip.setVisibility(VISIBLE);
    }

    public void hideSkipButton() {
        skip.setVisibility(GONE);
    }
}
