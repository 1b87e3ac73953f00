// 替身：小米视频播放器 ZeusPlayer（真实 SDK 不在此仓库中）；本项目只把它当作回调参数的类型。
package com.miui.zeus.xiaomivideo;

public class ZeusPlayer {
}
