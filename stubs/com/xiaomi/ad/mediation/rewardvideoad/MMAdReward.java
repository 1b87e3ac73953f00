// 替身：小米广告聚合 SDK 的激励奖励 MMAdReward（真实 SDK 不在此仓库中），本项目不读它的成员。
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
