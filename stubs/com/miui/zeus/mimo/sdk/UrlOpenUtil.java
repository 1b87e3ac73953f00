// 替身：小米 MiMo 广告 SDK 的链接打开工具（真实 SDK 不在此仓库中），只含本项目调用到的成员：交给系统浏览器打开。
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class UrlOpenUtil {
    public static void open(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
