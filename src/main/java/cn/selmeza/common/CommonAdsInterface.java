/*
 * Provides the base layer of the ad module. initAds parses a JSON config with Gson and copies each
 * setting into protected fields that subclasses read, while the show and hide methods are empty
 * hooks for subclasses to override. Results go back to the script side through sendResult, which
 * uses the CommonApp's JNI adapter. The class also records when an ad was last opened, and
 * CommonApp compares that with the time the app was left.
 */
package cn.selmeza.common;

import android.app.Activity;
import android.util.Log;

import cn.selmeza.data.CommonAdsCfg;

import com.google.gson.Gson;

/***
 * 广告模块的最底层接口
 * 需要被子类继承才可使用
 */
public class CommonAdsInterface {
    protected static final String TAG = "hf2017-ads";

    protected Activity mActivity;
    protected Boolean mIsFirstLaunch = false,
                mUseInsertIfNoSelfDrawBottom = false,
                mIsChecking = false,
                mNativeBannerBlink = false;
    protected String mInterstitialId = null,    // 插屏广告id
                mRewardId = null,               // 激励视频广告id
                mBannerId = null;               // 底部banner广告id
    protected String mIconId = null,            // ICON广告id
                mImageId = null;                // 图片广告id
    protected String mNativeExpressIdBanner = null,   // 互推模板类广告id banner
                mNativeExpressIdBottom = null,   // 互推模板类广告id 底部
                mNativeExpressIdPop = null;      // 互推模板类广告id 弹窗
    protected String mNativeSelfDrawIdBanner = null,   // 互推自渲染广告id banner
                mNativeSelfDrawIdBottom = null,   // 互推自渲染广告id 底部
                mNativeSelfDrawIdPop = null;      // 互推自渲染广告id 弹窗

    protected Boolean mIsAdsRemoved = false;           // 广告是否已移除
    /**
     * Set only after every field has been copied in initAds, so it stays null, or keeps the
     * earlier config, when parsing fails.
     */
    public CommonAdsCfg mAdsCfg = null;                         // 广告配置信息

    protected CommonAdsInterface(Activity activity){
        mActivity = activity;
    }

    /**
     * A null cfg makes Gson return null, and a malformed cfg makes it throw; either way the
     * exception is caught and logged before any field changes, so all fields keep their earlier
     * values.
     */
    public void initAds(String cfg){
        Log.i(TAG,"initAds  " + cfg);
        try {
            CommonAdsCfg adsCfg  = new Gson().fromJson(cfg, CommonAdsCfg.class);

            mIsFirstLaunch      = adsCfg.isFirstLaunch;
            mUseInsertIfNoSelfDrawBottom    = adsCfg.useInsertIfNoSelfDrawBottom;
            mIsChecking         = adsCfg.isChecking;
            mNativeBannerBlink  = adsCfg.nativeBannerBlink;
            mInterstitialId     = adsCfg.interstitialId;
            mRewardId           = adsCfg.rewardId;
            mBannerId           = adsCfg.bannerId;
            mIconId             = adsCfg.iconId;
            mImageId            = adsCfg.imageId;
            mNativeExpressIdBanner = adsCfg.nativeExpressIdBanner;
            mNativeExpressIdBottom = adsCfg.nativeExpressIdBottom;
            mNativeExpressIdPop = adsCfg.nativeExpressIdPop;
            mNativeSelfDrawIdBanner = adsCfg.nativeSelfDrawIdBanner;
            mNativeSelfDrawIdBottom = adsCfg.nativeSelfDrawIdBottom;
            mNativeSelfDrawIdPop = adsCfg.nativeSelfDrawIdPop;
            mIsAdsRemoved       = adsCfg.isAdsRemoved;
            mAdsCfg = adsCfg;
            Log.i(TAG,"广告配置完成------ " + adsCfg.toString());
        } catch (Exception e){
            Log.e(TAG,"广告配置解析失败 ------ " + e.toString());
        }
    }

    public void showInterstitial(){ // 显示插屏
    }

    /**
     * Stamps the click time even in the base class, so a return from a reward video counts as a
     * return from an ad in CommonApp.isBackFromAdClick, provided overrides call super.
     */
    public void showRewardVideo(){ // 显示激励视频
        updateAdClickTime();
    }


    public void isRewardVideoLoaded(){ // 视频广告是否准备好
    }

    public void showBanner(){ // 显示底部广告
    }

    public void hideBanner(){ // 隐藏底部广告
    }

    public void showNativeExpress(boolean isPop){ // 显示互推模板广告
    }

    public void hideNativeExpress(){ // 隐藏互推模板广告
    }

    public void showImageAd(){ // 显示图片广告
    }

    public void showIconAds(){ // 显示ICON广告
        Log.i(TAG,"CommonAdsInterface showIconAds"  );
    }

    public void hideIconAds(){ // 隐藏ICON广告
        Log.i(TAG,"CommonAdsInterface hideIconAds"  );
    }

    /**
     * True when a bottom or pop self-rendered id is configured; the banner id is not considered.
     * Example: with only mNativeSelfDrawIdPop set, the result is true.
     */
    public boolean hasSelfdrawExpress(){
        return mNativeSelfDrawIdBottom != null || mNativeSelfDrawIdPop != null;
    }

    /**
     * Same rule for template ads: true when the bottom or pop id is non-null, and the banner id is
     * ignored.
     */
    public boolean hasTemplateExpress(){
        return mNativeExpressIdBottom != null || mNativeExpressIdPop != null;
    }

    public boolean isAdsRemoved(){
        return  mIsAdsRemoved;
    }

    public void onAdsRemoved(){
        mIsAdsRemoved = true;
    }

    /**
     * Default behaviour confirms the exit right away through the given callback, with no dialog.
     */
    public void  onBackPressed(CommonExitInterface exitDialog){
        exitDialog.onExitConfirm();
    }

    /**
     * Sends state as the event name and code as its decimal text, e.g. code -3 becomes "-3". The
     * Application must be a CommonApp whose JNI adapter was set in onMainActivityCreated,
     * otherwise the cast or the call fails.
     */
    protected void sendResult(String state,int code){
        CommonApp app = (CommonApp) mActivity.getApplication();
        String evt =   code+"";
        app.getJniAdapter().sendEventToJs(state,evt);
    }

    /** -------------- 广告点击状态 ------------------*/
    private long mAdClickTime = 0;

    /**
     * Returns 0 until updateAdClickTime first runs; after that it holds the wall-clock
     * milliseconds of the latest call.
     */
    public long getAdClickTime(){
        return mAdClickTime;
    }

    public void updateAdClickTime(){
        this.mAdClickTime = System.currentTimeMillis();
        Log.i(TAG,"CommonAdsInterface AdClickTime -- " + mAdClickTime  );
    }

    /**--------------------- 广告加载状态码 -----------------------------*/
    public static class RewardAdCode{
        public static int LOADED = 0;           // 已加载
        public static int NOT_LOADED = -1;   // 未加载
        public static int NOT_FINISHED = -1; // 未看完
        public static int REWARDED = 0;       // 已奖励
        public static int NO_FILL = -3;         // 无广告填充
        public static int NOT_PLAYED = -2; // 未播放
    }
}
