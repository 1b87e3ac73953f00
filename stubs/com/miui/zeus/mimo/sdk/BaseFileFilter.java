// 替身：小米 MiMo 广告 SDK 的缓存文件筛选基类（真实 SDK 不在此仓库中），方法取自 SizeCountFilter 的 @Override。
package com.miui.zeus.mimo.sdk;

import java.io.File;

public abstract class BaseFileFilter {
    public abstract boolean accept(File file, long fileSize, int totalCount);
}
