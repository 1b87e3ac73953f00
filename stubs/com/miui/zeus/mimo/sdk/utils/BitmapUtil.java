// 替身：小米 MiMo 广告 SDK 的图片工具（真实 SDK 不在此仓库中），只含本项目调用到的成员。
// 图片方向：宽大于高为 1（横图），否则为 0（竖图）；一组图片按第一张算。
package com.miui.zeus.mimo.sdk.utils;

import android.graphics.BitmapFactory;

import java.util.List;

public class BitmapUtil {
    public static int getOrientation(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outWidth > options.outHeight ? 1 : 0;
    }

    public static int getOrientation(List<String> paths) {
        return getOrientation(paths.get(0));
    }
}
