/*
 * Tests each ad call the game makes through GameJni against the Xiaomi ad and game-center classes
 * on the test classpath. Those classes expose static switches that force a failure path:
 * sFailInit, sNoFill, sPlayError, sCloseBeforeReward and sLoginCode. Tests observe results through
 * several channels: the scripts the game receives, log lines counted by their text, views found by
 * their text, toasts and dialogs. The idle helper advances the main looper so SDK callbacks and
 * timers run; 30 000 ms passes the shared show cooldown and 60 000 ms brings a closed system
 * banner back.
 */
package cn.selmeza.ads;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import cn.selmeza.common.GameJni;
import cn.selmeza.common.GameTestBase;
import cn.selmeza.flavors.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/***
 * 广告：游戏经 GameJni 的每个广告调用，对着小米广告聚合 SDK 的替身
 */
public class AdsTest extends GameTestBase {
    /**
     * Scripts the game receives when ad setup pauses it and later resumes it.
     */
    private static final String PAUSE = "cc.game.emit('pauseGame');";
    private static final String RESUME = "cc.game.emit('resumeGame');";
    /**
     * Log texts counted to tell how many interstitial loads and native feed requests have
     * completed so far.
     */
    private static final String FULL_LOADED = "FullVideoAds is Loaded";
    private static final String FEED_LOADED = "requestNativePopAndBottomAd loaded!";

    @Before
    public void setUp() {
        // Every test begins with a freshly built game activity.
        startGame();
    }

    @After
    public void resetSdk() {
        // These switches are static, so each is reset after every test to keep one test's forced
        // failure out of the next.
        MiMoNewSdk.sFailInit = false;
        MMAdRewardVideo.sNoFill = false;
        MMRewardVideoAd.sPlayError = false;
        MMRewardVideoAd.sCloseBeforeReward = false;
        MiCommplatform.sLoginCode = null;
    }

    /** 游戏传入广告配置（单引号写的 json），等 SDK 回调 */
    private void init(String cfg) {
        // Single quotes become double quotes here, so a value in a test config cannot itself
        // contain a single quote; idle(0) then runs the SDK callbacks already posted to the main
        // looper.
        GameJni.initAds(cfg.replace('\'', '"'));
        idle(0);
    }

    private static String isReward(int code) {
        // The code is sent as a string; for example, isReward(-1) gives
        // cc.game.emit('isReward','-1');.
        return "cc.game.emit('isReward','" + code + "');";
    }

    private String last() {
        // Pending main-looper tasks run first, so the newest script is included; the call throws
        // if the game has received no script at all.
        idle(0);
        List<String> events = events();
        return events.get(events.size() - 1);
    }

