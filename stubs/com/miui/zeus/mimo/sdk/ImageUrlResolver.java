// 替身：小米 MiMo 广告 SDK 的图片缓存路径解析（真实 SDK 不在此仓库中），只含本项目调用到的成员。
// 广告位的封面图缓存在临时目录下以广告位 id 命名的文件里。
package com.miui.zeus.mimo.sdk;

import java.io.File;

public class ImageUrlResolver {
    private static final ImageUrlResolver INSTANCE = new ImageUrlResolver();

    public static ImageUrlResolver getInstance() {
        return INSTANCE;
    }

    public String getCoverPath(String slotId) {
        return new File(System.getProperty("java.io.tmpdir"), "mimo_cover_" + slotId).getPath();
    }
}
