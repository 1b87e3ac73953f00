// 替身：小米 MiMo 广告 SDK 的广告信息（真实 SDK 不在此仓库中），只含本项目调用到的成员。
// 广告的数据是公开字段，由下发广告的一方（测试）填写；getter 原样答复。
package com.miui.zeus.mimo.sdk.server.api;

import com.miui.zeus.mimo.sdk.InstallGuideToast;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.click.ClickEventType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseAdInfo {
    public String videoUrl;
    public String appName;
    public String title;
    public String summary;
    public String brand;
    public String adMark;
    public String appDeveloper;
    public String appVersion;
    public String appPrivacy;
    public String appPermission;
    public String appIntroduction;
    public String iconLocalPath;
    public String assetImageUrl;
    public String imgLocalPath;
    public String assetOrientation;
    public List<String> appTags = new ArrayList<>();
    public List<String> appScreenshotsLocalPath = new ArrayList<>();
    public float appRatingScore;
    public long appCommentNum;
    public boolean verticalAd;
    public boolean showTopCard;
    public boolean useAppElements;
    public boolean fastModeVideo;
    public boolean shakeNeed;
    public boolean appDownloadAd;
    public boolean showFullVideoTips;
    public boolean buttonDownload;
    public int marketScreenshotType;
    public int incentiveDetainStyle;
    public int skipMode;
    public int themeColor;
    public long showSkipAfterMs;
    public long adPictureLooperDuration;
    public InstallGuideToast installGuideToast;
    public Map<ClickAreaType, ClickEventType> clickEventTypes = new HashMap<>();

    public static int getSkipMode(BaseAdInfo adInfo) {
        return adInfo.skipMode;
    }

    public boolean isShowSkipButton(long playedMs, long totalMs) {
        return playedMs >= showSkipAfterMs;
    }

    public ClickEventType typeOf(ClickAreaType areaType) {
        return clickEventTypes.get(areaType);
    }

    public void setButtonDownload(boolean buttonDownload) {
        this.buttonDownload = buttonDownload;
    }

    public CharSequence getAdMarkSpannable() {
        return adMark;
    }

    public InstallGuideToast getInstallGuideToastType() {
        return installGuideToast;
    }

    public String getAppName() {
        return appName;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getBrand() {
        return brand;
    }

    public String getAppDeveloper() {
        return appDeveloper;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAppPrivacy() {
        return appPrivacy;
    }

    public String getAppPermission() {
        return appPermission;
    }

    public String getAppIntroduction() {
        return appIntroduction;
    }

    public String getIconLocalPath() {
        return iconLocalPath;
    }

    public String getAssetImageUrl() {
        return assetImageUrl;
    }

    public String getImgLocalPath() {
        return imgLocalPath;
    }

    public String getAssetOrientation() {
        return assetOrientation;
    }

    public List<String> getAppTags() {
        return appTags;
    }

    public List<String> getAppScreenshotsLocalPath() {
        return appScreenshotsLocalPath;
    }

    public float getAppRatingScore() {
        return appRatingScore;
    }

    public long getAppCommentNum() {
        return appCommentNum;
    }

    public boolean isVerticalAd() {
        return verticalAd;
    }

    public boolean isShowTopCard() {
        return showTopCard;
    }

    public boolean isUseAppElements() {
        return useAppElements;
    }

    public boolean isFastModeVideo() {
        return fastModeVideo;
    }

    public boolean isShakeNeed() {
        return shakeNeed;
    }

    public boolean isAppDownloadAd() {
        return appDownloadAd;
    }

    public boolean isShowFullVideoTips() {
        return showFullVideoTips;
    }

    public int getMarketScreenshotType() {
        return marketScreenshotType;
    }

    public int getIncentiveDetainStyle() {
        return incentiveDetainStyle;
    }

    public long getAdPictureLooperDuration() {
        return adPictureLooperDuration;
    }
}