    private int count(String text) {
        // Counts every log message containing text, after running pending tasks, so a count taken
        // before and after a call shows how many requests that call made.
        idle(0);
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg != null && item.msg.contains(text)) n++;
        }
        return n;
    }

    /** 界面上写着这段文字的视图 */
    private View find(String text) {
        idle(0);
        return find(activity.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first search from v that returns the first TextView whose text equals text exactly, or
     * null when none does.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private boolean shown(String text) {
        View v = find(text);
        // A found view may still be hidden; isShown is false unless the view and all of its
        // ancestors are visible and attached.
        return v != null && v.isShown();
    }

    private boolean shown(int id) {
        return activity.findViewById(id).isShown();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(View v) throws InterruptedException {
        long before = app().getAds().getAdClickTime();
        // The 2 ms pause keeps the new click time from equalling the value read before, so the
        // strict greater-than check shows the click recorded a new time.
        Thread.sleep(2);
        v.performClick();
        idle(0);
        assertTrue(app().getAds().getAdClickTime() > before);
    }

    private int templateGravity() {
        // The template ad box's gravity inside its LinearLayout tells whether the template ad was
        // placed in the centre or at the bottom.
        return ((LinearLayout.LayoutParams) activity.findViewById(R.id.template_ad_box).getLayoutParams()).gravity;
    }

    // ---------------------------------------------------------------- 各项工作

    @Test
    public void initAdsPausesLogsInInitsTheSdkCreatesTheConfiguredAdsAndResumes() {
        GameJni.initAds("{\"interstitialId\":\"i1\",\"nativeSelfDrawIdBanner\":\"nb\",\"nativeSelfDrawIdPop\":\"sp\"}");
        // initAds pauses the game at once; the resume waits for the SDK callback on the looper, so
        // before idle only the pause has been sent.
        assertEquals(Arrays.asList(PAUSE), events()); // SDK 初始化尚未回调
        idle(0);
        assertEquals(Arrays.asList(PAUSE, RESUME), events());
        assertTrue(logged("小米登录返回码 ------------ 0"));
        // One load before any show means the interstitial is requested in advance.
        assertEquals(1, count(FULL_LOADED)); // 插屏预先请求
        assertNotNull(activity.findViewById(R.id.native_banner));
        assertNotNull(activity.findViewById(R.id.native_pop));
        assertNotNull(activity.findViewById(R.id.native_bottom));

        // A malformed config is only logged; the earlier config stays in place, as the unchanged
        // interstitialId shows.
        GameJni.initAds("{");
        assertTrue(logged("广告配置解析失败"));
        assertEquals("i1", app().getAds().mAdsCfg.interstitialId);
    }

    @Test
    public void bannerShowsTheTemplateBannerFirstAndHideRemovesIt() {
        init("{'nativeExpressIdBanner':'tb','nativeSelfDrawIdBanner':'nb','bannerId':'b'}");
        GameJni.showBanner();
        // With template, self-drawn and system banner ids all given, only the template banner
        // appears.
        assertTrue(shown("标题:tb"));
        assertFalse(shown(R.id.native_banner));
        assertNull(find("标题:b"));
        GameJni.hideBanner();
        assertFalse(shown("标题:tb"));
    }

    @Test
    public void interstitialShowsAtMostOnceIn30SecondsAndRequestsTheNextAfterClosing() {
        init("{'interstitialId':'i1'}");
        GameJni.showInterstitial();
        // The show counts as a load of 1 rising to 2, because closing the interstitial requests
        // the next one.
        assertEquals(2, count(FULL_LOADED)); // 展示、关闭后请求下一条
        // At 29 s after the show the cooldown still refuses it and the count stays at 2; at 30 s
        // in total the show goes through and the count reaches 3.
        idle(29_000);
        GameJni.showInterstitial();
        assertEquals(2, count(FULL_LOADED));
        idle(1_000);
        GameJni.showInterstitial();
        assertEquals(3, count(FULL_LOADED));
    }

    @Test
    public void rewardVideoRewardsTheGameAndCountsAsLoaded() {
        init("{'rewardId':'r1'}");
        GameJni.showRewardVideo();
        // 0 means the reward was earned; afterwards the loaded query also answers '0'.
        assertEquals(isReward(0), last());
        GameJni.isRewardVideoLoaded();
        assertEquals("cc.game.emit('isLoaded','0');", last());
    }

    @Test
    public void nativeExpressShowsTheTemplateAdInTheCentreOrAtTheBottom() {
        init("{'nativeExpressIdPop':'tp','nativeExpressIdBottom':'tb'}");
        // true places the template ad centred vertically, while false places it at the bottom.
        GameJni.showNativeExpress(true);
        assertTrue(shown("标题:tp"));
        assertEquals(Gravity.CENTER_VERTICAL, templateGravity());
        GameJni.hideNativeExpress();
        assertFalse(shown("标题:tp"));

        idle(30_000);
        GameJni.showNativeExpress(false);
        assertTrue(shown("标题:tp"));
        assertEquals(Gravity.BOTTOM, templateGravity());
    }

    @Test
    public void everyAdClickRecordsTheClickTimeThatBackFromAdClickReads() throws InterruptedException {
        init("{'nativeExpressIdPop':'tp','nativeSelfDrawIdBanner':'nb','bannerId':'b'}");
        GameJni.showNativeExpress(true);
        // Clicks on the template ad, the banner background and the banner button each must advance
        // the click time; an onStop afterwards makes isBackFromAdClick true.
        click(find("标题:tp"));
        GameJni.showBanner();
        click(activity.findViewById(R.id.native_banner_bg));
        click(activity.findViewById(R.id.native_banner_btn));
        app().onStop(activity);
        assertTrue(app().isBackFromAdClick());
    }

    @Test
    public void adsRemovedIsAnswered() {
        GameJni.onAdsRemoved();
        assertTrue(app().getAds().isAdsRemoved());
    }

    // ---------------------------------------------------------------- 分支

    @Test
    public void selfDrawnBannerShowsTheAdTextAndAManualCloseHoldsItUntilTheNextRefresh() {
        init("{'nativeSelfDrawIdBanner':'nb','bannerId':'b'}");
        GameJni.showBanner();
        assertTrue(shown(R.id.native_banner));
        assertEquals("标题:nb", text(R.id.native_banner_title));
        assertEquals("描述:nb", text(R.id.native_banner_desc));
        assertEquals("按钮:nb", text(R.id.native_banner_btn));
        assertNull(find("标题:b"));

        // A manual close hides the self-drawn banner, and a further showBanner keeps it hidden;
        // only the refresh 30 s later brings it back.
        activity.findViewById(R.id.native_banner_close).performClick();
        assertFalse(shown(R.id.native_banner));
        GameJni.showBanner();
        assertFalse(shown(R.id.native_banner));
        idle(30_000); // 定时刷新
        assertTrue(shown(R.id.native_banner));
        GameJni.hideBanner();
        assertFalse(shown(R.id.native_banner));
    }

    @Test
    public void selfDrawnPopAndBottomShowTheAdTextAndCloseOrClickRequestTheNext() throws InterruptedException {
        init("{'nativeSelfDrawIdPop':'sp'}");
        GameJni.showNativeExpress(true);
        assertTrue(shown(R.id.native_pop));
        assertEquals("标题:sp", text(R.id.native_pop_title));
        assertEquals("描述:sp", text(R.id.native_pop_desc));
        int requests = count(FEED_LOADED);
        // Closing the pop hides it and requests one more feed; the bottom then shows straight
        // away, even though the pop show came just before.
        activity.findViewById(R.id.native_pop_close).performClick();
        assertFalse(shown(R.id.native_pop));
        assertEquals(requests + 1, count(FEED_LOADED));

        GameJni.showNativeExpress(false); // 底部不受冷却限制
        assertTrue(shown(R.id.native_bottom));
        assertEquals("标题:sp", text(R.id.native_bottom_title));
        activity.findViewById(R.id.native_bottom_close).performClick();
        assertFalse(shown(R.id.native_bottom));
        assertEquals(requests + 2, count(FEED_LOADED));

        GameJni.showNativeExpress(false);
        // Clicking the bottom's background also hides it and requests the next ad, three requests
        // above the starting count.
        click(activity.findViewById(R.id.native_bottom_bg));
        assertFalse(shown(R.id.native_bottom));
        assertEquals(requests + 3, count(FEED_LOADED));
    }

    @Test
    public void anUnfilledSelfDrawnPopOrBottomFallsBackToTheInterstitial() {
        // The empty pop id makes the feed request fail, so the pop falls back to the interstitial,
        // for 2 loads. After 30 s the bottom fails the same way and, with
        // useInsertIfNoSelfDrawBottom set, shows the interstitial too, which requests the next one
        // for 3 loads.
        init("{'nativeSelfDrawIdPop':'','interstitialId':'i1','useInsertIfNoSelfDrawBottom':true}");
        GameJni.showNativeExpress(true);
        assertFalse(shown(R.id.native_pop));
        assertEquals(2, count(FULL_LOADED)); // 弹窗的冷却留给了插屏

        idle(30_000);
        int requests = count("requestNativePopAndBottomAd error!");
        GameJni.showNativeExpress(false);
        assertFalse(shown(R.id.native_bottom));
        assertEquals(requests + 1, count("requestNativePopAndBottomAd error!"));
        assertEquals(3, count(FULL_LOADED)); // 插屏展示后请求下一条
    }

    @Test
    public void theSystemBannerClosedByTheUserComesBackAMinuteLater() {
        init("{'bannerId':'b'}");
        GameJni.showBanner();
        assertTrue(shown("标题:b"));
        // The system banner's close button is found by its text; once closed, the banner stays
        // away until 60 s of looper time have passed.
        find("关闭").performClick();
        assertFalse(shown("标题:b"));
        idle(60_000);
        assertTrue(shown("标题:b"));
    }

    @Test
    public void theInterstitialAndTheNativeExpressShareThe30SecondCooldown() {
        init("{'nativeExpressIdPop':'tp','interstitialId':'i1'}");
        // Right after an interstitial, the template pop is refused with the cooldown log line.
        // Once 30 s have passed the pop shows, and then the interstitial is refused, leaving the
        // load count at 2.
        GameJni.showInterstitial();
        GameJni.showNativeExpress(true);
        assertFalse(shown("标题:tp"));
        assertTrue(logged("冷却中"));
        idle(30_000);
        GameJni.showNativeExpress(true);
        assertTrue(shown("标题:tp"));
        GameJni.showInterstitial();
        assertEquals(2, count(FULL_LOADED));
    }

    @Test
    public void inReviewTheBannerIsTheSystemOneAndTheBottomTemplateNeverShows() {
        // With isChecking set, only the system banner appears, and hiding it removes it from the
        // view tree entirely; the bottom template never shows, while the centred one still does.
        init("{'isChecking':true,'nativeExpressIdBanner':'tb','nativeSelfDrawIdBanner':'nb','bannerId':'b','nativeExpressIdPop':'tp'}");
        GameJni.showBanner();
        assertTrue(shown("标题:b"));
        assertFalse(shown("标题:tb"));
        assertFalse(shown(R.id.native_banner));
        GameJni.hideBanner();
        assertNull(find("标题:b"));

        GameJni.showNativeExpress(false);
        assertFalse(shown("标题:tp"));
        GameJni.showNativeExpress(true);
        assertTrue(shown("标题:tp"));
    }

    @Test
    public void inReviewTheSelfDrawnPopHasNoButtonAndTheBottomNeverShows() {
        init("{'isChecking':true,'nativeSelfDrawIdPop':'sp'}");
        // In review the self-drawn pop's click button is already GONE right after init, before any
        // show.
        assertEquals(View.GONE, activity.findViewById(R.id.native_pop_click_btn).getVisibility());
        GameJni.showNativeExpress(false);
        assertFalse(shown(R.id.native_bottom));
    }

    @Test
    public void withoutIdsTheRewardVideoToastsAndAnswersMinus2AndNothingElseShows() {
        // Before initAds, the reward call toasts and answers -2. With an empty config, every show
        // and hide does nothing visible. The only scripts are init's pause and resume and a second
        // -2, and there are exactly two toasts.
        GameJni.showRewardVideo(); // 尚未初始化
        assertEquals("激励视频id尚未配置！", ShadowToast.getTextOfLatestToast());
        assertEquals(isReward(-2), last());

        init("{}");
        GameJni.showBanner();
        GameJni.showInterstitial();
        GameJni.showNativeExpress(true);
        GameJni.showNativeExpress(false);
        GameJni.hideBanner();
        GameJni.hideNativeExpress();
        GameJni.showRewardVideo();
        assertEquals(Arrays.asList(isReward(-2), PAUSE, RESUME, isReward(-2)), events());
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void loadErrorsAnswerMinus2AreRequestedAgainAndFallBackToTheSystemBanner() {
        // Empty ids make each of these loads fail. The self-drawn banner falls back to the system
        // banner, and the reward video answers -2. Showing the template or the interstitial logs
        // one more request each.
        init("{'rewardId':'','interstitialId':'','nativeSelfDrawIdBanner':'','bannerId':'b','nativeExpressIdPop':''}");
        GameJni.showBanner();
        assertTrue(shown("标题:b"));
        assertFalse(shown(R.id.native_banner));

        GameJni.showRewardVideo();
        assertEquals(isReward(-2), last());

        int templates = count("开始请求模板广告");
        GameJni.showNativeExpress(true);
        assertEquals(templates + 1, count("开始请求模板广告"));

        idle(30_000);
        int interstitials = count("小米- full -id is");
        GameJni.showInterstitial();
        assertEquals(interstitials + 1, count("小米- full -id is"));
    }

    @Test
    public void rewardVideoAnswersMinus1ClosedEarlyMinus2OnAPlayErrorMinus3WithNoFill() {
        init("{'rewardId':'r1'}");
        // The switches are never cleared within the test, so each later case also has the earlier
        // switches still set: -1 for closing early, -2 for a play error, -3 for no fill.
        MMRewardVideoAd.sCloseBeforeReward = true;
        GameJni.showRewardVideo();
        assertEquals(isReward(-1), last());
        MMRewardVideoAd.sPlayError = true;
        GameJni.showRewardVideo();
        assertEquals(isReward(-2), last());
        MMAdRewardVideo.sNoFill = true;
        GameJni.showRewardVideo();
        assertEquals(isReward(-3), last());
    }

    @Test
    public void afterAFailedSdkInitTheGameResumesAndEveryShowReturnsAtOnce() {
        // After a failed SDK init the game is still resumed. Each show then returns without
        // showing, loading or toasting; only the reward video answers, with -2.
        MiMoNewSdk.sFailInit = true;
        init("{'rewardId':'r1','bannerId':'b','interstitialId':'i1','nativeExpressIdPop':'tp'}");
        GameJni.showBanner();
        GameJni.showInterstitial();
        GameJni.showNativeExpress(true);
        GameJni.showRewardVideo();
        assertEquals(Arrays.asList(PAUSE, RESUME, isReward(-2)), events());
        assertNull(find("标题:b"));
        assertNull(find("标题:tp"));
        assertFalse(logged("小米- full -id is"));
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void aFailedLoginShowsTheDialogOnceAndItsRetryLogsInAgainWhile18006Waits() {
        String cfg = "{'rewardId':'r1'}";
        // Code -18006 leaves the game paused and shows no dialog. Code -102 shows the login-failed
        // dialog, and two init calls still leave just one dialog. Its positive button, with login
        // then succeeding, logs in again, resumes the game and completes ads init.
        MiCommplatform.sLoginCode = -18006;
        init(cfg);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(Arrays.asList(PAUSE), events());

        MiCommplatform.sLoginCode = -102;
        init(cfg);
        init(cfg);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("登录失败", shadowOf(dialog).getTitle());
        assertFalse(logged("广告初始化成功"));

        MiCommplatform.sLoginCode = null;
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(RESUME, last());
        assertTrue(logged("广告初始化成功"));
    }
}
