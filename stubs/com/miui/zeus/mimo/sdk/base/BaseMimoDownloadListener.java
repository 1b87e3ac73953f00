// 替身：小米 MiMo 广告 SDK 的下载回调（真实 SDK 不在此仓库中）；本项目只把它当作类型传递。
package com.miui.zeus.mimo.sdk.base;

public interface BaseMimoDownloadListener {
}
