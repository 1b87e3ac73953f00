/*
 * Drives the ad formats shown here through the ad mediation SDK: a full-screen interstitial, an
 * on-demand reward video, template ads for a centered pop-up and a banner, a self-rendered feed
 * banner and pop-up/bottom pair, and a plain SDK banner used as fallback. The public
 * CommonAdsInterface overrides are the entry points. initAds pauses the game, then
 * onAdsSdkInitFinished runs realInitAds to inflate overlay views and start preloads, and
 * afterwards resumes the game. Preloaded ads wait in MutableLiveData holders; showing one clears
 * its holder and requests the next. A per-second counter enforces a 30-second cooldown shared by
 * interstitials and pop-ups, and reward outcomes go back to the game through sendResult.
 */
package cn.selmeza.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import cn.selmeza.common.CommonAdsInterface;
import cn.selmeza.common.CommonApp;
import cn.selmeza.common.CommonJniAdapter;
import cn.selmeza.flavors.R;

import com.bumptech.glide.Glide;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.ArrayList;
import java.util.List;

public class AdsMgr extends CommonAdsInterface {
    /**
     * Set by the constructor to the newest instance; the reward listeners call sendResult through
     * it, so they report on whichever AdsMgr was built last.
     */
    public static AdsMgr me = null;

    //插屏 -全屏视频
    private MMAdFullScreenInterstitial mFullVideoAd = null;
    /**
     * Holds the loaded interstitial between its load callback and showInterstitial; it is created
     * on the first initInterstitial and cleared in onAdShown, so an ad that has been shown is not
     * kept.
     */
    private MutableLiveData<MMFullScreenInterstitialAd> mFullAdData = null;
    //激励视频
    private MMAdRewardVideo mRewardVideo = null;

    /**
     * Set only by onAdsSdkInitFinished; the public show and hide overrides bail out while it is
     * false, so calls made before the SDK is ready never touch views that have not been inflated
     * yet.
     */
    private boolean mAdsSdkInitSuccess = false;
    /**
     * Starting at 30 lets the very first interstitial or pop-up pass check30SecondsTimer
     * immediately, before the per-second timer has ticked once.
     */
    private int mCheckingTimerCount = 30;  // *** 每次显示插屏或常驻广告后，将此计数器置零，30秒后可以进行插屏或弹出常驻广告。

    /**
     * Only registers this instance in me; no SDK object or view is created until realInitAds.
     */
    public AdsMgr(Activity activity) {
        super(activity);
        Log.d("hf2017-ads", "构造AdsMgr类");
        me = this;
    }

    // ****************************************************
    // 注意： 一切和当前广告类型相关的代码，都要通过判断PSID 是否为null来进行。
    // ****************************************************

    // **********************************************
    // ------------------------------------interstitial
    // ------------------------------------插屏广告 - 全屏视频
    private void initInterstitial() {
        // Builds a fresh interstitial loader and starts one load; it runs at init, after each
        // close and after a failed load, so normally one interstitial is preloaded and waiting.
        if (mInterstitialId == null) return;
        if (mFullAdData == null) {
            mFullAdData = new MutableLiveData<>();
        }
        // Both flags go false while this request is pending, so showInterstitial neither shows a
        // stale ad nor starts a second load.
        mFullScreenVideoLoadedError = false;
        mIsFullScreenVideoLoaded = false;
        Log.d("hf2017-ads", "小米- full -id is" + mInterstitialId);
        mFullVideoAd = new MMAdFullScreenInterstitial(mActivity.getApplication(), mInterstitialId);
        mFullVideoAd.onCreate();

        // Portrait full-screen size, 1080x1920 for both image and view; the insert activity ties
        // the interstitial to the host activity.
        MMAdConfig mAdConfig = new MMAdConfig();
        mAdConfig.supportDeeplink = true;
        mAdConfig.imageHeight = 1920;
        mAdConfig.imageWidth = 1080;
        mAdConfig.viewWidth = 1080;
        mAdConfig.viewHeight = 1920;
        mAdConfig.setInsertActivity(mActivity);

        mFullVideoAd.load(mAdConfig, mFullScreenInterstitialAdListener);
    }

