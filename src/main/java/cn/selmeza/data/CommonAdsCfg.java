/*
 * Holds ad settings as public fields with no logic. The id fields start as null. There is one id
 * for each of these ads: the interstitial, reward video, banner, icon and image, plus template and
 * self-drawn native ads for the banner, bottom and pop positions.
 */
package cn.selmeza.data;

/***
 * 广告配置，由游戏传入的 json 解析而来
 * 未配置的开关按 false 处理
 */
public class CommonAdsCfg {
    public boolean isFirstLaunch;
    public boolean useInsertIfNoSelfDrawBottom;
    public boolean isChecking;
    public boolean nativeBannerBlink;
    public boolean isAdsRemoved;
    public String interstitialId;
    public String rewardId;
    public String bannerId;
    public String iconId;
    public String imageId;
    public String nativeExpressIdBanner;
    public String nativeExpressIdBottom;
    public String nativeExpressIdPop;
    public String nativeSelfDrawIdBanner;
    public String nativeSelfDrawIdBottom;
    public String nativeSelfDrawIdPop;
}
