// 替身：小米 MiMo 广告 SDK 的点击区域工具（真实 SDK 不在此仓库中），只含本项目调用到的成员。
// 点击区域记在视图的 tag 上。
package com.miui.zeus.mimo.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.view.DownloadBtnView;

public class ClickAreaUtil {
    public static void setClickAreaType(View view, ClickAreaType type) {
        view.setTag(type);
    }

    public static ClickAreaType getClickAreaType(View view) {
        return view.getTag() instanceof ClickAreaType ? (ClickAreaType) view.getTag() : null;
    }

    public static boolean getButtonDownload(View view) {
        return view instanceof DownloadBtnView;
    }

    public static View findView(View root, int id) {
        return root.findViewById(id);
    }

    public static View inflate(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }
}