    /**
     * 小米 广告请求回调对象
     */
    private boolean mIsFullScreenVideoLoaded = false;
    /**
     * With mIsFullScreenVideoLoaded this forms three states: loaded (showInterstitial shows it),
     * failed (showInterstitial reloads), and both false while a request is pending
     * (showInterstitial does nothing).
     */
    private boolean mFullScreenVideoLoadedError = false;
    private MMAdFullScreenInterstitial.FullScreenInterstitialAdListener mFullScreenInterstitialAdListener = new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
        @Override
        public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
            Log.d("hf2017-ads", "小米- full -err" + mmAdError.toString());
            mIsFullScreenVideoLoaded = false;
            mFullScreenVideoLoadedError = true;
        }

        @Override
        public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullvideo) {
            // A success callback with no ad object is treated as a failure, so the next
            // showInterstitial retries the load.
            if (mmFullvideo == null) {
                mIsFullScreenVideoLoaded = false;
                mFullScreenVideoLoadedError = true;
            } else {
                mIsFullScreenVideoLoaded = true;
                mFullScreenVideoLoadedError = false;
                // setValue is only legal on the main thread, so this SDK callback must arrive
                // there.
                mFullAdData.setValue(mmFullvideo);
                Log.d("hf2017-ads", "FullVideoAds is Loaded !");
            }
        }
    };

    // --------------------------------------promotion
    // --------------------------------------推荐视频（激励视频）
    /**
     * 小米广告 - 激励视频-表示广告是否已经奖励
     */
    private boolean mIsRewardVideoRewarded = false;

    /**
     * 客户端奖励广告 - 广告请求回调对象
     */
    private MMAdRewardVideo.RewardVideoAdListener mRewardVideoAdListener = new MMAdRewardVideo.RewardVideoAdListener() {
        // Reward videos are loaded on demand: each showRewardVideo starts a load and this listener
        // plays the ad as soon as it arrives, reporting outcomes to the game as
        // EVENT_REWARD_RESULT.
        @Override
        public void onRewardVideoAdLoadError(MMAdError mmAdError) {
            Log.d("hf2017-ads", "激励视频 error" + mmAdError.toString());
            // A failed load means nothing was shown, so the game gets NOT_PLAYED.
            me.sendResult(CommonJniAdapter.EVENT_REWARD_RESULT, CommonAdsInterface.RewardAdCode.NOT_PLAYED);
        }

        @Override
        public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
            Log.d("hf2017-ads", "激励视频 loaded");
            if (mmRewardVideoAd != null) {
                // The interaction listener is attached before showAd so no playback callback is
                // missed.
                mmRewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                    @Override
                    public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
                        Log.d("hf2017-ads", "小米 showRewardVideo onAdClicked");
                        updateAdClickTime();
                    }

                    @Override
                    public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                        Log.d("hf2017-ads", "小米 showRewardVideo onAdClosed");
                        // The reward flag is set by onAdReward and cleared in showRewardVideo.
                        // Example: the user closes the video before onAdReward fires, the flag is
                        // still false, and NOT_FINISHED is sent.
                        if (mIsRewardVideoRewarded) {
                            me.sendResult(CommonJniAdapter.EVENT_REWARD_RESULT, CommonAdsInterface.RewardAdCode.REWARDED);
                        } else {
                            me.sendResult(CommonJniAdapter.EVENT_REWARD_RESULT, CommonAdsInterface.RewardAdCode.NOT_FINISHED);
                        }
                    }

                    @Override
                    public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
                        Log.d("hf2017-ads", "小米 showRewardVideo onAdError");
                        me.sendResult(CommonJniAdapter.EVENT_REWARD_RESULT, CommonAdsInterface.RewardAdCode.NOT_PLAYED);
                    }

                    @Override
                    public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                        Log.d("hf2017-ads", "小米 showRewardVideo onAdReward");
                        // Only records the reward; the result is reported when the ad closes.
                        mIsRewardVideoRewarded = true;
                    }

                    @Override
                    public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                        Log.d("hf2017-ads", "小米 showRewardVideo onAdShow");
                    }

                    @Override
                    public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                        Log.d("hf2017-ads", "小米 showRewardVideo onAdVideoComplete");
                    }

                    @Override
                    public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
                        Log.d("hf2017-ads", "小米 showRewardVideo onAdVideoSkipped");
                    }
                });
                //播放广告
                mmRewardVideoAd.showAd(mActivity);
            } else {
                Log.d("hf2017-ads", "激励视频广告请求成功，但是没有广告填充");
                // A successful request without an ad object is reported separately as NO_FILL.
                me.sendResult(CommonJniAdapter.EVENT_REWARD_RESULT, CommonAdsInterface.RewardAdCode.NO_FILL);
            }
        }
    };

    // **********************************************
    // -----------------------------------------banner
    // -----------------------------------------自渲染模板
    private int mTemplateAdSize = 0;
    /**
     * The plain fields belong to the centered template overlay and the Banner-suffixed ones to the
     * bottom template banner; all are set in initTemplateAdView. mTemplateAdSize is the padding
     * applied to both containers, and at 0 the ad fills them.
     */
    private View mTemplateView;
    private View mTemplateViewBanner;
    private ViewGroup mTemplateViewGroup;
    private ViewGroup mTemplateAdBoxView;
    private ViewGroup mTemplateBannerViewGroup;
    private ViewGroup mTemplateBannerBoxView;
    private RelativeLayout.LayoutParams mTemplateAdContainer;
    private RelativeLayout.LayoutParams mTemplateAdContainerBanner;

    /**
     * Each template slot has one SDK loader plus two holders, the last loaded ad and the last
     * error; when both holders are empty, a request is in flight.
     */
    private MMAdTemplate mAdTemplate = null;
    private MutableLiveData<MMTemplateAd> mAdTemp = new MutableLiveData<>();
    private MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();

    private MMAdTemplate mAdTemplateBanner = null;
    private MutableLiveData<MMTemplateAd> mAdTempBanner = new MutableLiveData<>();
    private MutableLiveData<MMAdError> mAdErrorBanner = new MutableLiveData<>();

    /**
     * Does nothing without a template banner id; otherwise creates the loader and preloads one ad.
     * It relies on initTemplateAdView having run, because the request pads
     * mTemplateBannerViewGroup.
     */
    private void initTemplateBanner() {
        if (mNativeExpressIdBanner == null) {
            return;
        }
        mAdTemplateBanner = new MMAdTemplate(mActivity.getApplication(), mNativeExpressIdBanner);
        mAdTemplateBanner.onCreate();

        requestTemplateBanner(); // 初始化并请求广告
    }

    private void requestTemplateBanner() { // 请求模板广告
        requestTemplateAd(mAdTemplateBanner, mTemplateBannerViewGroup, mAdTempBanner, mAdErrorBanner);
    }

    // -----------------------------------------模板广告-中心
    private void initNativeTemplate() {
        // Reached only when hasTemplateExpress() is true; this slot renders into
        // mTemplateViewGroup.
        mAdTemplate = new MMAdTemplate(mActivity.getApplication(), mNativeExpressIdPop);
        mAdTemplate.onCreate();

        requestTemplateExpress(); // 初始化并请求广告
    }

    private void requestTemplateExpress() { // 请求模板广告
        requestTemplateAd(mAdTemplate, mTemplateViewGroup, mAdTemp,mAdError);
    }

    /**
     * Shared loader for both template slots: the SDK renders into the given group, and the outcome
     * lands in that slot's holders, either the first ad with the error cleared, or an error.
     * Storing an empty list as an error makes the show code re-request it, as after a failed load.
     */
    private void requestTemplateAd(MMAdTemplate ad, ViewGroup group, MutableLiveData successData, MutableLiveData errorData) { // 请求模板广告
        Log.d("hf2017-ads", "开始请求模板广告...");

        MMAdConfig mAdConfig = new MMAdConfig();
        mAdConfig.imageHeight = 1920;
        mAdConfig.imageWidth = 1080;
        // Padding comes from mTemplateAdSize; at 0 the ad fills the whole group.
        group.setPadding(mTemplateAdSize, mTemplateAdSize, mTemplateAdSize, mTemplateAdSize);
        //广告容器视图
        mAdConfig.setTemplateContainer(group);
        ad.load(mAdConfig, new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> list) {
                if (list != null && list.size() > 0) {
                    successData.setValue(list.get(0));
                    errorData.setValue(null);
                    Log.d("hf2017-ads", "模板广告请求成功！");
                } else {
                    errorData.setValue(new MMAdError(-100));  // -100 代表广告列表为null，或者广告列表为0
                }
            }

            @Override
            public void onTemplateAdLoadError(MMAdError mmAdError) {
                Log.d("hf2017-ads", "模板广告请求失败！" + mmAdError.toString());
                errorData.setValue(mmAdError);
            }
        });
    }

    /**
     * Shows the preloaded template either centered or at the bottom; the bottom variant is refused
     * while mIsChecking. The cooldown is consumed before the cache is examined, so a call that
     * finds no ad still restarts the 30-second wait.
     */
    private void showNativeTemplate(boolean showInCenter) {
        Log.d("hf2017-ads", "展示模板广告 - " + showInCenter);
        if ((showInCenter == false) && mIsChecking) {
            Log.d("hf2017-ads", "展示模板广告 - 模板底部仅在非审核状态展示");
            return;
        }
        if (!check30SecondsTimer()) {
            Log.d("hf2017-ads", "展示模板广告 - 冷却中");
            return;
        }
        // The same box serves both placements; only its gravity changes, vertical center for the
        // pop-up and bottom for the strip.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mTemplateAdBoxView.getLayoutParams());
        if (showInCenter) {
            params.gravity = Gravity.CENTER_VERTICAL;
        } else {
            params.gravity = Gravity.BOTTOM;
        }
        mTemplateAdBoxView.setLayoutParams(params);

        // Each cached ad is used once: show it, clear the holder and request the next at once. If
        // only an error is cached, re-request; if both holders are empty a load is pending and
        // nothing is shown.
        if (mAdTemp.getValue() != null) {
            // Transparent until the SDK reports onAdShow, which turns the box white, so an ad that
            // never renders leaves no blank white panel.
            mTemplateAdBoxView.setBackgroundColor(0x00000000);
            mTemplateView.setVisibility(View.VISIBLE);
            showTemplateAd(mAdTemp, true);
            mAdTemp.setValue(null);
            requestTemplateExpress();
        } else if (mAdError.getValue() != null) {
            requestTemplateExpress();
            mAdError.setValue(null);
        }
    }

    /**
     * Unlike the centered template, this banner has no cooldown, and its container is made visible
     * even when no ad is cached.
     */
    private void showTemplateBanner() {
        Log.d("hf2017-ads", "展示模板Banner");
        MMTemplateAd templateAd = mAdTempBanner.getValue();
        mTemplateViewBanner.setVisibility(View.VISIBLE);
        if (templateAd != null) {
            showTemplateAd(mAdTempBanner, false);
            mAdTempBanner.setValue(null);
            requestTemplateBanner();
        } else if (mAdErrorBanner.getValue() != null) {
            mAdErrorBanner.setValue(null);
            requestTemplateBanner();
        }
    }

    /**
     * Shows the ad cached in the given holder, which must be non-null. The flag picks which
     * overlay is hidden when the user dismisses the ad and whether the box turns white on show.
     */
    private void showTemplateAd(MutableLiveData<MMTemplateAd> templateAdMutableLiveData, boolean isNativeTemplate) {
        MMTemplateAd ad = templateAdMutableLiveData.getValue();
        ad.showAd(new MMTemplateAd.TemplateAdInteractionListener() {

            /**
             * 模版广告点击回调
             */
            @Override
            public void onAdClicked() {
                Log.d("hf2017-ads", "模板广告点击");
                // Clicks from each ad format here are passed to updateAdClickTime.
                updateAdClickTime();
            }

            @Override
            public void onAdDismissed() {
                //广告点击关闭
                Log.d("hf2017-ads", "模板广告点击关闭");
                if (isNativeTemplate) {
                    hideNativeTemplate();
                } else {
                    hideTemplateBanner();
                }
            }

            @Override
            public void onAdLoaded() {
                //请求成功
                Log.d("hf2017-ads", "模板广告加载成功");

            }

            @Override
            public void onAdRenderFailed() {
                //模板广告填充失败
                Log.d("hf2017-ads", "模板广告填充失败");
            }

            @Override
            public void onAdShow() {
                //广告展示成功
                Log.d("hf2017-ads", "模板广告展示成功！");
                if (isNativeTemplate) {
                    mTemplateAdBoxView.setBackgroundColor(0xffffffff);
                }
            }

            @Override
            public void onError(MMAdError adError) {
                //广告报错
                Log.d("hf2017-ads", "code = " + adError.errorCode
                        + "msg = " + adError.errorMessage);
            }
        });
    }

    /**
     * Only hides the overlay; any next ad already cached in mAdTemp stays there for the next show.
     */
    private void hideNativeTemplate() {
        mTemplateView.setVisibility(View.GONE);
        Log.d("hf2017-ads", "模板广告关闭!");
    }

    /**
     * Returns when no template banner id is configured, so hideBanner can call it without
     * checking.
     */
    private void hideTemplateBanner() {
        if (mNativeExpressIdBanner == null) {
            return;
        }
        Log.d("hf2017-ads", "隐藏模板Banner");
        mTemplateViewBanner.setVisibility(View.GONE);
    }

    /**
     * 模板广告 ---------------------------------
     */
    private void initTemplateAdView() {
        // Inflates both template overlays, adds them full-size on top of the activity content, and
        // looks up their containers. It must run before any template request because
        // requestTemplateAd pads these view groups; realInitAds calls it first. Both overlays
        // start hidden.
        mTemplateAdContainer = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mTemplateAdContainer.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mTemplateAdContainer.addRule(RelativeLayout.CENTER_VERTICAL);

        mTemplateAdContainerBanner = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mTemplateAdContainerBanner.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mTemplateAdContainerBanner.addRule(RelativeLayout.CENTER_VERTICAL);

        LayoutInflater layoutInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mTemplateView = layoutInflater.inflate(R.layout.native_template_center, null);
        mTemplateView.setVisibility(View.GONE);

        mTemplateViewBanner = layoutInflater.inflate(R.layout.native_template_banner, null);

        // addContentView stacks views in call order, so the banner overlay, added second, sits
        // above the centered one.
        mActivity.addContentView(mTemplateView, mTemplateAdContainer);
        mActivity.addContentView(mTemplateViewBanner, mTemplateAdContainerBanner);

        mTemplateViewGroup = mTemplateView.findViewById(R.id.template_container);
        mTemplateAdBoxView = mTemplateView.findViewById(R.id.template_ad_box);

        mTemplateBannerViewGroup = mTemplateViewBanner.findViewById(R.id.template_container_banner);
        mTemplateBannerBoxView = mTemplateViewBanner.findViewById(R.id.template_ad_box_banner);

        mTemplateViewBanner.setVisibility(View.GONE);
    }

    /**
     * 系统Banner ---------------------------------
     */
    private RelativeLayout mOriginBannerLayout = null;
    /**
     * mOriginBannerLayout is a full-screen RelativeLayout overlay; these params pin the banner
     * frame to its bottom at wrap-content height. mBannerAd is the ad currently on screen, or
     * null.
     */
    private RelativeLayout.LayoutParams mAdviewLayoutParam; // 系统Banner容器的布局参数
    private MMAdBanner mAdBanner = null;
    private MMBannerAd mBannerAd = null;

    /**
     * Creates only the overlay and the loader; no banner is requested until showOriginBanner.
     */
    private void initOriginBanner() {
        if (mBannerId == null) {
            return;
        }
        Log.d("hf2017-ads", "小米 initOriginBanner");
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mOriginBannerLayout = new RelativeLayout(mActivity);
        mActivity.addContentView(mOriginBannerLayout, params);

        mAdviewLayoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mAdviewLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mAdBanner = new MMAdBanner(mActivity, mBannerId);
        mAdBanner.onCreate();
    }

    private void showOriginBanner() {
        Log.d("hf2017-ads", "展示系统Banner");
        // A child in mOriginBannerLayout marks a load in flight or a banner on screen, and
        // mBannerAd a shown banner, so repeated show calls do not stack requests.
        if (mBannerId == null || mBannerAd != null || mOriginBannerLayout.getChildCount() > 0) {
            return;
        }
        MMAdConfig mAdConfig = new MMAdConfig();

        mAdConfig.supportDeeplink = true;
        // Asks for a 640x320 image rendered into a 600x90 view.
        mAdConfig.imageWidth = 640;
        mAdConfig.imageHeight = 320;
        mAdConfig.viewWidth = 600;
        mAdConfig.viewHeight = 90;

        // 白色底的Banner容器
        mOriginBannerLayout.removeAllViews();
        FrameLayout fl = new FrameLayout(mActivity);

        fl.setBackgroundColor(0xffffffff);
        mOriginBannerLayout.addView(fl, mAdviewLayoutParam);


        mAdConfig.setBannerContainer(fl);
        mAdConfig.setBannerActivity(mActivity);
        mAdBanner.load(mAdConfig,new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoadError(MMAdError mmAdError) {
                Log.d("hf2017-ads", "小米 OriginBanner load error "+mmAdError.toString());
                // Removing the frame clears the marker so the next showOriginBanner can try again.
                mOriginBannerLayout.removeAllViews();
            }

            @Override
            public void onBannerAdLoaded(List<MMBannerAd> list) {
                Log.d("hf2017-ads", "小米 OriginBanner loaded");
                if (list != null && list.size() != 0) {
                    // If hideOriginBanner removed the frame while the load was pending, the late
                    // ad is destroyed instead of shown.
                    if (mOriginBannerLayout.getChildCount() > 0) {
                        applyOriginBanner(list.get(0));
                    }else{
                        list.get(0).destroy();
                    }
                }
            }
        });
    }

    /**
     * Records the ad as the shown banner and wires its callbacks; a user close destroys it and,
     * unless mIsChecking, requests a banner again one minute later.
     */
    private void applyOriginBanner(MMBannerAd ad) {
        mBannerAd = ad;
        ad.show(new MMBannerAd.AdBannerActionListener() {
            @Override
            public void onAdClicked() {
                updateAdClickTime();
            }

            @Override
            public void onAdDismissed() {
                Log.d("hf2017-ads", "手动关闭系统横幅 --- ");
                mOriginBannerLayout.setVisibility(View.GONE);
                mBannerAd.destroy();
                mBannerAd = null;
                if (mIsChecking) return;
                // A Handler made with no arguments binds to the calling thread's Looper, so the
                // retry after 60 000 ms runs on that thread.
                Handler timerHandler = new Handler();
                timerHandler.postDelayed(new Runnable() {
                    public void run() {
                        Log.d("hf2017-ads", "手动关闭后，重新展示系统横幅 --- ");
                        mOriginBannerLayout.setVisibility(View.VISIBLE);
                        timerHandler.removeCallbacksAndMessages(null);
                        // Re-requests only if nothing changed meanwhile: the empty frame left by
                        // the close is still there and no ad is held. If hideOriginBanner already
                        // emptied the layout, nothing is requested.
                        if (mOriginBannerLayout.getChildCount() > 0 && mBannerAd == null) {
                            mOriginBannerLayout.removeAllViews(); // 去掉关闭后留下的空容器，否则不会重新请求
                            showOriginBanner();
                        }
                    }
                }, 1000 * 60);
            }

            @Override
            public void onAdRenderFail(int i, String s) {
                Log.d("hf2017-ads", "系统横幅渲染失败 --- ");
                // A render failure is handled like a hide, which also clears the marker so a later
                // show retries.
                hideOriginBanner();
            }

            @Override
            public void onAdShow() {

            }
        });
    }

    /**
     * Empties the overlay and destroys any held ad; the layout's visibility is left as it is.
     */
    private void hideOriginBanner() {
        Log.d("hf2017-ads", "小米 hideOriginBanner");
        if (mBannerId == null) {
            return;
        }
        mOriginBannerLayout.removeAllViews();
        if (mBannerAd != null) {
            mBannerAd.destroy();
            mBannerAd = null;
        }
    }

    /**
     * 原生广告 ---------------------------------
     */

    private final MutableLiveData<MMFeedAd> mSelfDrawBannerData = new MutableLiveData<>();
    /**
     * Self-drawn banner state: the holders keep the latest feed ad and error,
     * mSelfDrawNativeBannerShow records that the game wants a banner,
     * mSelfDrawNativeBannerManualClose that the user closed it, and the handler/task pair is the
     * 30-second refresh loop.
     */
    private MutableLiveData<MMAdError> mSelfDrawBannerError = new MutableLiveData<>();
    private MMAdFeed mSelfDrawBannerAd = null;
    private View mSelfDrawNativeBannerView = null;
    private boolean mSelfDrawNativeBannerShow = false; // 标志原生Banner是否应该展示
    private boolean mSelfDrawNativeBannerManualClose = false;
    private Handler mSelfDrawNativeBannerTimerHandler = null;
    private Runnable mSelfDrawNativeBannerTimerTask = null;
    private RelativeLayout.LayoutParams mAdviewLayoutParamForSelfDraw = null;

    /**
     * Creates the feed loader shared by the self-drawn pop-up and bottom views, inflates both
     * hidden, and preloads one ad. It needs mAdviewLayoutParamForSelfDraw, which realInitAds sets
     * before calling it.
     */
    private void initSelfDrawPopAndBottom() {
        Log.d("hf2017-ads", "小米 initSelfDrawPopAndBottom");
        if (mNativeSelfDrawIdPop == null) {
            return;
        }
        mSelfDrawPopAndBottomAd = new MMAdFeed(mActivity.getApplication(), mNativeSelfDrawIdPop);
        mSelfDrawPopAndBottomAd.onCreate();

        LayoutInflater layoutInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //---------------------------------------------------------------------------弹窗
        mSelfDrawNativePopView = layoutInflater.inflate(R.layout.native_pop, null);
        mActivity.addContentView(mSelfDrawNativePopView, mAdviewLayoutParamForSelfDraw);
        mSelfDrawNativePopView.setVisibility(View.GONE);
        // mIsChecking is read only here, so the pop-up's action button keeps this visibility for
        // the rest of the session.
        ImageView clickBtn = mActivity.findViewById(R.id.native_pop_click_btn);
        if (mIsChecking) {
            clickBtn.setVisibility(View.GONE);
        } else {
            clickBtn.setVisibility(View.VISIBLE);
        }
        //---------------------------------------------------------------------------底部
        mSelfDrawNativeBottomView = layoutInflater.inflate(R.layout.native_bottom, null);
        mActivity.addContentView(mSelfDrawNativeBottomView, mAdviewLayoutParamForSelfDraw);
        mSelfDrawNativeBottomView.setVisibility(View.GONE);

        requestNativePopAndBottomAd();
    }

    /**
     * One cached feed ad serves both the pop-up and the bottom strip, so using it in one and
     * re-requesting replaces it for the other as well.
     */
    private MutableLiveData<MMFeedAd> mSelfDrawPopAndBottomData = new MutableLiveData<>();
    private MutableLiveData<MMAdError> mSelfDrawPopAndBottomError = new MutableLiveData<>();
    private MMAdFeed mSelfDrawPopAndBottomAd = null;
    private View mSelfDrawNativePopView = null;
    private View mSelfDrawNativeBottomView = null;

    /**
     * 开始请求弹窗或底部广告
     */
    private void requestNativePopAndBottomAd() {
        // Asks for a single 240x240 feed ad. On success the previous ad is destroyed before being
        // replaced and the error is cleared; an empty list is stored as error -100, and an error
        // stays until a later success clears it.
        Log.d("hf2017-ads", "小米 requestNativePopAndBottomAd");
        MMAdConfig mAdConfig = new MMAdConfig();
        mAdConfig.imageWidth = 240;
        mAdConfig.imageHeight = 240;
        mAdConfig.adCount = 1;
        mSelfDrawPopAndBottomAd.load(mAdConfig, new MMAdFeed.FeedAdListener() {
            @Override
            public void onFeedAdLoadError(MMAdError error) {
                Log.d("hf2017-ads", "小米 requestNativePopAndBottomAd error!" + error.toString());
                mSelfDrawPopAndBottomError.setValue(error);
            }

            @Override
            public void onFeedAdLoaded(List<MMFeedAd> adList) {
                Log.d("hf2017-ads", "小米 requestNativePopAndBottomAd loaded!");
                if (adList == null || adList.size() == 0) {
                    mSelfDrawPopAndBottomError.setValue(new MMAdError(-100));
                } else {
                    MMFeedAd oldAd = mSelfDrawPopAndBottomData.getValue();
                    if (oldAd != null) {
                        oldAd.destroy();
                    }
                    mSelfDrawPopAndBottomData.setValue(adList.get(0));
                    mSelfDrawPopAndBottomError.setValue(null);
                }
            }
        });
    }

    /**
     * 定时的冷却时间计时器
     */
    private void startCheckingTimer() {
        // Adds one to mCheckingTimerCount every 1000 ms, indefinitely, by reposting the same
        // Runnable on the calling thread's Looper. The count is not capped, so after a long idle
        // stretch it just grows past 30.
        Handler timerHandler = new Handler();
        timerHandler.postDelayed(new Runnable() {
            public void run() {
                mCheckingTimerCount++;
                timerHandler.postDelayed(this, 1000);
            }
        }, 1000);
    }

    /**
     * 用来检测是否可以进行插屏或弹窗。
     *
     * @return 可以展示插屏或弹窗则为true，否则为false
     */
    private boolean check30SecondsTimer() {
        // Consumes the cooldown: a true result resets the counter to 0. Example: a pop-up shown at
        // count 45 sets it to 0; 29 seconds later the count is 29 and a call returns false; at 30
        // it returns true.
        if (mCheckingTimerCount < 30) return false;
        mCheckingTimerCount = 0;
        return true;
    }

    /**
     * Creates the self-drawn banner loader and hidden view, preloads one ad, and starts the
     * 30-second refresh loop unless mIsChecking.
     */
    private void initNativeBanner() {
        Log.d("hf2017-ads", "小米 initNativeBanner");
        if (mNativeSelfDrawIdBanner == null) {
            return;
        }
        Log.d("hf2017-ads", "小米 initNativeBanner 1");
        mSelfDrawBannerAd = new MMAdFeed(mActivity.getApplication(), mNativeSelfDrawIdBanner);
        mSelfDrawBannerAd.onCreate();
        LayoutInflater layoutInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mSelfDrawNativeBannerView = layoutInflater.inflate(R.layout.native_banner, null);
        mActivity.addContentView(mSelfDrawNativeBannerView, mAdviewLayoutParamForSelfDraw);
        mSelfDrawNativeBannerView.setVisibility(View.GONE);


        requestNativeBannerAd();
        if (!mIsChecking) {
            initTimer();
        }
    }

    /**
     * Driven by the refresh loop; it re-requests only while the game wants a banner. With
     * mNativeBannerBlink set, the view is hidden until the new ad's load callback shows it again.
     */
    private void refreshNativeBanner() {
        if (mSelfDrawNativeBannerView == null) return;
        if (!mSelfDrawNativeBannerShow) return; // 当前不应该展示
        requestNativeBannerAd();
        if (mNativeBannerBlink) {
            mSelfDrawNativeBannerView.setVisibility(View.GONE);
        }
    }

    /**
     * Cancels the pending tick and schedules a fresh one, so after a manual close the banner stays
     * away for a full 30 seconds.
     */
    private void restartTimer() {
        mSelfDrawNativeBannerTimerHandler.removeCallbacks(mSelfDrawNativeBannerTimerTask);
        mSelfDrawNativeBannerTimerHandler.postDelayed(mSelfDrawNativeBannerTimerTask, 30 * 1000);
    }

    private void initTimer() {
        mSelfDrawNativeBannerTimerHandler = new Handler();
        // The Runnable is stored in mSelfDrawNativeBannerTimerTask as it is posted so restartTimer
        // can remove it; each run reposts itself, giving one refresh per 30 000 ms.
        mSelfDrawNativeBannerTimerHandler.postDelayed(mSelfDrawNativeBannerTimerTask = new Runnable() {
            public void run() {
                Log.d("hf2017-ads", "Native Banner Timer");
                mSelfDrawNativeBannerManualClose = false; // 到点后重置手动关闭状态
                refreshNativeBanner();
                mSelfDrawNativeBannerTimerHandler.postDelayed(this, 30 * 1000);
            }
        }, 30 * 1000);
    }

    /**
     * Clears the error holder before each request. On failure it falls back to the system banner
     * only if no earlier feed ad is cached; on success it destroys the old ad, caches the new one
     * and shows it at once if the game still wants a banner.
     */
    private void requestNativeBannerAd() {
        Log.d("hf2017-ads", "小米 requestNativeBannerAd");
        MMAdConfig mAdConfig = new MMAdConfig();
        mAdConfig.imageWidth = 240;
        mAdConfig.imageHeight = 240;
        mAdConfig.adCount = 1;
        mSelfDrawBannerError.setValue(null);
        mSelfDrawBannerAd.load(mAdConfig, new MMAdFeed.FeedAdListener() {
            @Override
            public void onFeedAdLoadError(MMAdError error) {
                Log.d("hf2017-ads", "NativeBanner error!" + error.toString());
                mSelfDrawBannerError.setValue(error);
                MMFeedAd oldAd = mSelfDrawBannerData.getValue();
                if (oldAd == null) {
                    showOriginBanner();
                }
            }

            @Override
            public void onFeedAdLoaded(List<MMFeedAd> adList) {
                Log.d("hf2017-ads", "NativeBanner loaded!");
                if (adList == null || adList.size() == 0) {
                    mSelfDrawBannerError.setValue(new MMAdError(-100));
                } else {
                    MMFeedAd oldAd = mSelfDrawBannerData.getValue();
                    if (oldAd != null) {
                        oldAd.destroy();
                    }
                    mSelfDrawBannerData.setValue(adList.get(0));
                    if (mSelfDrawNativeBannerShow) {
                        showNativeBanner();
                    }
                }
            }
        });
    }

    /**
     * Defers to showOriginBanner when no self-drawn banner id exists. Otherwise it records the
     * wish to show even if the user closed it, so the refresh loop can bring it back; a cached ad
     * replaces the system banner, and with no cached ad the system banner is shown. The cached ad
     * is not cleared, so it is reused until a new one loads.
     */
    private void showNativeBanner() {
        Log.d("hf2017-ads", "showNativeBanner");
        if (mNativeSelfDrawIdBanner == null) {
            showOriginBanner();
            return;
        }
        mSelfDrawNativeBannerShow = true;

        if (mSelfDrawNativeBannerManualClose) return;

        MMFeedAd mFeedAdData = mSelfDrawBannerData.getValue();
        if (mFeedAdData != null) {
            Log.d("hf2017-ads", "showNativeBanner ad is not null");
            hideOriginBanner();

            mSelfDrawNativeBannerView.setVisibility(View.VISIBLE);
            // Pattern type 2 loads the icon, or the first image when there is no icon, into the
            // icon view with Glide.
            if (mFeedAdData.getPatternType() == 2) {
                ImageView iconImageView = mActivity.findViewById(R.id.native_banner_icon);
                if (mFeedAdData.getIcon() != null) {
                    Glide.with(mActivity)
                            .load(mFeedAdData.getIcon().getUrl())
                            .into(iconImageView);
                } else if (mFeedAdData.getImageList().size() > 0) {
                    Glide.with(mActivity)
                            .load(mFeedAdData.getImageList().get(0).getUrl())
                            .into(iconImageView);
                }
            }
            if (mFeedAdData.getAdLogo() != null) {
                ImageView adLogoImageView = mActivity.findViewById(R.id.native_Banner_logo);
                adLogoImageView.setImageBitmap(mFeedAdData.getAdLogo());
            }

            TextView titleText = mSelfDrawNativeBannerView.findViewById(R.id.native_banner_title);
            titleText.setText(mFeedAdData.getTitle());
            TextView descText = mSelfDrawNativeBannerView.findViewById(R.id.native_banner_desc);
            descText.setText(mFeedAdData.getDescription());
            Log.d("hf2017-ads", "CTA Text is --------" + mFeedAdData.getCTAText());
            // A null or empty CTA text falls back to the default label.
            if (TextUtils.isEmpty(mFeedAdData.getCTAText())) {
                TextView btn = mSelfDrawNativeBannerView.findViewById(R.id.native_banner_btn);
                btn.setText("下载");
            } else {
                TextView btn = mSelfDrawNativeBannerView.findViewById(R.id.native_banner_btn);
                btn.setText(mFeedAdData.getCTAText());
            }
            mSelfDrawNativeBannerView.findViewById(R.id.native_banner_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d("hf2017-ads", "自渲染横幅广告关闭");
                    // The flag stops showNativeBanner from reopening the view until a refresh tick
                    // resets it; while mIsChecking no loop was started at init, so nothing in this
                    // class resets it.
                    mSelfDrawNativeBannerManualClose = true;
                    mSelfDrawNativeBannerView.setVisibility(View.GONE);
                    if (!mIsChecking) {
                        restartTimer();
                    }
                }
            });

            FrameLayout flMask = mActivity.findViewById(R.id.native_banner);//广告内容区域
            List<View> clickViewGroup = new ArrayList<>();
            clickViewGroup.add(mActivity.findViewById(R.id.native_banner_bg));
            List<View> creativeViewGroup = new ArrayList<>();
            creativeViewGroup.add(mActivity.findViewById(R.id.native_banner_btn));

            FrameLayout.LayoutParams mAdViewLayoutParams = new FrameLayout.LayoutParams(0,0);

            // registerView binds the ad to the content area, with the background as the click view
            // and the button as the creative view. A click also requests the next ad, which
            // replaces this one once loaded.
            mFeedAdData.registerView(mActivity, flMask, flMask, clickViewGroup, creativeViewGroup, mAdViewLayoutParams, new MMFeedAd.FeedAdInteractionListener() {
                @Override
                public void onAdClosed(MMFeedAd feedAd) {}

                @Override
                public void onAdError(MMFeedAd feedAd, MMAdError error) {}

                @Override
                public void onAdClicked(MMFeedAd feedAd) {
                    requestNativeBannerAd();
                    updateAdClickTime();
                }
                @Override
                public void onAdShown(MMFeedAd feedAd) {}
            }, null);
        } else {
            showOriginBanner();
        }
    }

    /**
     * Clears the wish to show, so refresh ticks stop requesting, but keeps the cached ad for the
     * next show.
     */
    private void hideNativeBanner() {
        Log.d("hf2017-ads", "小米 hideNativeBannerAd");
        if (mNativeSelfDrawIdBanner == null) {
            return;
        }
        mSelfDrawNativeBannerShow = false;
        mSelfDrawNativeBannerView.setVisibility(View.GONE);
    }

    /**
     * Creates a new reward loader on each call and loads one ad; mRewardVideoAdListener shows it
     * as soon as it arrives. The config asks for a reward count of 1.
     */
    private void initRewardVideo() {
        mRewardVideo = new MMAdRewardVideo(mActivity, mRewardId);
        mRewardVideo.onCreate();

        MMAdConfig config = new MMAdConfig();
        config.supportDeeplink = true;
        config.imageHeight = 1920;
        config.imageWidth = 1080;
        config.viewWidth = 1080;
        config.viewHeight = 1920;
        config.rewardCount = 1;
        config.rewardName = "金币";
        config.userId = "test1234";
        config.setRewardVideoActivity(mActivity);
        mRewardVideo.load(config, mRewardVideoAdListener);
    }

    // **********************************************
    //------------------------------------------------ full function override
    // **********************************************

    @Override
    public void hideBanner() {
        // Hides all three banner kinds; each helper returns by itself when its id is missing.
        Log.d("hf2017-ads", "小米 hideBanner");
        if (!mAdsSdkInitSuccess) return;
        hideNativeBanner();
        hideOriginBanner();
        hideTemplateBanner();
    }

    @Override
    public void hideNativeExpress() {
        // super runs before the init check, so it is called even when the SDK is not ready.
        super.hideNativeExpress();
        if (!mAdsSdkInitSuccess) return;
        if (!hasSelfdrawExpress() && !hasTemplateExpress()) return;
        if (hasSelfdrawExpress()) {
            hideSelfDrawNativePop();
            hideSelfDrawNativeBottom();
        }
        if (hasTemplateExpress()) {
            hideNativeTemplate();
        }
    }

    /**
     * 隐藏自渲染的弹窗
     */
    private void hideSelfDrawNativePop() {
        // Also clears clickable and focusable, which showSelfDrawNativePop sets again when it
        // reopens the view.
        Log.d("hf2017-ads", "hideSelfDrawNativePop");
        if (mNativeSelfDrawIdPop == null) return;
        mSelfDrawNativePopView.setClickable(false);
        mSelfDrawNativePopView.setFocusable(false);
        mSelfDrawNativePopView.setVisibility(View.GONE);
    }

    private void hideSelfDrawNativeBottom() {
        // The bottom strip is never shown while mIsChecking, because showSelfDrawNativeBottom
        // returns too, so there is nothing to hide.
        if (mIsChecking) return;
        if (mNativeSelfDrawIdPop == null) {
            return;
        }
        mSelfDrawNativeBottomView.setVisibility(View.GONE);
    }

    @Override
    public void initAds(String publisherId) {
        Log.d("hf2017-ads", "init Ads...");
        super.initAds(publisherId);
        XmApp xmApp = (XmApp) CommonApp.getApp();
        xmApp.login();
        CommonApp.getApp().getJniAdapter().sendEventToJs(CommonJniAdapter.EVENT_PAUSE_GAME);
    }

    @Override
    public void isRewardVideoLoaded() {
        // 始终视为已加载
        sendResult(CommonJniAdapter.EVENT_LOAD_RESULT, CommonAdsInterface.RewardAdCode.LOADED);
    }

    public void onAdsSdkInitFinished(boolean result) {
        // The game is resumed whether or not init succeeded; on failure nothing is created and the
        // init flag keeps the public show and hide calls inert.
        mAdsSdkInitSuccess = result;
        if (result) {
            realInitAds();
        }
        CommonApp.getApp().getJniAdapter().sendEventToJs(CommonJniAdapter.EVENT_RESUME_GAME);
    }

    /**
     * Order matters: the shared self-drawn layout params and the template overlays come first
     * because later steps use them, then banners, the interstitial, and either the template pop-up
     * or the self-drawn pop-up/bottom pair (template wins when both exist), and last the cooldown
     * timer.
     */
    public void realInitAds() {
        Log.d("hf2017-ads", "开始广告初始化各类广告...");

        mAdviewLayoutParamForSelfDraw = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mAdviewLayoutParamForSelfDraw.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mAdviewLayoutParamForSelfDraw.addRule(RelativeLayout.CENTER_VERTICAL);

        initTemplateAdView();
        initBanner();
        initInterstitial();
        if (hasTemplateExpress()) {
            initNativeTemplate();
        }else{
            initSelfDrawPopAndBottom();
        }

        startCheckingTimer();
    }

    /**
     * The self-drawn banner is set up before the system banner it can fall back to.
     */
    private void initBanner() {
        Log.d("hf2017-ads", "小米 initBanner");
        initNativeBanner();
        initOriginBanner();
        initTemplateBanner();
    }

    @Override
    public void showBanner() {
        Log.d("hf2017-ads", "小米 AdsMgr showBanner - ");
        if (!mAdsSdkInitSuccess) return;
        // Priority is template banner, then self-drawn banner, then system banner, with the first
        // two skipped while mIsChecking. Example: all three ids configured and mIsChecking set, so
        // only the system banner is shown.
        if (mNativeExpressIdBanner != null && !mIsChecking) {
            showTemplateBanner();
        } else if (mNativeSelfDrawIdBanner != null && !mIsChecking) {
            showNativeBanner();
        } else if (mBannerId != null) {
            showOriginBanner();
        }
    }

    @Override
    public void showInterstitial() {
        Log.d("hf2017-ads", "小米 showInterstitial");
        if (!mAdsSdkInitSuccess) return;
        // The cooldown is consumed before the id and load checks, so a call with no ready
        // interstitial still restarts the 30-second wait.
        if (!check30SecondsTimer()) {
            return;
        }
        if (mInterstitialId == null)return;
        // A loaded ad is shown, a failed load triggers a reload, and while a load is pending
        // nothing happens.
        if (mIsFullScreenVideoLoaded) {
            mFullAdData.getValue().setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                // -----------------------------------------------小米广告展示回调
                @Override
                public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int i, String s) {}

                @Override
                public void onAdClicked(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                    updateAdClickTime();
                }

                @Override
                public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {}

                @Override
                public void onAdClosed(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                    me.initInterstitial();
                    mCheckingTimerCount = 0;
                }

                @Override
                public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                    // The holder is emptied once the ad shows; the loaded flag stays set until
                    // initInterstitial resets it on close.
                    mFullAdData.setValue(null);
                }

                @Override
                public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {}
            });

            mFullAdData.getValue().showAd(mActivity);
        } else if (mFullScreenVideoLoadedError) {
            initInterstitial();
        }
    }

    @Override
    public void showNativeExpress(boolean showInCenter) {
        Log.d("hf2017-ads", "小米 showNativeExpress isCenter " + showInCenter);
        super.showNativeExpress(showInCenter);
        if (!mAdsSdkInitSuccess) return;
        if (!hasSelfdrawExpress() && !hasTemplateExpress()) return;
        // Center requests go to the template pop-up when template ids exist, otherwise to the
        // self-drawn pop-up; bottom requests go to the bottom template or the self-drawn strip the
        // same way.
        if (showInCenter) {
            if (hasTemplateExpress()) {
                showNativeTemplate(true);
            } else {
                showSelfDrawNativePop();
            }
        } else {
            if (hasTemplateExpress()) {
                showNativeTemplate(false);
            } else {
                showSelfDrawNativeBottom();
            }
        }
    }

    /**
     * Shows the cached feed ad as a pop-up behind the cooldown, first hiding the bottom strip that
     * uses the same ad; without an ad it falls back to an interstitial.
     */
    private void showSelfDrawNativePop() {
        Log.d("hf2017-ads", "小米 showSelfDrawNativePop");
        if (!check30SecondsTimer()) return;
        hideSelfDrawNativeBottom();
        MMFeedAd mFeedAdData = mSelfDrawPopAndBottomData.getValue();
        if (mFeedAdData != null) {
            mSelfDrawNativePopView.setVisibility(View.VISIBLE);
            mSelfDrawNativePopView.setClickable(true);
            mSelfDrawNativePopView.setFocusable(true);
            // Pattern type 1 prefers the first image and falls back to the icon, the reverse of
            // the banner's order.
            if (mFeedAdData.getPatternType() == 1) {
                ImageView iconImageView = mActivity.findViewById(R.id.native_pop_pic);
                if (mFeedAdData.getImageList().size() > 0) {
                    Glide.with(mActivity)
                            .load(mFeedAdData.getImageList().get(0).getUrl())
                            .into(iconImageView);
                } else if (mFeedAdData.getIcon() != null) {
                    Glide.with(mActivity)
                            .load(mFeedAdData.getIcon().getUrl())
                            .into(iconImageView);
                }
            }

            TextView titleText = mSelfDrawNativePopView.findViewById(R.id.native_pop_title);
            titleText.setText(mFeedAdData.getTitle());
            TextView descText = mSelfDrawNativePopView.findViewById(R.id.native_pop_desc);
            descText.setText(mFeedAdData.getDescription());
            mSelfDrawNativePopView.findViewById(R.id.native_pop_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d("hf2017-ads", "自渲染横幅广告关闭 原生插屏");
                    hideSelfDrawNativePop();
                    requestNativePopAndBottomAd();
                    // Closing restarts the cooldown, so the next interstitial or pop-up waits 30
                    // seconds from the close.
                    mCheckingTimerCount = 0;
                }
            });


            FrameLayout flMask = mActivity.findViewById(R.id.native_pop);//广告内容区域
            ImageView ivImage = mActivity.findViewById(R.id.native_pop_bg);//主图
            ImageView ivAction = mActivity.findViewById(R.id.native_pop_click_btn);//立即下载按钮
            List<View> clickViewGroup = new ArrayList<>();
            clickViewGroup.add(ivImage);
            List<View> creativeViewGroup = new ArrayList<>();
            creativeViewGroup.add(ivAction);
            FrameLayout.LayoutParams mAdViewLayoutParams = new FrameLayout.LayoutParams(0,0);

            // Unlike the banner and bottom strip, the second view passed here is the main image
            // rather than the content area.
            mFeedAdData.registerView(mActivity, flMask, ivImage, clickViewGroup, creativeViewGroup, mAdViewLayoutParams, new MMFeedAd.FeedAdInteractionListener() {
                @Override
                public void onAdError(MMFeedAd ad, MMAdError error) {
                }

                @Override
                public void onAdShown(MMFeedAd ad) {
                }

                @Override
                public void onAdClicked(MMFeedAd ad) {
                    // A click hides the pop-up and fetches a fresh ad to replace the one just
                    // used.
                    hideSelfDrawNativePop();
                    requestNativePopAndBottomAd();
                    updateAdClickTime();
                }

                @Override
                public void onAdClosed(MMFeedAd ad) {
                }
            }, null);
        } else {
            MMAdError error = mSelfDrawPopAndBottomError.getValue();
            if (error != null) {
                requestNativePopAndBottomAd();
            }
            // check30SecondsTimer above already reset the counter to 0; putting it back to 30 lets
            // showInterstitial's own check pass, so the fallback is not blocked by this failed
            // attempt.
            mCheckingTimerCount = 30; // 弹窗没有展示，冷却计数留给插屏
            showInterstitial();
        }
    }

    /**
     * Shows the shared feed ad as the bottom strip; no cooldown applies, but it is skipped while
     * mIsChecking and it hides the pop-up first.
     */
    private void showSelfDrawNativeBottom() {
        Log.d("hf2017-ads", "showSelfDrawNativeBottom");
        if (mIsChecking) return;
        // 底部广告的显示和弹窗重叠，所以要展示底部广告一定也代表弹窗应该关闭
        hideSelfDrawNativePop();
        MMFeedAd mFeedAdData = mSelfDrawPopAndBottomData.getValue();
        if (mFeedAdData != null) {
            mSelfDrawNativeBottomView.setVisibility(View.VISIBLE);
            if (mFeedAdData.getPatternType() == 1) {
                ImageView iconImageView = mActivity.findViewById(R.id.native_bottom_pic);
                if (mFeedAdData.getImageList().size() > 0) {
                    Glide.with(mActivity)
                            .load(mFeedAdData.getImageList().get(0).getUrl())
                            .into(iconImageView);
                } else if (mFeedAdData.getIcon() != null) {
                    Glide.with(mActivity)
                            .load(mFeedAdData.getIcon().getUrl())
                            .into(iconImageView);
                }
            }

            TextView titleText = mSelfDrawNativeBottomView.findViewById(R.id.native_bottom_title);
            titleText.setText(mFeedAdData.getTitle());
            TextView descText = mSelfDrawNativeBottomView.findViewById(R.id.native_bottom_desc);
            descText.setText(mFeedAdData.getDescription());

            mSelfDrawNativeBottomView.findViewById(R.id.native_bottom_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d("hf2017-ads", "自渲染横幅广告关闭 原生底部");
                    hideSelfDrawNativeBottom();
                    requestNativePopAndBottomAd();
                    // Closing the strip also restarts the 30-second cooldown shared with pop-ups
                    // and interstitials.
                    mCheckingTimerCount = 0;
                }
            });

            FrameLayout flMask = mActivity.findViewById(R.id.native_bottom);//广告内容区域
            List<View> clickViewGroup = new ArrayList<>();
            clickViewGroup.add(mActivity.findViewById(R.id.native_bottom_bg));
            List<View> creativeViewGroup = new ArrayList<>();
            creativeViewGroup.add(mActivity.findViewById(R.id.native_bottom_click_btn));
            // The action button is registered as a creative view but kept hidden in this layout.
            mActivity.findViewById(R.id.native_bottom_click_btn).setVisibility(View.GONE);

            FrameLayout.LayoutParams mAdViewLayoutParams = new FrameLayout.LayoutParams(0,0);
            mFeedAdData.registerView(mActivity, flMask, flMask, clickViewGroup, creativeViewGroup, mAdViewLayoutParams, new MMFeedAd.FeedAdInteractionListener() {
                @Override
                public void onAdError(MMFeedAd ad, MMAdError error) {
                }

                @Override
                public void onAdShown(MMFeedAd ad) {
                }

                @Override
                public void onAdClicked(MMFeedAd ad) {
                    hideSelfDrawNativeBottom();
                    requestNativePopAndBottomAd();
                    updateAdClickTime();
                }

                @Override
                public void onAdClosed(MMFeedAd ad) {
                }
            }, null);
        } else {
            MMAdError error = mSelfDrawPopAndBottomError.getValue();
            if (error != null) {
                requestNativePopAndBottomAd();
            }
            // With no ad, it re-requests only after an error; mUseInsertIfNoSelfDrawBottom decides
            // whether an interstitial, still subject to the cooldown, is shown instead.
            if(mUseInsertIfNoSelfDrawBottom){
                showInterstitial();
            }
        }
    }

    @Override
    public void showRewardVideo() {
        Log.d("hf2017-ads", "小米 showRewardVideo");
        // Cleared before any early return so a reward from an earlier video cannot mark this one
        // REWARDED.
        mIsRewardVideoRewarded = false;

        // Before SDK init or without a reward id the game still receives NOT_PLAYED; a missing id
        // also shows a long toast.
        if (!mAdsSdkInitSuccess || mRewardId == null)
        {
            if(mRewardId == null){
                Toast.makeText(mActivity, "激励视频id尚未配置！", Toast.LENGTH_LONG).show();
            }
            sendResult(CommonJniAdapter.EVENT_REWARD_RESULT, CommonAdsInterface.RewardAdCode.NOT_PLAYED);
            return;
        }

        initRewardVideo();
    }

}
