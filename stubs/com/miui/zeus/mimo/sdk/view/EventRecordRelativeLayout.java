// 替身：小米 MiMo 广告 SDK 记录触摸事件的布局（真实 SDK 不在此仓库中），只含本项目调用到的成员。
// 记下最近一次经过它的触摸事件，作为上报点击时的事件信息。
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class EventRecordRelativeLayout extends RelativeLayout {
    private MotionEvent lastEvent;

    public EventRecordRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        lastEvent = MotionEvent.obtain(ev);
        return super.dispatchTouchEvent(ev);
    }

    public MotionEvent getViewEventInfo() {
        return lastEvent;
    }
}
