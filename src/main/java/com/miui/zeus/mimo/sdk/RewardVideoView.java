/*
 * Runs a full-screen rewarded ad inside a FrameLayout. setAdInfo picks a main-page template from
 * the ad data, binds its cards, buttons and media views, builds a hidden end page, and starts
 * either the video view or a timed picture looper for image templates. Playback callbacks feed
 * updateProgress, which drives the skip and countdown view and grants the reward once enough has
 * played; completion, skipping or a successful ad action then swaps the main page for the end
 * page. Clicks go through handleClickArea or clickAdView into handleAdClick, which records
 * tracking and hands the action to CommonActionHandler. The shared flags playedEnough,
 * endPageShown and rewarded tie these paths together, and the download and create listeners must
 * be set before setAdInfo runs.
 */
package com.miui.zeus.mimo.sdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.miui.zeus.mimo.sdk.action.CommonActionHandler;
import com.miui.zeus.mimo.sdk.ad.reward.RewardTemplateEType;
import com.miui.zeus.mimo.sdk.ad.reward.RewardTemplatePType;
import com.miui.zeus.mimo.sdk.ad.reward.recycler.RewardTemplateRecyclerAdapter;
import com.miui.zeus.mimo.sdk.ad.reward.recycler.RewardTemplateRecyclerItemView;
import com.miui.zeus.mimo.sdk.ad.reward.view.RewardShakeView;
import com.miui.zeus.mimo.sdk.ad.reward.view.RewardTemplateHorizontalImgP1View;
import com.miui.zeus.mimo.sdk.ad.reward.view.RewardTemplateImgP1View;
import com.miui.zeus.mimo.sdk.ad.reward.view.RewardTemplatePSkipCountDownView;
import com.miui.zeus.mimo.sdk.ad.reward.view.RewardVideoTipsNewView;
import com.miui.zeus.mimo.sdk.ad.reward.view.RewardVideoTipsView;
import com.miui.zeus.mimo.sdk.base.BaseMimoDownloadListener;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.click.ClickEventType;
import com.miui.zeus.mimo.sdk.common.ClickMeasureHelper;
import com.miui.zeus.mimo.sdk.download.AutoDownloadController;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.track.AdEvent;
import com.miui.zeus.mimo.sdk.utils.BitmapUtil;
import com.miui.zeus.mimo.sdk.utils.android.AndroidUtils;
import com.miui.zeus.mimo.sdk.view.DownloadBtnView;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplatePagerIndicatorView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateSixElementsView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateVideoTipsView;
import com.miui.zeus.mimo.sdk.view.card.CardConfig;
import com.miui.zeus.mimo.sdk.view.card.CardItemTouchHelperCallback;
import com.miui.zeus.mimo.sdk.view.card.CardLayoutManager;
import com.miui.zeus.mimo.sdk.view.card.OnSwipeListener;
import com.miui.zeus.xiaomivideo.ZeusPlayer;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the host-facing control object (setAdInfo, pause, resume, destroy, onBackPressed) and as
 * the playback listener the video view reports to, because setAdInfo passes this to
 * setOnVideoAdListener and also registers this view with ListenerRegistry.
 */
public class RewardVideoView extends FrameLayout implements RewardVideoViewCallback, Listener, VideoPlayerView.VideoPlayerListener {
    /**
     * Read by the PatchProxy.proxy call at the top of most methods; when that call reports
     * isSupported, the method returns the proxy's result at once and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "";

    /**
     * Callback invoked once the reward view has been created.
     */
    public interface RewardViewCreateListener {
        /**
         * Called when the reward view has been created.
         */
        void onViewCreated(RewardVideoViewCallback rewardVideoViewCallback);
    }

    /**
     * Play mode values stored in playMode by onVideoStart and onPicMode; onCloseClick uses them to
     * decide between a video-complete and a picture-end notification.
     */
    private static final int PLAY_MODE_VIDEO = 1;
    private static final int PLAY_MODE_PICTURE = 2;
    /**
     * Length of play, in milliseconds, that earns the reward early. It applies only when the total
     * is strictly longer: a 60000 ms video rewards at 30000 ms, while a 30000 ms video has to
     * finish before it rewards.
     */
    private static final int REWARD_MIN_DURATION = 30000;
    /**
     * Null until setAdInfo runs. Several helpers check for null, but setup code and the click path
     * assume it has been set.
     */
    private BaseAdInfo adInfo;
    /**
     * Starts as portrait, is replaced in setAdInfo from isVerticalAd, and is updated on
     * configuration changes; dialog width and the end-page card layout read it.
     */
    private int orientation = Configuration.ORIENTATION_PORTRAIT;
    /**
     * Created in setAdInfo; handleAdClick and updateDownloadGuide call into it without a null
     * check, so they require setAdInfo to have run.
     */
    private CommonActionHandler<BaseAdInfo> actionHandler;
    /**
     * Set from the template in setAdInfo and set back to null each time the player is released, so
     * every later use checks for null first.
     */
    private TemplateVideoView videoView;

    private ProgressBar progressBar;
    /**
     * Its visibility is the test for "main page still showing" that onBackPressed uses;
     * showEndPageNow hides it.
     */
    private ViewGroup mainPageView;
    /**
     * Holder for the end page, kept GONE until showEndPageNow makes it visible.
     */
    private ViewGroup endPageContainer;
    private RewardEndPageView endPageView;

    private RewardVideoAdViewListener videoAdListener;

    /**
     * Root layout of the template; it supplies the view event info for main-page click
     * measurement.
     */
    private EventRecordRelativeLayout eventRecordLayout;
    private BaseMimoDownloadListener downloadListener;

    private String slotId;

    private View volumeButton;
    /**
     * Kept here so the mute state chosen before the video view exists is applied when setAdInfo
     * wires the player.
     */
    private boolean muted;

    private RewardTemplatePSkipCountDownView skipCountDownView;
    /**
     * Stays 0 until onVideoStart or onPicMode runs. In that state the skip branch of onCloseClick
     * sends neither a completion nor a skip notification.
     */
    private int playMode;

    private ViewGroup topCardLayout;
    /**
     * Copied from the ad in setAdInfo; the top card is kept GONE and only slides in once progress
     * reaches one second.
     */
    private boolean showTopCard;
    /**
     * First card item view found under the end-page RecyclerView; playSwipeHint reads its size and
     * does nothing while it is null.
     */
    private RewardTemplateRecyclerItemView recyclerItemView;
    /**
     * Last progress and total, in milliseconds, passed to updateProgress; they feed the
     * skip-button decision and the SKIP event parameters.
     */
    private long playedDuration;
    private long totalDuration;
    private RewardVideoView.RewardViewCreateListener viewCreateListener;
    /**
     * Guard flags for the one-shot notify methods and rewardUserNow, so each of those listener
     * callbacks fires at most once per view.
     */
    private boolean videoCompleted;
    private boolean picAdEnded;
    private boolean rewarded;
    private boolean videoSkipped;
    /**
     * True once the reward threshold is met, either at 30 seconds of a longer video, when playback
     * finishes, or when onCountDownReady runs for this slot; onCloseClick reads it to decide
     * whether to reward or to push back.
     */
    private boolean playedEnough;
    /**
     * Set first thing in showEndPageNow. From then on clicks and closes are tracked as end-page
     * events, and ad-action results no longer open the tips dialog.
     */
    private boolean endPageShown;
    private RewardTemplatePType templateType;
    private AutoDownloadController autoDownloadController;
    /**
     * Record which kind of playback finished most recently; onVideoFinished and onPicEnd set one
     * and clear the other, and onCloseClick pairs them with playMode.
     */
    private boolean videoEnded;
    private boolean picEnded;
    /**
     * Taken from the ad in setAdInfo; it is shown by showEndRunnable after 2 s and dismissed by
     * dismissRunnable after 6 s, by an ad click, or when the end page appears.
     */
    private InstallGuideToast installGuideToast;
    private DownloadGuideView downloadGuideView;
    /**
     * Present only for image templates; it counts down the picture display time and is released
     * once the end page shows or the view closes.
     */
    private PictureLooper pictureLooper;
    private TemplateCarouselLayout screenshotImageView;
    /**
     * Drives the repeating auto-swipe hint on the end-page cards; it is cancelled when the user
     * starts swiping and in destroy.
     */
    private final LoopTimer loopTimer = new LoopTimer();
    /**
     * Holds the most recent swipe-hint animator so destroy can cancel it and drop its listeners.
     */
    private ValueAnimator swipeAnimator;
    private RewardTemplateEType endPageType;
    private RewardTemplateView templateView;
    private RewardShakeView shakeView;
    /**
     * True only when setAdInfo armed the shake view. The first ad click clears it, so resume no
     * longer restarts the shake.
     */
    private boolean shakeEnabled = false;
    private Dialog tipsDialog;
    private Dialog exitDialog;
    /**
     * Auto-dismiss task for the tips dialog, kept so destroy can remove it from the main handler
     * if it is still pending.
     */
    private Runnable tipsTimeoutRunnable;
    /**
     * Posted for 6 s after setup; it dismisses the install guide toast and clears the field so
     * later paths skip it.
     */
    private Runnable dismissRunnable = new Runnable() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1144, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (installGuideToast != null) {
                installGuideToast.dismiss();
                installGuideToast = null;
            }
        }
    };
    /**
     * Posted for 2 s after setup; it shows the install guide only when the context is an Activity
     * and the toast has not already been cleared.
     */
    private Runnable showEndRunnable = new Runnable() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1145, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if ((getContext() instanceof Activity) && installGuideToast != null) {
                installGuideToast.show((Activity) getContext(), adInfo, templateView, null);
            }
        }
    };
    /**
     * Posted for 3 s after setup when a video view exists. If a progress update arrives first,
     * cancelTipRunnable removes it, so the 3000 ms toast appears only when playback has not
     * reported progress in time.
     */
    private Runnable tipDismissRunnable = new Runnable() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1146, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (getContext() != null) {
                ToastUtil.show(mimo_1011.support.strings.StringDecoder.decode(new byte[]{}, ""), 3000);
            }
        }
    };

    public RewardVideoView(@NonNull Context context) {
        this(context, null);
    }

    public RewardVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Does no setup of its own; all views, listeners and timers are built later in setAdInfo.
     */
    public RewardVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Picks the first non-empty of app name, title, summary and brand, else an empty string. For
     * example, with an empty app name and a title "Puzzle", the brand text is "Puzzle"; callers
     * hide the view when the result is empty.
     */
    private String getBrandText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1072, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (adInfo == null) {
            return "";
        }
        if (StringUtil.isNotEmpty(adInfo.getAppName())) {
            return adInfo.getAppName();
        } else if (StringUtil.isNotEmpty(adInfo.getTitle())) {
            return adInfo.getTitle();
        } else if (StringUtil.isNotEmpty(adInfo.getSummary())) {
            return adInfo.getSummary();
        } else if (StringUtil.isNotEmpty(adInfo.getBrand())) {
            return adInfo.getBrand();
        } else {
            return "";
        }
    }

    /**
     * Picks the first non-empty of summary, title and brand, so with an empty summary it can show
     * the same title as getBrandText.
     */
    private String getSummaryText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1073, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (adInfo == null) {
            return "";
        }
        if (StringUtil.isNotEmpty(adInfo.getSummary())) {
            return adInfo.getSummary();
        } else if (StringUtil.isNotEmpty(adInfo.getTitle())) {
            return adInfo.getTitle();
        } else if (StringUtil.isNotEmpty(adInfo.getBrand())) {
            return adInfo.getBrand();
        } else {
            return "";
        }
    }

    /**
     * Returns a fresh listener on each call. Every view bound with it goes straight to clickAdView
     * and skips the full-video tips check that handleClickArea applies.
     */
    private View.OnClickListener getClickAreaListener() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1078, new Class[0], View.OnClickListener.class);
        if (result.isSupported) {
            return (View.OnClickListener) result.result;
        }
        return new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1151, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                clickAdView(v);
            }
        };

    }

    /**
     * Passes the new orientation to the template, the video view and the end page, then stores it
     * so dialogs and end-page cards sized later use it.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (PatchProxy.proxy(new Object[]{newConfig}, this, changeQuickRedirect, false, 1086, new Class[]{Configuration.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onConfigurationChanged(newConfig);
        if (templateView != null) {
            templateView.setScreenOrientation(newConfig.orientation);
        }
        if (videoView != null) {
            videoView.setScreenOrientation(newConfig.orientation);
        }
        if (endPageView != null) {
            endPageView.setScreenOrientation(newConfig.orientation);
        }
        orientation = newConfig.orientation;
    }

    /**
     * Tears down everything setAdInfo and playback started: action handler, auto-swipe timer,
     * dialogs, player, picture looper, auto-download controller, guide views, the swipe animator,
     * the screenshot carousel, and each runnable posted to the main handler. Removing the posted
     * runnables stops them from touching the toast or dialogs after teardown.
     */
    @Override
    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1112, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LogUtil.d(TAG, mimo_1011.support.strings.StringDecoder.decode(new byte[]{}, ""));

        if (actionHandler != null) {
            actionHandler.destroy();
        }

        stopLoopTimer();

        if (exitDialog != null) {
            exitDialog.dismiss();
            exitDialog = null;
        }

        if (tipsDialog != null) {
            tipsDialog.dismiss();
            tipsDialog = null;
        }

        if (videoView != null) {
            videoView.release();
            videoView = null;
        }

        if (pictureLooper != null) {
            releasePictureLooper();
        }

        if (autoDownloadController != null) {
            autoDownloadController.destroy();
            autoDownloadController = null;
        }

        if (downloadGuideView != null) {
            downloadGuideView.dismiss();
            downloadGuideView = null;
        }
        if (installGuideToast != null) {
            installGuideToast.dismiss();
        }

        // Cancelling alone would still run the end listener, which sends ACTION_UP to the
        // RecyclerView; removing the listeners afterwards leaves nothing attached to the animator.
        if (swipeAnimator != null) {
            swipeAnimator.cancel();
            swipeAnimator.removeAllListeners();
            swipeAnimator.removeAllUpdateListeners();
        }

        if (screenshotImageView != null) {
            screenshotImageView.destroy();
        }
        if (tipsTimeoutRunnable != null) {
            HandlerUtil.getMainHandler().removeCallbacks(tipsTimeoutRunnable);
        }

        if (showEndRunnable != null) {
            HandlerUtil.getMainHandler().removeCallbacks(showEndRunnable);
        }

        if (dismissRunnable != null) {
            HandlerUtil.getMainHandler().removeCallbacks(dismissRunnable);
        }
        // Also clears tipDismissRunnable, so it cannot show its toast after teardown.
        cancelTipRunnable();
    }

    /**
     * Pauses the player and the picture looper, tells the action handler, and stops the shake
     * sensor only while shake is still armed.
     */
    @Override
    public void pause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1088, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LogUtil.d(TAG, mimo_1011.support.strings.StringDecoder.decode(new byte[]{}, ""));
        if (videoView != null) {
            videoView.pause();
        }
        if (actionHandler != null) {
            actionHandler.onPause();
        }
        if (pictureLooper != null) {
            pictureLooper.pause();
        }
        if (shakeView != null && shakeEnabled) {
            shakeView.stopShake();
        }
    }

    /**
     * Does not restart playback while the exit dialog is showing or the full-video tips view is
     * visible, because their own dismiss handlers resume playback when they close.
     */
    @Override
    public void resume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1087, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // templateView is dereferenced on the next line, so resume requires setAdInfo to have run.
        boolean exitDialogShown = exitDialog != null && exitDialog.isShowing();
        View tipsView = templateView.getVideoTipsView();
        boolean tipsShown = tipsView != null && tipsView.getVisibility() == View.VISIBLE;
        if (videoView != null && !exitDialogShown && !tipsShown) {
            videoView.resume();
        }
        if (pictureLooper != null && !exitDialogShown && !tipsShown) {
            pictureLooper.resume();
        }
        if (actionHandler != null) {
            actionHandler.onResume();
        }
        // Restarts the shake only while it is still armed; a prior ad click disables it for good.
        if (shakeView != null && adInfo != null && shakeEnabled) {
            shakeView.startShake();
        }
    }

    /**
     * Returns false without closing while the main page shows. Once the end page is up, it records
     * a CLOSE event tagged by page and closes the Activity.
     */
    @Override
    public boolean onBackPressed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1090, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        LogUtil.d(TAG, mimo_1011.support.strings.StringDecoder.decode(new byte[]{}, ""));
        // Back is blocked while the main page is still shown
        if (isMainPageVisible()) {
            ToastUtil.show(getResources().getString(Res.mimo_reward_video_press_back_msg));
            return false;
        }

        trackEvent(AdEvent.CLOSE, EventParamsBuilder.create(endPageShown ? mimo_1011.support.strings.StringDecoder.decode(new byte[]{}, "") : mimo_1011.support.strings.StringDecoder.decode(new byte[]{}, ""), null));
        dismissAndClose();
        return true;
    }

    /**
     * Builds the whole ad screen from the ad data. It chooses and attaches the template, creates
     * the action and auto-download handlers, builds the hidden end page, binds the top and bottom
     * cards, tips, six-elements, volume, video, skip and shake views, schedules the install-guide
     * runnables, sets up screenshots for image templates, then binds the end page, applies
     * orientation and reports creation. It should be called once, after the listener setters.
     */
    @Override
    public void setAdInfo(BaseAdInfo adInfo, String slotId) {
        if (PatchProxy.proxy(new Object[]{adInfo, slotId}, this, changeQuickRedirect, false, 1070, new Class[]{BaseAdInfo.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.adInfo = adInfo;
        this.slotId = slotId;

        // Orientation comes from the ad rather than the device here; applyOrientation pushes it to
        // the views at the end of setup.
        if (adInfo.isVerticalAd()) {
            orientation = Configuration.ORIENTATION_PORTRAIT;
        } else {
            orientation = Configuration.ORIENTATION_LANDSCAPE;
        }
        // The template type selects both the main-page template view and, further down, the
        // end-page type.
        templateType = RewardTemplatePType.typeOf(this.adInfo);
        templateView = templateType.newTemplateView(this);
        EventRecordRelativeLayout root = templateView.getRootLayout();

        eventRecordLayout = root;
        addView(root);
        // Registers this view so onCountDownReady can be delivered to it; that method ignores
        // calls for other slot ids.
        ListenerRegistry.getInstance().addListener(this);

        // The action handler is created before any updateDownloadGuide call, because that method
        // reads actionHandler.isBusy() unconditionally.
        autoDownloadController = new AutoDownloadController(getContext());
        autoDownloadController.init();
        actionHandler = new CommonActionHandler<>(getContext());
        // Captures the download listener now; setDownloadListener only stores the field, so
        // calling it after setAdInfo has no effect on this handler.
        actionHandler.setDownloadListener(downloadListener);
        // Reacts to the outcome of an ad action only while the main page shows. Success counts as
        // having watched enough, grants the reward, and opens a tips dialog that moves on to the
        // end page; failure opens the tips dialog without moving on.
        actionHandler.setActionResultListener(new CommonActionHandler.ActionResultListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onActionFailed() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1142, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (!endPageShown) {
                    showTipsDialog(false);
                }
            }

            @Override
            public void onActionCompleted() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1141, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (!endPageShown) {
                    // Passes this view's own slot id, so onCountDownReady's slot check always
                    // matches and marks playedEnough.
                    onCountDownReady(RewardVideoView.this.slotId);
                    rewardUserNow();
                    showTipsDialog(true);
                }
            }
        });

        // The end page is created now and inserted into the container, replacing any children, but
        // stays GONE until showEndPageNow; taps on the container count as ad clicks.
        endPageContainer = templateView.getEndPageView();
        endPageType = templateType.getRewardTemplateEType(this.adInfo);
        endPageView = endPageType.newTemplateView(endPageContainer);
        endPageContainer.removeAllViews();
        endPageContainer.addView(endPageView.getRootLayout());
        endPageContainer.setVisibility(GONE);
        endPageContainer.setOnClickListener(getClickAreaListener());

        mainPageView = templateView.getMainPageView();
        if (mainPageView != null) {
            mainPageView.setVisibility(VISIBLE);
        }

        // The top card stays hidden here; updateProgress slides it in with fadeInView once a
        // second has played, and only if showTopCard is set.
        topCardLayout = templateView.getTCardLayout();
        if (topCardLayout != null) {
            showTopCard = this.adInfo.isShowTopCard();
            topCardLayout.setVisibility(GONE);
            topCardLayout.setOnClickListener(getClickAreaListener());
        }

        ImageView ivTopCardAppIcon = templateView.getTCardAppIconView();
        if (ivTopCardAppIcon != null) {
            loadIconImage(ivTopCardAppIcon);
            ivTopCardAppIcon.setOnClickListener(getClickAreaListener());
        }

        // The brand is also stored as the view tag along with the text.
        TextView tvTopBrand = templateView.getTCardBrandView();
        if (tvTopBrand != null) {
            tvTopBrand.setVisibility(TextUtils.isEmpty(getBrandText()) ? GONE : VISIBLE);
            tvTopBrand.setTag(getBrandText());
            tvTopBrand.setText(getBrandText());
            tvTopBrand.setOnClickListener(getClickAreaListener());
        }

        TextView tvTopSummary = templateView.getTCardSummaryView();
        if (tvTopSummary != null) {
            tvTopSummary.setVisibility(TextUtils.isEmpty(getSummaryText()) ? GONE : VISIBLE);
            tvTopSummary.setText(getSummaryText());
            tvTopSummary.setOnClickListener(getClickAreaListener());
        }
        // Binds the download button with different flags from the bottom card's button.
        DownloadBtnView tCardDownloadBtnView = templateView.getTCardDownloadView();
        if (tCardDownloadBtnView != null) {
            tCardDownloadBtnView.bindAdInfo(this.adInfo, true, true);
            tCardDownloadBtnView.setOnClickListener(getClickAreaListener());
        }

        View bottomCardLayout = templateView.getBRCardLayout();
        if (bottomCardLayout != null) {
            bottomCardLayout.setVisibility(VISIBLE);
            bottomCardLayout.setOnClickListener(getClickAreaListener());
        }

        // Of the two setOnClickListener calls, the second replaces the first, so a tap on this
        // button dismisses and clears the install guide before clicking through.
        DownloadBtnView bottomCardDownloadBtnView = templateView.getBRCardDownloadView();
        if (bottomCardDownloadBtnView != null) {
            bottomCardDownloadBtnView.bindAdInfo(this.adInfo, false, true);
            bottomCardDownloadBtnView.setOnClickListener(getClickAreaListener());
            bottomCardDownloadBtnView.setOnClickListener(new OnClickListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1153, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (installGuideToast != null) {
                        installGuideToast.dismiss();
                        installGuideToast = null;
                    }
                    clickAdView(v);
                }
            });
        }


        // When both buttons exist, the guide appears only if both allow it; otherwise any guide
        // already showing is dismissed. updateDownloadGuide with showTip false only dismisses when
        // the handler is busy, so in practice only the top button gets the guide attached.
        if (tCardDownloadBtnView != null && bottomCardDownloadBtnView != null) {
            if (tCardDownloadBtnView.isDownloadGuideEnabled(this.adInfo) && bottomCardDownloadBtnView.isDownloadGuideEnabled(this.adInfo)) {
                updateDownloadGuide(tCardDownloadBtnView, true);
                updateDownloadGuide(bottomCardDownloadBtnView, false);
            } else if (downloadGuideView != null) {
                downloadGuideView.dismiss();
            }
        } else {
            updateDownloadGuide(tCardDownloadBtnView, true);
            updateDownloadGuide(bottomCardDownloadBtnView, false);
        }


        ImageView ivAppIcon = templateView.getBRCardAppIconView();
        if (ivAppIcon != null) {
            loadIconImage(ivAppIcon);
            ivAppIcon.setOnClickListener(getClickAreaListener());
        }

        TextView tvBrand = templateView.getBRCardBrandView();
        if (tvBrand != null) {
            tvBrand.setVisibility(TextUtils.isEmpty(getBrandText()) ? GONE : VISIBLE);
            tvBrand.setTag(getBrandText());
            tvBrand.setText(getBrandText());
            tvBrand.setOnClickListener(getClickAreaListener());
        }

        TextView tvSummary = templateView.getBRCardSummaryView();
        if (tvSummary != null) {
            tvSummary.setVisibility(TextUtils.isEmpty(getSummaryText()) ? GONE : VISIBLE);
            tvSummary.setText(getSummaryText());
            tvSummary.setOnClickListener(getClickAreaListener());
        }

        // Tags drive both visibility and content; an empty tag list hides the view.
        MimoTemplateMarkView markView = templateView.getBRCardMarkView();
        if (markView != null) {
            markView.setVisibility(this.adInfo.getAppTags().isEmpty() ? GONE : VISIBLE);
            markView.setMark(this.adInfo.getAppTags());
            markView.setOnClickListener(getClickAreaListener());
        }

        MimoTemplateScoreView scoreView = templateView.getBRCardScoreView();
        if (scoreView != null) {
            scoreView.setScore(this.adInfo.getAppRatingScore(), this.adInfo.getAppCommentNum());
            scoreView.setOnClickListener(getClickAreaListener());
        }

        // Kept hidden until handleClickArea reveals it for full-video-tips ads. Its dismiss
        // listener reverses what that method did: it restarts the video and looper and shows the
        // bottom content again.
        MimoTemplateVideoTipsView videoTipsView = templateView.getVideoTipsView();
        if (videoTipsView != null) {
            videoTipsView.setVisibility(GONE);
            videoTipsView.setAdInfo(this.adInfo);
            videoTipsView.setOnDismissListener(new MimoTemplateVideoTipsView.OnDismissListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onDismiss() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1165, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // The player is fetched from the template again rather than from the field,
                    // since the field may already have been released and cleared.
                    VideoPlayerView vv = templateView.getVideoView();
                    if (vv != null) {
                        vv.resume();
                    }
                    if (pictureLooper != null) {
                        pictureLooper.resume();
                    }
                    View previewLayout = templateView.getBRContentLayout();
                    if (previewLayout != null) {
                        previewLayout.setVisibility(VISIBLE);
                    }
                }
            });
            videoTipsView.setOnItemClickListener(new MimoTemplateVideoTipsView.OnItemClickListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onQuitClick(View parent) {
                    if (PatchProxy.proxy(new Object[]{parent}, this, changeQuickRedirect, false, 1174, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    trackEvent(AdEvent.CONFIRM_POPUP_WINDOW_QUIT, null);
                }

                @Override
                public void onDownloadClick(View parent) {
                    if (PatchProxy.proxy(new Object[]{parent}, this, changeQuickRedirect, false, 1175, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    if (RewardVideoView.this.adInfo == null) {
                        return;
                    }

                    // The download action depends on how the ad maps the tapped area.
                    // No-auto-download refreshes the guides and clicks through; auto-download
                    // clicks through only if the controller actually started a download; any other
                    // event type does nothing.
                    ClickAreaType clickAreaType = ClickAreaUtil.getClickAreaType(parent);
                    ClickEventType clickEventType = RewardVideoView.this.adInfo.typeOf(clickAreaType);
                    if (clickEventType == ClickEventType.CLICK_NO_AUTO_DOWNLOAD) {
                        DownloadBtnView topBtn = templateView.getTCardDownloadView();
                        if (topBtn != null) {
                            updateDownloadGuide(topBtn, true);
                        }

                        DownloadBtnView bottomBtn = templateView.getBRCardDownloadView();
                        if (bottomBtn != null) {
                            updateDownloadGuide(bottomBtn, false);
                        }
                        clickAdView(parent);
                    } else if (clickEventType == ClickEventType.CLICK_AUTO_DOWNLOAD) {
                        if (autoDownloadController != null) {
                            boolean performed = autoDownloadController.tryAutoDownload(parent,
                                    RewardVideoView.this.adInfo, false,
                                    null);

                            if (performed) {
                                clickAdView(parent);
                            }
                        }
                    }
                }

                @Override
                public void onDetailClick(View parent) {
                    if (PatchProxy.proxy(new Object[]{parent}, this, changeQuickRedirect, false, 1173, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    clickAdView(parent);
                }

                @Override
                public void onPrivacyClick(View parent, String url) {
                    if (PatchProxy.proxy(new Object[]{parent, url}, this, changeQuickRedirect, false, 1176, new Class[]{View.class, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    UrlOpenUtil.open(parent.getContext(), url);
                }

                @Override
                public void onIntroductionClick(View parent, String url) {
                    if (PatchProxy.proxy(new Object[]{parent, url}, this, changeQuickRedirect, false, 1177, new Class[]{View.class, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    UrlOpenUtil.open(parent.getContext(), url);
                }

                @Override
                public void onPermissionClick(View parent, String url) {
                    if (PatchProxy.proxy(new Object[]{parent, url}, this, changeQuickRedirect, false, 1178, new Class[]{View.class, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    UrlOpenUtil.open(parent.getContext(), url);
                }
            });
        }


        // Sets the ad-mark text from the ad's spannable; taps on it count as ad clicks.
        TextView tvAdMark = templateView.getDspView();
        if (tvAdMark != null) {
            tvAdMark.setText(this.adInfo.getAdMarkSpannable());
            tvAdMark.setOnClickListener(getClickAreaListener());
        }

        MimoTemplateSixElementsView sixElementsView = templateView.getSixElementsView();
        if (sixElementsView != null) {
            sixElementsView.setData(
                    this.adInfo.getAppName(),
                    this.adInfo.getAppDeveloper(),
                    this.adInfo.getAppVersion(),
                    this.adInfo.getAppPrivacy(),
                    this.adInfo.getAppPermission(),
                    this.adInfo.getAppIntroduction(),
                    false
            );
            // Uses INVISIBLE rather than GONE when app elements are off, so the view keeps its
            // layout space.
            sixElementsView.setVisibility(this.adInfo.isUseAppElements() ? VISIBLE : INVISIBLE);

            sixElementsView.setOnItemClickListener(new MimoTemplateSixElementsView.OnItemClickListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onPrivacyClick(View parent, String url) {
                    if (PatchProxy.proxy(new Object[]{parent, url}, this, changeQuickRedirect, false, 1179, new Class[]{View.class, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    UrlOpenUtil.open(parent.getContext(), url);
                }

                @Override
                public void onIntroductionClick(View parent, String url) {
                    if (PatchProxy.proxy(new Object[]{parent, url}, this, changeQuickRedirect, false, 1180, new Class[]{View.class, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    UrlOpenUtil.open(parent.getContext(), url);
                }

                @Override
                public void onPermissionClick(View parent, String url) {
                    if (PatchProxy.proxy(new Object[]{parent, url}, this, changeQuickRedirect, false, 1181, new Class[]{View.class, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    UrlOpenUtil.open(parent.getContext(), url);
                }
            });

        }

        // The button toggles from the player's current mute state rather than the stored field,
        // and setMute then updates both.
        volumeButton = templateView.getVolumeBtnView();
        if (volumeButton != null) {
            volumeButton.setOnClickListener(new OnClickListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1182, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (videoView != null) {
                        setMute(!videoView.muted);
                    }
                }
            });
        }

        // The template listener splits video taps, which go through handleClickArea and may show
        // the tips view, from ad-element taps, which click through directly. Mute changes keep the
        // volume button in step: selected means sound on.
        videoView = templateView.getVideoView();
        if (videoView != null) {
            videoView.setTemplateVideoListener(new TemplateVideoView.TemplateVideoListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onVideoClick(View parent) {
                    if (PatchProxy.proxy(new Object[]{parent}, this, changeQuickRedirect, false, 1183, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    handleClickArea(parent);
                }

                @Override
                public void onAdClick(View parent) {
                    if (PatchProxy.proxy(new Object[]{parent}, this, changeQuickRedirect, false, 1184, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    clickAdView(parent);
                }

                @Override
                public void onMuteChanged(boolean muted) {
                    if (PatchProxy.proxy(new Object[]{Byte.valueOf(muted ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1185, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (volumeButton != null) {
                        volumeButton.setSelected(!muted);
                    }
                }
            });
            // Mute is applied before the ad info is handed over, so playback starts with the state
            // chosen earlier.
            videoView.setOnVideoAdListener(this);
            videoView.setMute(muted);
            videoView.setAdInfo(this.adInfo);
        }

        // Loads the slot's cover image blurred as a backdrop, with black shown if loading fails.
        ImageView ivVideoContainerBg = templateView.getVideoContainerBgView();
        if (ivVideoContainerBg != null) {
            Glide.with(ivVideoContainerBg.getContext())
                    .load(ImageUrlResolver.getInstance().getCoverPath(slotId))
                    .transform(new BlurTransformation())
                    .error(new ColorDrawable(Color.BLACK))
                    .into(ivVideoContainerBg
                    );
            ivVideoContainerBg.setOnClickListener(new OnClickListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1186, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // In picture mode a tap counts as a picture click and goes straight through;
                    // otherwise it is tagged as a full-video area and routed through
                    // handleClickArea.
                    if (videoView != null && videoView.isPictureMode()) {
                        ClickAreaUtil.setClickAreaType(v, ClickAreaType.TYPE_PICTURE);
                        clickAdView(v);
                    } else {
                        ClickAreaUtil.setClickAreaType(v, ClickAreaType.TYPE_FULL_VIDEO);
                        handleClickArea(v);
                    }
                }
            });
        }

        progressBar = templateView.getVideoProgressView();
        if (progressBar != null) {
            progressBar.setProgress(0);
        }

        // Hidden here unless the ad uses fast mode, but updateProgress makes it visible on each
        // progress report.
        skipCountDownView = templateView.getSkipCountDownView();
        if (skipCountDownView != null) {
            if (!this.adInfo.isFastModeVideo()) {
                skipCountDownView.setVisibility(GONE);
            }

            skipCountDownView.setOnItemClickListener(new RewardTemplatePSkipCountDownView.OnItemClickListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSkipClick(View parent) {
                    if (PatchProxy.proxy(new Object[]{parent}, this, changeQuickRedirect, false, 1188, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The skip control closes only once the ad allows skipping at the current
                    // progress; before that a tap on it counts as an ad click.
                    if (shouldShowSkipButtonNow()) {
                        onCloseClick(parent);
                    } else {
                        clickAdView(parent);
                    }
                }

                @Override
                public void onAdClick(View parent) {
                    if (PatchProxy.proxy(new Object[]{parent}, this, changeQuickRedirect, false, 1187, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    clickAdView(parent);
                }
            });
        }

        // Shake is armed only when the ad asks for it and the shake area's click type is not
        // disabled; otherwise the sensor is stopped and shakeEnabled stays false.
        shakeView = templateView.getShakeView();
        if (shakeView != null) {
            ClickAreaType clickAreaType = ClickAreaUtil.getClickAreaType(shakeView);
            if (!this.adInfo.isShakeNeed() ||
                    this.adInfo.typeOf(clickAreaType) == ClickEventType.CLICK_DISABLE) {
                shakeView.stopShake();
            } else {
                shakeEnabled = true;
                shakeView.setData(this.adInfo);
                shakeView.setSenSorComplianceShakeHelper(new SensorShakeHelper.ShakeCallback() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onShake(int x, int y, int z, double acceleration) {
                        if (PatchProxy.proxy(new Object[]{x, y, z, acceleration}, this, changeQuickRedirect, false, 1143, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Double.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Each shake counts as an ad click on the shake view, carrying the x, y, z
                        // values and the acceleration formatted to four decimals.
                        handleAdClick(shakeView, ShakeParamsBuilder.create(String.valueOf(x), String.valueOf(y), String.valueOf(z),
                                StringUtil.format(acceleration, 4)));
                    }
                });
                shakeView.setContentViewClickListener(getClickAreaListener());
                shakeView.startShake();
            }
        }

        // Both runnables are timed from setup: the install guide shows at 2 s and is dismissed at
        // 6 s, unless a click or the end page removes it first.
        installGuideToast = this.adInfo.getInstallGuideToastType();
        HandlerUtil.getMainHandler().postDelayed(showEndRunnable, 2000);
        HandlerUtil.getMainHandler().postDelayed(dismissRunnable, 6000);

        // Image templates need at least one screenshot or a main image. With neither, the view
        // closes at once and the rest of setup, including the create-listener callback, is
        // skipped.
        if (templateView instanceof RewardTemplateImgP1View || templateView instanceof RewardTemplateHorizontalImgP1View) {

            if (this.adInfo.getAppScreenshotsLocalPath().isEmpty() && this.adInfo.getImgLocalPath() == null) {
                dismissAndClose();
                return;
            }

            if (templateView instanceof RewardTemplateImgP1View) {
                // Ads without an app download switch the image template to its alternate layout
                // before screenshots are bound.
                if (!this.adInfo.isAppDownloadAd()) {
                    ((RewardTemplateImgP1View) templateView).applyNonDownloadLayout();
                }
            } else {
                if (!this.adInfo.isAppDownloadAd()) {
                    ((RewardTemplateHorizontalImgP1View) templateView).applyNonDownloadLayout();
                }
            }

            setupScreenshots();
        }

        // End-page binding and orientation come after all main-page setup, and the create listener
        // is told last, so the host receives a fully wired view.
        bindEndPageViews();
        applyOrientation();

        if (viewCreateListener != null) {
            viewCreateListener.onViewCreated(this);
        }

        // The 3 s tip runs only for video templates; the first progress update cancels it.
        if (videoView != null) {
            HandlerUtil.getMainHandler().postDelayed(tipDismissRunnable, 3000);
        }

    }

    @Override
    public void onCreateViewSuccess(ZeusPlayer player) {
    }

    /**
     * Only stores the listener; setAdInfo passes it to the action handler, so it must be called
     * first.
     */
    @Override
    public void setDownloadListener(BaseMimoDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    /**
     * Stores the state even without a player, so setAdInfo can apply it later.
     */
    @Override
    public void setMute(boolean shouldMute) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(shouldMute ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1113, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        muted = shouldMute;
        if (videoView != null) {
            videoView.setMute(shouldMute);
        }
    }

    @Override
    public void setRewardVideoAdViewListener(RewardVideoAdViewListener rewardVideoAdViewListener) {
        this.videoAdListener = rewardVideoAdViewListener;

    }

    /**
     * Must be set before setAdInfo, which is the only place the listener is invoked.
     */
    @Override
    public void setRewardViewCreateListener(RewardVideoView.RewardViewCreateListener viewCreateListener) {
        this.viewCreateListener = viewCreateListener;
    }

    /**
     * 根据屏幕方向设置Dialog属性
     */
    private void setDialogAttributes(@NonNull Dialog dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 1083, new Class[]{Dialog.class}, Void.TYPE).isSupported) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams attributes = window.getAttributes();
        if (attributes == null) {
            return;
        }
        // The dialog keeps 20 dp on each side. For example, on a 1080 px wide portrait screen at
        // density 3, padding is 60 px and the width is 1080 - 120 = 960 px; in landscape the
        // screen height is used as the base.
        int padding = AndroidUtils.dp2px(getContext(), 20.0f); // 设置边距
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            attributes.width = AndroidUtils.getScreenHeight(getContext()) - padding * 2;
        } else {
            attributes.width = AndroidUtils.getScreenWidth(getContext()) - padding * 2;
        }
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }

    /**
     * Delegates to the ad with the last reported played and total durations, so it answers false
     * until updateProgress has run, and also when there is no ad.
     */
    private boolean shouldShowSkipButtonNow() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1114, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            return adInfo != null ? adInfo.isShowSkipButton(playedDuration, totalDuration) : false;
        }
    }

    private boolean isMainPageVisible() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1095, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            return mainPageView != null && mainPageView.getVisibility() == View.VISIBLE;
        }
    }

    /**
     * Grants the reward at most once, whichever path gets here first: the 30-second mark, playback
     * end, a successful action, or a close after enough play.
     */
    private void rewardUserNow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1100, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!rewarded) {
            rewarded = true;
            if (videoAdListener != null) {
                videoAdListener.onReward();
            }
        }
    }

    private void notifyPicAdEnd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1102, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!picAdEnded) {
            picAdEnded = true;
            if (videoAdListener != null) {
                videoAdListener.onPicAdEnd();
            }
        }
    }

    private void notifyVideoComplete() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1101, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!videoCompleted) {
            videoCompleted = true;
            if (videoAdListener != null) {
                videoAdListener.onVideoComplete();
            }
        }
    }

    private void notifyVideoSkip() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1103, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!videoSkipped) {
            videoSkipped = true;
            if (videoAdListener != null) {
                videoAdListener.onVideoSkip();
            }
        }
    }

    /**
     * Removes the pending tip toast and clears the field, so every later call, including the one
     * made on each progress update, does nothing.
     */
    private void cancelTipRunnable() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1071, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (tipDismissRunnable != null) {
            HandlerUtil.getMainHandler().removeCallbacks(tipDismissRunnable);
            tipDismissRunnable = null;
        }
    }

    /**
     * Offers the user a choice between quitting and continuing when they try to skip early.
     * Nothing happens if the Activity is finishing or the dialog is already up; otherwise a
     * popup-view event is recorded and a non-cancellable dialog is shown that pauses playback
     * while open.
     */
    private void showExitPopup() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1080, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (ContextUtil.isFinishing(getContext())) {
            return;
        }
        LogUtil.d(TAG, mimo_1011.support.strings.StringDecoder.decode(new byte[]{}, ""));
        if (exitDialog != null && exitDialog.isShowing()) {
            return;
        }
        trackEvent(AdEvent.POPUP_WINDOW_VIEW, null);
        ExitPopupView exitPopupView;
        // Incentive detain style 1 picks the newer popup view; any other value, or a null ad, uses
        // the older one.
        if (adInfo != null && adInfo.getIncentiveDetainStyle() == 1) {
            exitPopupView = RewardVideoTipsNewView.newInstance(this);
        } else {
            exitPopupView = RewardVideoTipsView.newInstance(this);
        }
        exitPopupView.setData(adInfo);
        exitPopupView.setClickDetailBtn(getClickAreaListener());

        // A click listener that does nothing makes the popup clickable, so taps on its background
        // are consumed with no effect.
        exitPopupView.setOnClickListener(new OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
            }
        });
        // Quitting records the quit event and closes the whole ad without granting the reward.
        exitPopupView.setClickAbandonBtn(new OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1152, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                trackEvent(AdEvent.POPUP_WINDOW_QUIT, null);
                dismissAndClose();
            }
        });
        // Continuing records the event and dismisses; the dismiss listener then resumes playback.
        exitPopupView.setContinueCancelBtn(new OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1154, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                trackEvent(AdEvent.POPUP_WINDOW_CONTINUE, null);
                if (exitDialog != null) {
                    exitDialog.dismiss();
                    exitDialog = null;
                }
            }
        });

        exitDialog = new Dialog(getContext(), Res.MimoDialogStyle);
        exitDialog.setContentView(exitPopupView);
        // Playback pauses only once the dialog is actually shown, and resumes on any dismissal,
        // including the dismiss done by showEndPageNow.
        exitDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onShow(DialogInterface dialog) {
                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 1155, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (videoView != null) {
                    videoView.pause();
                }
                if (pictureLooper != null) {
                    pictureLooper.pause();
                }
            }
        });

        exitDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDismiss(DialogInterface dialog) {
                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 1156, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (videoView != null) {
                    videoView.resume();
                }
                if (pictureLooper != null) {
                    pictureLooper.resume();
                }
            }
        });
        // Sizing is applied before show, so the first layout already uses the padded width.
        setDialogAttributes(exitDialog);
        exitDialog.setCanceledOnTouchOutside(false);
        exitDialog.setCancelable(false); // 禁止用户直接通过Esc键或者返回键关闭Dialog
        exitDialog.show();
    }

    /**
     * Creates the looper once with the ad's picture duration and a 1000 ms tick, starts it, and
     * reports the ad as presented. When it finishes it goes through onVideoFinished, the same path
     * as a finished video.
     */
    private void startPictureLooper() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1076, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (pictureLooper == null) {
            long duration = adInfo.getAdPictureLooperDuration();
            pictureLooper = new PictureLooper(duration, 1000L, new PictureLooper.PictureLooperListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onFinish() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1150, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    onVideoFinished();
                }

                @Override
                public void onTick(long progress) {
                    if (PatchProxy.proxy(new Object[]{Long.valueOf(progress)}, this, changeQuickRedirect, false, 1149, new Class[]{Long.TYPE}, Void.TYPE)
                            .isSupported) {
                        return;
                    }
                    // The tick value is treated as time remaining. With a 15000 ms duration and a
                    // tick of 12000, updateProgress receives 3000 played of 15000, which shows 12
                    // seconds left. The progress bar is not updated on this path.
                    updateProgress((int) (duration - progress), (int) duration);
                }
            });
        }
        pictureLooper.start();
        if (videoAdListener != null) {
            videoAdListener.onAdPresent();
        }
    }

    /**
     * Chooses which images the carousel shows and the orientation they are tagged with. The
     * screenshot type comes from the market setting or, when that is -1, from the screenshot
     * bitmaps. The main image orientation comes from the asset orientation string or the image
     * bitmap. If no images result, the method returns before the looper starts.
     */
    private void setupScreenshots() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1075, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int screenShotType = adInfo.getMarketScreenshotType();
        if (screenShotType == -1 && !adInfo.getAppScreenshotsLocalPath().isEmpty()) {
            screenShotType = BitmapUtil.getOrientation(adInfo.getAppScreenshotsLocalPath());
        }
        // Any type other than 0 or 1 makes the screenshots unusable, and the main image's
        // orientation decides the type instead.
        boolean otherScreenshotType = screenShotType != 0 && screenShotType != 1;

        int imageOrientation;
        // An asset orientation equal to the fixed constant gives 0 and any other non-empty value
        // gives 1; without an asset orientation the main image bitmap decides, and 0 is the
        // default.
        if (StringUtil.isNotEmpty(adInfo.getAssetOrientation())) {
            String assetOrientation = adInfo.getAssetOrientation();
            if (mimo_1011.support.strings.StringDecoder.decode(new byte[]{}, "").equals(assetOrientation)) {
                imageOrientation = 0;
            } else {
                imageOrientation = 1;
            }
        } else if (StringUtil.isNotEmpty(adInfo.getImgLocalPath())) {
            imageOrientation = BitmapUtil.getOrientation(adInfo.getImgLocalPath());
        } else {
            imageOrientation = 0;
        }

        if (otherScreenshotType) {
            screenShotType = 0;
        }
        List<String> images = new ArrayList<>();

        int imageType;
        // For example, screenshots of type 1 with a main image of orientation 1 give all
        // screenshots plus the main image; with a main image of orientation 0 the screenshots
        // alone are shown; with no usable screenshots the list holds only the main image, if there
        // is one.
        if (!adInfo.getAppScreenshotsLocalPath().isEmpty() && !otherScreenshotType) {
            images = adInfo.getAppScreenshotsLocalPath();
            imageType = screenShotType;
        } else {
            imageType = imageOrientation;
        }

        if (imageType == imageOrientation && adInfo.getImgLocalPath() != null) {
            images.add(adInfo.getImgLocalPath());
        }

        if (images.isEmpty()) {
            return;
        }

        // The first image becomes the template background. Taps on the click mask go through
        // handleClickArea, so they may show the full-video tips view.
        if (templateView instanceof RewardTemplateImgP1View) {
            ((RewardTemplateImgP1View) templateView).setBackgroundImage(images.get(0));
            screenshotImageView = ((RewardTemplateImgP1View) templateView).getTemplateImageView();
            ((RewardTemplateImgP1View) templateView).getClickMaskedView().setOnClickListener(new OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1147, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    handleClickArea(v);
                }
            });
        } else {
            ((RewardTemplateHorizontalImgP1View) templateView).setBackgroundImage(images.get(0));
            screenshotImageView = ((RewardTemplateHorizontalImgP1View) templateView).getTemplateImageView();
            ((RewardTemplateHorizontalImgP1View) templateView).getClickMaskedView().setOnClickListener(new OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1148, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    handleClickArea(v);
                }
            });
        }

        if (screenshotImageView != null) {
            screenshotImageView.setImages(images, imageType);
        }
        // The looper starts only when there is at least one image to show.
        startPictureLooper();
    }

    private void releasePictureLooper() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1077, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (pictureLooper != null) {
            pictureLooper.cancel();
            pictureLooper = null;
        }
    }

    /**
     * Cancels the auto-swipe schedule; playSwipeHint stops being scheduled until
     * startAutoSwipeTask runs again.
     */
    private void stopLoopTimer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1117, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (loopTimer != null) {
            loopTimer.cancel();
        }
    }

    @Override
    public void onVideoEnd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1098, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        onVideoFinished();
    }

    /**
     * Shared end-of-playback path for a finished video and a finished picture looper. It marks
     * enough play, fills the progress bar, sends completion and the reward (each once only),
     * releases the player so no further events arrive, then shows the end page.
     */
    public void onVideoFinished() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1099, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LogUtil.d(TAG, mimo_1011.support.strings.StringDecoder.decode(new byte[]{}, ""));
        playedEnough = true;
        videoEnded = true;
        picEnded = false;

        if (progressBar != null) {
            progressBar.setProgress(100);
        }
        notifyVideoComplete();
        rewardUserNow();

        // Releasing before showEndPageNow means the end page never competes with a live player.
        if (videoView != null) {
            videoView.release();
            videoView = null;
        }
        showEndPageNow();
    }

    /**
     * A playback error ends the ad at once without granting the reward.
     */
    @Override
    public void onVideoError() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1107, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LogUtil.e(TAG, mimo_1011.support.strings.StringDecoder.decode(new byte[]{}, ""));
        dismissAndClose();
    }

    /**
     * Mirrors onVideoFinished for the picture path, but sends the picture-end notification instead
     * of video completion and leaves the progress bar as it is.
     */
    @Override
    public void onPicEnd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1106, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LogUtil.d(TAG, mimo_1011.support.strings.StringDecoder.decode(new byte[]{}, ""));
        playedEnough = true;
        videoEnded = false;
        picEnded = true;
        notifyPicAdEnd();
        rewardUserNow();
        if (videoView != null) {
            videoView.release();
            videoView = null;
        }
        showEndPageNow();
    }

    @Override
    public void setVideoBitmap(Bitmap bitmap) {

    }

    /**
     * Updates the countdown and reward state, then the bar as an integer percentage. For example,
     * 12000 of 45000 ms gives 1200000 / 45000 = 26.
     */
    @Override
    public void onVideoProgressUpdate(int progressMs, int totalMs) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(progressMs), Integer.valueOf(totalMs)}, this, changeQuickRedirect, false, 1096, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        updateProgress(progressMs, totalMs);
        if (progressBar != null) {
            progressBar.setProgress(progressMs * 100 / totalMs);
        }
    }

    /**
     * Keeps the stored mute state and the player in step when the player reports a volume change.
     */
    @Override
    public void onVolumeChanged(boolean muted) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(muted ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1108, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        LogUtil.d(TAG, mimo_1011.support.strings.StringDecoder.decode(new byte[]{}, ""), Boolean.valueOf(muted));
        setMute(muted);
    }

    /**
     * Switching to picture mode restarts the reward state and hides the volume button, since there
     * is no sound to control.
     */
    @Override
    public void onPicMode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1109, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LogUtil.d(TAG, mimo_1011.support.strings.StringDecoder.decode(new byte[]{}, ""));
        playMode = PLAY_MODE_PICTURE;
        playedEnough = false;
        videoEnded = false;
        picEnded = false;
        if (volumeButton != null) {
            volumeButton.setVisibility(GONE);
        }
        if (videoAdListener != null) {
            videoAdListener.onAdPresent();
        }
    }

    /**
     * Resets the end and reward-threshold flags for a new play; the rewarded flag itself is not
     * reset, so a reward is never granted twice.
     */
    @Override
    public void onVideoStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1105, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LogUtil.d(TAG, mimo_1011.support.strings.StringDecoder.decode(new byte[]{}, ""));
        playMode = PLAY_MODE_VIDEO;
        playedEnough = false;
        videoEnded = false;
        picEnded = false;
        if (videoAdListener != null) {
            videoAdListener.onAdPresent();
            videoAdListener.onVideoStart();
        }
    }

    @Override
    public void onVideoPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1110, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LogUtil.d(TAG, mimo_1011.support.strings.StringDecoder.decode(new byte[]{}, ""));
        if (videoAdListener != null) {
            videoAdListener.onVideoPause();
        }
    }

    @Override
    public void onVideoResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1111, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LogUtil.d(TAG, mimo_1011.support.strings.StringDecoder.decode(new byte[]{}, ""));
    }

    /**
     * Called for video progress and picture ticks. It records the durations, grants the reward at
     * 30 seconds for plays longer than that, refreshes the skip button and countdown, slides in
     * the top card after one second, and cancels the pending tip toast.
     */
    public void updateProgress(int progressMs, int totalMs) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(progressMs), Integer.valueOf(totalMs)}, this, changeQuickRedirect, false, 1097, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        LogUtil.d(TAG, mimo_1011.support.strings.StringDecoder.decode(new byte[]{}, ""), progressMs + mimo_1011.support.strings.StringDecoder.decode(new byte[]{}, ""), Integer.valueOf(totalMs));
        this.playedDuration = progressMs;
        this.totalDuration = totalMs;
        // Seconds left are rounded to the nearest second and never go below zero. For example,
        // 12400 of 15000 ms leaves 2600 ms, shown as 3.
        int remain = Math.max(totalMs - progressMs, 0);
        int remainSeconds = (int) Math.round(remain / 1000.0);
        String countDown = String.valueOf(remainSeconds);

        // Only plays longer than 30 seconds use the early reward; shorter ones are rewarded in
        // onVideoFinished or onPicEnd.
        if (totalMs > REWARD_MIN_DURATION) {
            if (progressMs >= REWARD_MIN_DURATION) {
                playedEnough = true;
                rewardUserNow();
            }
        }

        if (skipCountDownView != null) {
            if (shouldShowSkipButtonNow()) {
                skipCountDownView.showSkipButton();
            } else {
                skipCountDownView.hideSkipButton();
            }
            // For long plays, the countdown shows time until the 30-second mark, truncated rather
            // than rounded. For example, at 12400 ms it shows 17600 / 1000 = 17; once the mark is
            // reached, the countdown gives way to the rewarded state.
            if (totalMs > REWARD_MIN_DURATION) {
                if (playedEnough) {
                    skipCountDownView.hideCountDown();
                    skipCountDownView.showRewardedState();
                } else {
                    int wait30Remain = REWARD_MIN_DURATION - progressMs;
                    skipCountDownView.setCountDown(String.valueOf(wait30Remain / 1000));
                }
            } else {
                skipCountDownView.setCountDown(countDown);
            }
            // Makes the view visible on every update, including for ads where setAdInfo hid it.
            skipCountDownView.setVisibility(VISIBLE);
        }

        // fadeInView returns early when the card is already visible, so repeated ticks do not
        // restart the animation.
        if (progressMs >= 1000) {
            if (showTopCard) {
                fadeInView(topCardLayout);
            }
        }
        cancelTipRunnable();
    }

    /**
     * Switches to the end page. It marks the end page as shown, stops the picture looper and lets
     * image templates react, closes the exit dialog, stops the shake, loads the blurred
     * backgrounds and screenshot cards, swaps visibility, drops the install guide and records an
     * end-page view event. It can be reached from playback end, skip, or the tips dialog's
     * timeout.
     */
    private void showEndPageNow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1104, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LogUtil.d(TAG, mimo_1011.support.strings.StringDecoder.decode(new byte[]{}, ""));
        // Set before anything else, so clicks and closes during the switch are already measured
        // and tracked as end-page events.
        endPageShown = true;
        if (pictureLooper != null) {
            releasePictureLooper();
        }
        if (templateView != null) {
            if (templateView instanceof RewardTemplateImgP1View) {
                ((RewardTemplateImgP1View) templateView).onEndPage();
            }
            if (templateView instanceof RewardTemplateHorizontalImgP1View) {
                ((RewardTemplateHorizontalImgP1View) templateView).onEndPage();
            }
        }

        if (exitDialog != null) {
            exitDialog.dismiss();
            exitDialog = null;
        }

        if (shakeView != null) {
            shakeView.stopShake();
        }
        // Backgrounds and cards are bound now rather than in setAdInfo, so the card auto-swipe
        // only starts once the end page is shown.
        loadBlurBackground();
        bindEndPageScreenshots(endPageView, adInfo);

        // Hiding the main page also makes onBackPressed close instead of blocking.
        if (mainPageView != null) {
            mainPageView.setVisibility(GONE);
        }

        if (endPageContainer != null) {
            endPageContainer.setVisibility(VISIBLE);
        }

        if (installGuideToast != null) {
            installGuideToast.dismiss();
            installGuideToast = null;
        }

        trackEvent(AdEvent.END_PAGE_VIEW, null);
    }

    /**
     * Binds the end page's card, icon, texts, download button, ad mark, tags, score and six
     * elements, mirroring the bottom card on the main page. The close button records a CLOSE event
     * with a page-dependent tag and the click measurement, then closes.
     */
    private void bindEndPageViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1084, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (endPageView == null) {
            return;
        }

        View card = endPageView.getCardLayout();
        if (card != null) {
            card.setOnClickListener(getClickAreaListener());
        }

        ImageView ivAppIcon = endPageView.getAppIconView();
        if (ivAppIcon != null) {
            loadIconImage(ivAppIcon);
            ivAppIcon.setOnClickListener(getClickAreaListener());
        }

        TextView tvBrand = endPageView.getBrandView();
        if (tvBrand != null) {
            tvBrand.setVisibility(TextUtils.isEmpty(getBrandText()) ? GONE : VISIBLE);
            tvBrand.setTag(getBrandText());
            tvBrand.setText(getBrandText());
            tvBrand.setOnClickListener(getClickAreaListener());
        }

        DownloadBtnView downloadBtnView = endPageView.getDownloadView();
        if (downloadBtnView != null) {
            downloadBtnView.bindAdInfo(adInfo, false, true);
            downloadBtnView.setOnClickListener(getClickAreaListener());
        }

        TextView tvSummary = endPageView.getSummaryView();
        if (tvSummary != null) {
            tvSummary.setVisibility(TextUtils.isEmpty(getSummaryText()) ? GONE : VISIBLE);
            tvSummary.setText(getSummaryText());
            tvSummary.setOnClickListener(getClickAreaListener());
        }

        TextView tvAdMark = endPageView.getDspView();
        if (tvAdMark != null) {
            tvAdMark.setText(adInfo.getAdMarkSpannable());
            tvAdMark.setOnClickListener(getClickAreaListener());
        }

        MimoTemplateMarkView markView = endPageView.getMarkView();
        if (markView != null) {
            markView.setVisibility(adInfo.getAppTags().isEmpty() ? GONE : VISIBLE);
            markView.setMark(adInfo.getAppTags());
            markView.setOnClickListener(getClickAreaListener());
        }

        MimoTemplateScoreView scoreView = endPageView.getScoreView();
        if (scoreView != null) {
            scoreView.setScore(adInfo.getAppRatingScore(), adInfo.getAppCommentNum());
            scoreView.setOnClickListener(getClickAreaListener());
        }

        MimoTemplateSixElementsView sixElementsView = endPageView.getSixElementsView();
        if (sixElementsView != null) {
            sixElementsView.setData(
                    adInfo.getAppName(),
                    adInfo.getAppDeveloper(),
                    adInfo.getAppVersion(),
                    adInfo.getAppPrivacy(),
                    adInfo.getAppPermission(),
                    adInfo.getAppIntroduction(),
                    false
            );
            sixElementsView.setVisibility(adInfo.isUseAppElements() ? VISIBLE : INVISIBLE);

            sixElementsView.setOnItemClickListener(new MimoTemplateSixElementsView.OnItemClickListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onPrivacyClick(View parent, String url) {
                    if (PatchProxy.proxy(new Object[]{parent, url}, this, changeQuickRedirect, false, 1160, new Class[]{View.class, String.class},
                            Void.TYPE).isSupported) {
                        return;
                    }
                    UrlOpenUtil.open(parent.getContext(), url);
                }

                @Override
                public void onIntroductionClick(View parent, String url) {
                    if (PatchProxy.proxy(new Object[]{parent, url}, this, changeQuickRedirect, false, 1161, new Class[]{View.class, String.class},
                            Void.TYPE).isSupported) {
                        return;
                    }
                    UrlOpenUtil.open(parent.getContext(), url);
                }

                @Override
                public void onPermissionClick(View parent, String url) {
                    if (PatchProxy.proxy(new Object[]{parent, url}, this, changeQuickRedirect, false, 1162, new Class[]{View.class, String.class},
                            Void.TYPE).isSupported) {
                        return;
                    }
                    UrlOpenUtil.open(parent.getContext(), url);
                }
            });
        }


        View ivClose = endPageView.getCloseBtnView();
        if (ivClose != null) {
            ivClose.setOnClickListener(new OnClickListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1163, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    trackEvent(AdEvent.CLOSE,
                            EventParamsBuilder.create(endPageShown ? mimo_1011.support.strings.StringDecoder.decode(new byte[]{36}, "") : mimo_1011.support.strings.StringDecoder.decode(new byte[]{54}, ""),
                                    buildClickMeasure(v)));
                    dismissAndClose();
                }
            });
        }
    }

    /**
     * Closes everything in order: dialogs first so none outlive the Activity, then the player,
     * then the dismissed callback, then the looper, and finally the Activity is finished when the
     * context is one. The reward is not granted here; callers that owe it call rewardUserNow
     * first.
     */
    private void dismissAndClose() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1089, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LogUtil.d(TAG, mimo_1011.support.strings.StringDecoder.decode(new byte[]{}, ""));
        if (exitDialog != null) {
            exitDialog.dismiss();
            exitDialog = null;
        }
        if (tipsDialog != null) {
            tipsDialog.dismiss();
            tipsDialog = null;
        }
        if (videoView != null) {
            videoView.release();
            videoView = null;
        }
        if (videoAdListener != null) {
            videoAdListener.onAdDismissed();
        }
        releasePictureLooper();
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }

    /**
     * Filter for taps on the video or picture area. It does nothing while an action is in
     * progress, when the area is disabled, or when a full-video-tips ad maps the tap to
     * auto-download. For a full-video-tips ad mapped to no-auto-download, it pauses playback,
     * hides the preview and the guides, and shows the tips view instead of clicking. Otherwise it
     * clicks through.
     */
    private void handleClickArea(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1074, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (actionHandler != null && actionHandler.isBusy()) {
            return;
        }

        if (adInfo == null) {
            return;
        }

        ClickAreaType clickAreaType = ClickAreaUtil.getClickAreaType(v);
        ClickEventType clickEventType = adInfo.typeOf(clickAreaType);

        if (clickEventType == ClickEventType.CLICK_DISABLE) {
            return;
        }

        if (adInfo.isShowFullVideoTips() && clickEventType == ClickEventType.CLICK_AUTO_DOWNLOAD) {
            return;
        }

        // Playback stays paused until the tips view's dismiss listener resumes it and shows the
        // preview layout again.
        if (adInfo.isShowFullVideoTips() && clickEventType == ClickEventType.CLICK_NO_AUTO_DOWNLOAD) {
            if (videoView != null && videoView.isPlaying()) {
                videoView.pause();
            }

            if (pictureLooper != null) {
                pictureLooper.pause();
            }

            if (installGuideToast != null) {
                installGuideToast.dismiss();
                installGuideToast = null;
            }

            View previewLayout = templateView.getBRContentLayout();
            if (previewLayout != null) {
                previewLayout.setVisibility(GONE);
            }

            if (downloadGuideView != null && downloadGuideView.isShowing()) {
                downloadGuideView.dismiss();
            }

            MimoTemplateVideoTipsView videoTips = templateView.getVideoTipsView();
            if (videoTips != null) {
                videoTips.setVisibility(VISIBLE);
                videoTips.show();
                trackEvent(AdEvent.CONFIRM_POPUP_WINDOW_VIEW, null);
            }

            return;
        }
        clickAdView(v);
    }

    private void clickAdView(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1093, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        handleAdClick(v, null);
    }

    /**
     * Common click path; shake clicks also pass sensor values. When the handler accepts the area,
     * the shake is stopped and disarmed for good, the clicked view's button-download value is
     * stored on the ad, and a callback is registered that records CLICK and tells the listener.
     * Then the handler performs the action.
     */
    private void handleAdClick(View v, ShakeParamsBuilder shakeParam) {
        if (PatchProxy.proxy(new Object[]{v, shakeParam}, this, changeQuickRedirect, false, 1094, new Class[]{View.class, ShakeParamsBuilder.class}, Void.TYPE).isSupported) {
            return;
        }
        ClickAreaType clickAreaType = ClickAreaUtil.getClickAreaType(v);

        // The action handler decides whether this area may click at all; on refusal nothing is
        // recorded and the shake keeps running.
        if (!actionHandler.canHandleClick(adInfo, clickAreaType)) {
            return;
        }

        LogUtil.d(TAG, mimo_1011.support.strings.StringDecoder.decode(new byte[]{}, ""));
        if (shakeView != null) {
            shakeView.stopShake();
            shakeEnabled = false;
        }

        adInfo.setButtonDownload(ClickAreaUtil.getButtonDownload(v));
        // The callback is replaced on every click, so it always reports the view, the area and the
        // shake values of the latest click. A CPM-button report overrides the area type.
        actionHandler.setClickCallback(new CommonActionHandler.ClickCallback() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(boolean isCpmButton) {
                if (PatchProxy.proxy(new Object[]{Byte.valueOf(isCpmButton ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1164, new Class[]{Boolean.TYPE},
                        Void.TYPE).isSupported) {
                    return;
                }
                trackEvent(AdEvent.CLICK,
                        EventParamsBuilder
                                .create(endPageShown ? mimo_1011.support.strings.StringDecoder.decode(new byte[]{125}, "") : mimo_1011.support.strings.StringDecoder.decode(new byte[]{101}, ""),
                                        isCpmButton ? ClickAreaType.TYPE_CPM_BUTTON : clickAreaType,
                                        buildClickMeasure(v), shakeParam));
                if (videoAdListener != null) {
                    videoAdListener.onAdClick();
                }
            }
        });
        actionHandler.handleClick(adInfo, clickAreaType);
    }

    /**
     * Behaviour depends on the ad's skip mode. Mode 0 grants whatever was earned and closes. Mode
     * 2 closes with the reward after enough play, or records SKIP and asks with the exit popup
     * before that. Any other mode sends the matching completion, reward or skip notification,
     * releases the player and moves to the end page instead of closing.
     */
    private void onCloseClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1079, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        int skipMode = BaseAdInfo.getSkipMode(adInfo);

        // Completion or picture-end is sent only when the finished kind matches the current play
        // mode, so a stale flag from the other mode is ignored.
        if (skipMode == 0) {
            if (playedEnough) {
                rewardUserNow();
            }

            if (videoEnded && playMode == PLAY_MODE_VIDEO) {
                notifyVideoComplete();
            }

            if (picEnded && playMode == PLAY_MODE_PICTURE) {
                notifyPicAdEnd();
            }

            trackEvent(AdEvent.CLOSE,
                    EventParamsBuilder.create(endPageShown ? mimo_1011.support.strings.StringDecoder.decode(new byte[]{113}, "") : mimo_1011.support.strings.StringDecoder.decode(new byte[]{53}, ""),
                            buildClickMeasure(view)));
            dismissAndClose();
        } else if (skipMode == 2) {
            if (!playedEnough) {
                trackEvent(AdEvent.SKIP, EventParamsBuilder.create(playedDuration));
                showExitPopup();
            } else {
                trackEvent(AdEvent.CLOSE,
                        EventParamsBuilder.create(endPageShown ? mimo_1011.support.strings.StringDecoder.decode(new byte[]{33}, "") : mimo_1011.support.strings.StringDecoder.decode(new byte[]{102}, ""),
                                buildClickMeasure(view)));
                rewardUserNow();
                dismissAndClose();
            }
        } else {

            // For example, a video closed at 40 s of a 60 s play has playedEnough set by
            // updateProgress, so it is rewarded without being reported as skipped; at 10 s it is
            // reported as skipped and not rewarded.
            if (playMode == PLAY_MODE_VIDEO) {
                if (videoEnded) {
                    notifyVideoComplete();
                    rewardUserNow();
                } else if (playedEnough) {
                    rewardUserNow();
                } else {
                    notifyVideoSkip();
                }
            } else if (playMode == PLAY_MODE_PICTURE) {
                if (picEnded) {
                    notifyPicAdEnd();
                    rewardUserNow();
                } else if (playedEnough) {
                    rewardUserNow();
                } else {
                    notifyVideoSkip();
                }
            }

            if (videoView != null) {
                videoView.release();
                videoView = null;
            }
            // SKIP carries the last reported played duration, which stays 0 if no progress was
            // ever reported.
            trackEvent(AdEvent.SKIP, EventParamsBuilder.create(playedDuration));
            showEndPageNow();
        }
    }

    /**
     * Passes 2000 ms for both timing arguments of the loop timer, with playSwipeHint as the task,
     * so the hint repeats while the user is not swiping.
     */
    private void startAutoSwipeTask(@NonNull RecyclerView recyclerView) {
        if (PatchProxy.proxy(new Object[]{recyclerView}, this, changeQuickRedirect, false, 1116, new Class[]{RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        loopTimer.schedule(2000L, 2000L, new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1170, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                playSwipeHint(recyclerView);
            }
        });
    }

    /**
     * Fakes a user drag on the top card with one reused MotionEvent: a DOWN near the card's far
     * edge, MOVE events as the animator runs, then UP and recycle when it ends. The card manager's
     * orientation type picks the direction.
     */
    private void playSwipeHint(RecyclerView recyclerView) {
        if (PatchProxy.proxy(new Object[]{recyclerView}, this, changeQuickRedirect, false, 1118, new Class[]{RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (recyclerItemView == null) {
            return;
        }
        // The local orientation here is the card orientation type and hides the screen orientation
        // field of the same name.
        int orientation = 0;
        if (recyclerView.getLayoutManager() instanceof CardLayoutManager) {
            orientation = ((CardLayoutManager) recyclerView.getLayoutManager()).getOrientationType();
        }
        final int orientationType = orientation;
        int currentItemWidth = recyclerItemView.getWidth();
        int currentItemHeight = recyclerItemView.getHeight();
        final Point beginPoint;
        // Type 0 swipes the card upwards, any other type swipes it to the left
        if (orientation == 0) {
            // The drag starts 30 px inside the bottom edge and ends one item height above the top.
            // For example, a 900 x 1600 item starts at (450, 1570) and animates y from 1570 to
            // -1600.
            beginPoint = new Point(currentItemWidth / 2, currentItemHeight - 30);
            swipeAnimator = ValueAnimator.ofInt(beginPoint.y, -currentItemHeight);
        } else {
            beginPoint = new Point(currentItemWidth - 30, currentItemHeight / 2);
            swipeAnimator = ValueAnimator.ofInt(beginPoint.x, -currentItemWidth);
        }

        // The same event object is moved and re-dispatched, so it must not be recycled until the
        // end listener has sent UP.
        final MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(),
                SystemClock.uptimeMillis(),
                MotionEvent.ACTION_DOWN,
                beginPoint.x,
                beginPoint.y,
                0);
        recyclerView.dispatchTouchEvent(event);

        swipeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 1171, new Class[]{ValueAnimator.class}, Void.TYPE)
                        .isSupported) {
                    return;
                }
                int value = (int) animation.getAnimatedValue();
                if (orientationType == 0) {
                    event.setLocation(beginPoint.x, value);
                } else {
                    event.setLocation(value, beginPoint.y);
                }
                event.setAction(MotionEvent.ACTION_MOVE);
                recyclerView.dispatchTouchEvent(event);
            }
        });
        swipeAnimator.addListener(new AnimatorListenerAdapter() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 1172, new Class[]{Animator.class}, Void.TYPE)
                        .isSupported) {
                    return;
                }
                event.setAction(MotionEvent.ACTION_UP);
                recyclerView.dispatchTouchEvent(event);
                event.recycle();
            }
        });
        // The drag lasts 1500 ms and speeds up as it goes, which fits inside the 2000 ms loop
        // timing arguments.
        swipeAnimator.setDuration(1500);
        swipeAnimator.setInterpolator(new AccelerateInterpolator());
        swipeAnimator.start();
    }

    /**
     * Depth-first search for a RewardTemplateRecyclerItemView. Only the top-level call passes
     * clear as true, so nested calls do not reset a match found earlier.
     */
    private void findItemView(ViewGroup parent, boolean clear) {
        if (PatchProxy.proxy(new Object[]{parent, Byte.valueOf(clear ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1119, new Class[]{ViewGroup.class, Boolean.TYPE}, Void.TYPE)
                .isSupported) {
            return;
        }

        if (clear) {
            recyclerItemView = null;
        }

        if (parent == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child == null) {
                continue;
            }
            if (child instanceof RewardTemplateRecyclerItemView) {
                recyclerItemView = (RewardTemplateRecyclerItemView) child;
                return;
            }
            if (child instanceof ViewGroup) {
                findItemView((ViewGroup) child, false);
            }
        }
    }

    /**
     * Slides the view down from one full height above its place over 330 ms; it does nothing for a
     * null view or one that is already visible.
     */
    private void fadeInView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1120, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view == null || view.getVisibility() == VISIBLE) {
            return;
        }
        Animation animation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(330);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
    }

    /**
     * Shows the download guide on a button. Nothing is shown while an action is in progress, and
     * any guide is dismissed then. With showTip true, the guide follows the button's enabled
     * check: it is dismissed when disabled, or re-attached to this button and shown when enabled,
     * with one guide view reused across calls.
     */
    private void updateDownloadGuide(DownloadBtnView downloadBtnView, boolean showTip) {
        if (PatchProxy.proxy(new Object[]{downloadBtnView, Byte.valueOf(showTip ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1121, new Class[]{DownloadBtnView.class, Boolean.TYPE}, Void.TYPE)
                .isSupported) {
            return;
        }
        if (downloadBtnView == null) {
            return;
        }

        if (actionHandler.isBusy()) {
            if (downloadGuideView != null) {
                downloadGuideView.dismiss();
            }
            return;
        }

        if (showTip) {
            boolean shouldShow = downloadBtnView.isDownloadGuideEnabled(adInfo);
            if (!shouldShow) {
                if (downloadGuideView != null) {
                    downloadGuideView.dismiss();
                }
            } else {
                // A guide already showing is dismissed before being re-attached, so it never stays
                // on the previous button.
                if (downloadGuideView != null && downloadGuideView.isShowing()) {
                    downloadGuideView.dismiss();
                }

                if (downloadGuideView == null) {
                    downloadGuideView = new DownloadGuideView(false);
                }
                downloadGuideView.attach(downloadBtnView);
                downloadGuideView.show();
            }
        }
    }

    /**
     * Prefers the locally cached icon and falls back to the asset image URL, with a fixed drawable
     * as placeholder and error image.
     */
    private void loadIconImage(ImageView appIconView) {
        if (PatchProxy.proxy(new Object[]{appIconView}, this, changeQuickRedirect, false, 1122, new Class[]{ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (appIconView != null) {
            String iconLocalPath = adInfo.getIconLocalPath();
            if (iconLocalPath == null) {
                iconLocalPath = adInfo.getAssetImageUrl();
            }

            Glide.with(appIconView.getContext())
                    .load(iconLocalPath)
                    .error(ResUtil.getDrawableId(mimo_1011.support.strings.StringDecoder.decode(new byte[]{}, "")))
                    .placeholder(ResUtil.getDrawableId(mimo_1011.support.strings.StringDecoder.decode(new byte[]{}, "")))
                    .into(appIconView);
        }
    }

    /**
     * Pushes the stored orientation to the template, the player and the end page;
     * onConfigurationChanged does the same with the new value.
     */
    private void applyOrientation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1085, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (templateView != null) {
            templateView.setScreenOrientation(orientation);
        }
        if (videoView != null) {
            videoView.setScreenOrientation(orientation);
        }
        if (endPageView != null) {
            endPageView.setScreenOrientation(orientation);
        }
    }

    /**
     * Loads the slot's cover twice for the end page: blurred at radius 25 and tinted with the ad's
     * theme color for the background, and blurred at radius 25 alone for the blur view. Black is
     * shown on failure, and both images click through.
     */
    private void loadBlurBackground() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1123, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (endPageView == null) {
            return;
        }

        ImageView ivVideoBg = endPageView.getVideoBackgroundView();
        if (ivVideoBg != null) {
            Glide.with(ivVideoBg.getContext())
                    .load(ImageUrlResolver.getInstance().getCoverPath(slotId))
                    .error(new ColorDrawable(Color.BLACK))
                    .transform(new BlurTransformation(25, ColorUtil.getThemeColor(adInfo)))
                    .into(ivVideoBg
                    );
            ivVideoBg.setOnClickListener(getClickAreaListener());
        }

        ImageView ivVideoBlurView = endPageView.getVideoBlurView();
        if (ivVideoBlurView != null) {
            Glide.with(ivVideoBlurView.getContext())
                    .load(ImageUrlResolver.getInstance().getCoverPath(slotId))
                    .error(new ColorDrawable(Color.BLACK))
                    .transform(new BlurTransformation(25))
                    .into(ivVideoBlurView
                    );
            ivVideoBlurView.setOnClickListener(getClickAreaListener());
        }
    }

    /**
     * Accepts only calls for this view's slot (TextUtils.equals also matches two nulls), then
     * treats the reward threshold as met and shows the rewarded state. It does not grant the
     * reward itself; callers such as onActionCompleted do that.
     */
    @Override
    public void onCountDownReady(String slotId) {
        if (PatchProxy.proxy(new Object[]{slotId}, this, changeQuickRedirect, false, 1124, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.equals(slotId, this.slotId)) {
            return;
        }
        playedEnough = true;
        if (skipCountDownView != null) {
            skipCountDownView.hideCountDown();
            skipCountDownView.showRewardedState();
        }
    }

    /**
     * Shows a short non-cancellable notice after an ad action, with the image and message picked
     * by the flag. Playback pauses while it is up and the background is not dimmed. It dismisses
     * itself after 2000 ms and, when the flag is true, then moves to the end page.
     */
    private void showTipsDialog(boolean shouldShowEndPage) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(shouldShowEndPage ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1081, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (ContextUtil.isFinishing(getContext())) {
            return;
        }
        LogUtil.d(TAG, mimo_1011.support.strings.StringDecoder.decode(new byte[]{}, ""));
        // A second call while the dialog is up is ignored, so its pending timeout is not replaced.
        if (tipsDialog != null && tipsDialog.isShowing()) {
            return;
        }
        View tipsView = ClickAreaUtil.inflate(this, ResUtil.getLayoutId(mimo_1011.support.strings.StringDecoder.decode(new byte[]{}, "")));
        // Clips the inflated view to a 21.8 dp rounded outline.
        tipsView.setOutlineProvider(new RoundOutlineProvider(AndroidUtils.dp2px(21.8f))); // 应用圆角
        tipsView.setClipToOutline(true);
        ImageView imageView = tipsView.findViewById(ResUtil.getId(mimo_1011.support.strings.StringDecoder.decode(new byte[]{}, "")));
        TextView tvMsg = tipsView.findViewById(ResUtil.getId(mimo_1011.support.strings.StringDecoder.decode(new byte[]{}, "")));
        if (shouldShowEndPage) {
            imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), ResUtil.getDrawableId(mimo_1011.support.strings.StringDecoder.decode(new byte[]{}, ""))));
            tvMsg.setText(mimo_1011.support.strings.StringDecoder.decode(new byte[]{}, ""));
        } else {
            imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), ResUtil.getDrawableId(mimo_1011.support.strings.StringDecoder.decode(new byte[]{}, ""))));
            tvMsg.setText(mimo_1011.support.strings.StringDecoder.decode(new byte[]{}, ""));
        }
        // A click listener that does nothing makes the dialog body clickable, so taps on it have
        // no effect.
        tipsView.setOnClickListener(new OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
            }
        });
        tipsDialog = new Dialog(getContext(), Res.MimoDialogStyle);
        tipsDialog.setContentView(tipsView);
        tipsDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onShow(DialogInterface dialog) {
                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 1157, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (videoView != null) {
                    videoView.pause();
                }
                if (pictureLooper != null) {
                    pictureLooper.pause();
                }

                Window window = tipsDialog.getWindow();
                if (window != null) {
                    window.setDimAmount(0f); // 移除遮罩层
                }
            }
        });

        tipsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDismiss(DialogInterface dialog) {
                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 1158, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (videoView != null) {
                    videoView.resume();
                }
                if (pictureLooper != null) {
                    pictureLooper.resume();
                }
            }
        });
        tipsDialog.setCanceledOnTouchOutside(false);
        tipsDialog.setCancelable(false); // 禁止用户直接通过Esc键或者返回键关闭Dialog
        tipsDialog.show();
        // The timeout is stored so destroy can remove it; if destroy runs first, the end page is
        // never shown from here.
        tipsTimeoutRunnable = createDismissTask(shouldShowEndPage);
        HandlerUtil.getMainHandler().postDelayed(tipsTimeoutRunnable, 2000);
    }

    /**
     * Builds the timeout task for showTipsDialog. It dismisses the dialog if it still exists,
     * which lets the dismiss listener resume playback, and then shows the end page only for a
     * successful action.
     */
    @NonNull
    private Runnable createDismissTask(boolean shouldShowEndPage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Byte.valueOf(shouldShowEndPage ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1082, new Class[]{Boolean.TYPE}, Runnable.class);
        if (result.isSupported) {
            return (Runnable) result.result;
        } else {
            return new Runnable() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1159, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (tipsDialog != null) {
                        tipsDialog.dismiss();
                    }
                    if (shouldShowEndPage) {
                        showEndPageNow();
                    }
                }
            };
        }
    }

    /**
     * Records the event against the current ad with the main template root's view event info,
     * which is null when there is no root. It requires templateView to be set.
     */
    private void trackEvent(AdEvent event, EventParamsBuilder params) {
        if (PatchProxy.proxy(new Object[]{event, params}, this, changeQuickRedirect, false, 1091, new Class[]{AdEvent.class, EventParamsBuilder.class}, Void.TYPE).isSupported) {
            return;
        }
        LogUtil.d(TAG, mimo_1011.support.strings.StringDecoder.decode(new byte[]{}, ""), event.name());
        EventTracker.track(event, adInfo,
                templateView.getRootLayout() == null ? null : templateView.getRootLayout().getViewEventInfo(),
                params);
    }

    /**
     * Builds the swipeable screenshot cards on the end page. Without screenshots, the card area is
     * hidden and the info card is centred instead. Otherwise it sets the indicator, a three-card
     * config, an adapter mode chosen from screenshot and screen orientation, and swipe callbacks
     * that pause and restart the auto-swipe hint.
     */
    private void bindEndPageScreenshots(@NonNull RewardEndPageView rewardEndPageView, BaseAdInfo info) {
        if (PatchProxy.proxy(new Object[]{rewardEndPageView, info}, this, changeQuickRedirect, false, 1115, new Class[]{RewardEndPageView.class, BaseAdInfo.class},
                Void.TYPE).isSupported) {
            return;
        }
        if (info == null) {
            return;
        }
        RecyclerView recyclerView = rewardEndPageView.getRecyclerView();
        if (recyclerView == null) {
            return;
        }
        List<String> screenShots = adInfo.getAppScreenshotsLocalPath();
        // Centred card width scales with the screen for vertical ads. For example, a 1080 px wide
        // screen gives 1080 * 884 / 1080 = 884 px and a 720 px screen gives 589 px; other ads use
        // a fixed 320 dp.
        if (screenShots.isEmpty()) {
            ((ViewGroup) recyclerView.getParent()).setVisibility(GONE);

            View cardLayout = rewardEndPageView.getCardLayout();
            if (cardLayout != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cardLayout.getLayoutParams();
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                if (this.adInfo.isVerticalAd()) {
                    layoutParams.width = AndroidUtils.getScreenWidth(getContext()) * 884 / 1080;
                } else {
                    layoutParams.width = AndroidUtils.dp2px(getContext(), 320.0f);
                }
                cardLayout.setLayoutParams(layoutParams);
            }
            return;
        }
        MimoTemplatePagerIndicatorView indicator = rewardEndPageView.getPagerIndicatorView();
        if (indicator != null) {
            indicator.setVisibility(View.VISIBLE);
            indicator.setPageCount(screenShots.size(), 0);
        }

        CardConfig config = new CardConfig();
        config.showItemCount = 3;
        // Right margin for the card stack: one thirteenth of the width in landscape (2340 px gives
        // 180 px), a quarter plus 3 dp in portrait (1080 px at density 3 gives 270 + 9 = 279 px).
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            config.marginRight = AndroidUtils.getScreenWidth(getContext()) / 13;
        } else {
            config.marginRight = (int) (AndroidUtils.getScreenWidth(getContext()) * 0.25f) + AndroidUtils.dp2px(getContext(), 3.0f);
        }

        // A market type of -1 means the type is read from the screenshot bitmaps.
        int screenShotType = adInfo.getMarketScreenshotType();
        if (screenShotType == -1) {
            screenShotType = BitmapUtil.getOrientation(adInfo.getAppScreenshotsLocalPath());
        }
        RewardTemplateRecyclerAdapter adapter;

        // Type-1 screenshots, with an indicator present, use adapter mode 2, a vertical indicator
        // at the right edge, extra top spacing (249 dp on the list in portrait, 79 dp in the
        // config in landscape) and card orientation type 0, which playSwipeHint animates as an
        // upward drag.
        if (screenShotType == 1 && indicator != null) {
            adapter = new RewardTemplateRecyclerAdapter(recyclerView.getContext(), screenShots, 2);
            indicator.setOrientation(false);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) indicator.getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            params.setMargins(0, 0, AndroidUtils.dp2px(15.0f), 0);
            indicator.setLayoutParams(params);

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                lp.setMargins(lp.leftMargin, AndroidUtils.dp2px(249.0f), lp.rightMargin, lp.bottomMargin);
            } else {
                config.setMarginTop(AndroidUtils.dp2px(79.0f));
            }

            config.setOrientationType(0);
        } else {
            // Otherwise the adapter mode follows the screen: 1 for landscape and 0 for portrait.
            adapter = new RewardTemplateRecyclerAdapter(recyclerView.getContext(), screenShots,
                    orientation == Configuration.ORIENTATION_LANDSCAPE ? 1 : 0);
        }
        CardItemTouchHelperCallback callback = new CardItemTouchHelperCallback<>(adapter, screenShots, config);
        callback.setOnSwipedListener(new OnSwipeListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPageSwipeStart() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1166, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // A swipe by the user cancels the hint loop, and the loop is restarted once the
                // swipe is over, so the fake drag never runs during a real one.
                stopLoopTimer();
            }

            @Override
            public void onPageSwipeOver() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1167, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                startAutoSwipeTask(recyclerView);
            }

            @Override
            public void onPageChanged(int position) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 1168, new Class[]{Integer.TYPE}, Void.TYPE)
                        .isSupported) {
                    return;
                }
                if (indicator != null) {
                    indicator.setCurrentPosition(position);
                }
            }

            @Override
            public void onPageSwiped() {

            }

            @Override
            public void onPageSwiping() {

            }
        });

        // The touch helper is attached, then the adapter and card layout manager are set, with the
        // same helper and config shared between the callback and the manager.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new CardLayoutManager(recyclerView, itemTouchHelper, config));
        itemTouchHelper.attachToRecyclerView(recyclerView);
        View matchView = rewardEndPageView.getRecyclerMatchView();
        if (matchView != null) {
            matchView.setOnClickListener(getClickAreaListener());
        }
        // Posting defers the search until the RecyclerView has laid out its items, so findItemView
        // can find a card with a real size before the hint loop starts.
        recyclerView.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1169, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                findItemView(recyclerView, true);
                startAutoSwipeTask(recyclerView);
            }
        });
    }

    /**
     * Describes the clicked view against whichever page is showing: on the end page its root,
     * close button and download button; on the main page the event-record root, the skip view only
     * when skipping is allowed now, and both card download buttons. Auto-click is always reported
     * as false.
     */
    private ClickMeasureResult buildClickMeasure(View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1092, new Class[]{View.class}, ClickMeasureResult.class);
        if (result.isSupported) {
            return (ClickMeasureResult) result.result;
        }
        ClickMeasureHelper.Builder builder = new ClickMeasureHelper.Builder();
        builder.setClickView(view);
        if (endPageShown) {
            builder.setRootView(endPageView == null ? null : endPageView.getRootLayout());
            builder.setCloseView(endPageView == null ? null : endPageView.getCloseBtnView());
            builder.setDownloadViews(endPageView == null ? null : endPageView.getDownloadView());
            builder.setViewEventInfo(endPageView == null ? null : endPageView.getRootLayout().getViewEventInfo());
        } else {
            builder.setRootView(eventRecordLayout);
            // Before skipping is allowed the skip view counts as an ad click, so it is not
            // reported as a close view.
            builder.setCloseView(templateView == null ? null : shouldShowSkipButtonNow() ? templateView.getSkipCountDownView() : null);
            builder.setDownloadViews(templateView == null ? null : templateView.getBRCardDownloadView(),
                    templateView == null ? null : templateView.getTCardDownloadView());
            builder.setViewEventInfo(eventRecordLayout == null ? null : eventRecordLayout.getViewEventInfo());
        }
        builder.setAutoClick(false);
        ClickMeasureHelper helper = builder.build();
        return helper.measure();
    }

}
