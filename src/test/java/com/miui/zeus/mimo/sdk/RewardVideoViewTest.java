/*
 * Drives RewardVideoView with a BaseAdInfo filled per test and records each listener callback by
 * name in events, then checks which callbacks fire, their order, and which of the two pages shows.
 * show() caches the main page, the end page and the skip/countdown view. showVideo() adds a video
 * URL and a skip mode, starts the video and clears events. Video progress is fed by hand through
 * onVideoProgressUpdate, while the picture ad's countdown is driven by the main looper. Skip modes
 * 0, 1 and 2 are expected to close at once, jump to the end page, or ask through an exit dialog.
 */
package com.miui.zeus.mimo.sdk;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.ad.reward.view.RewardTemplatePSkipCountDownView;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoViewTest implements RewardVideoAdViewListener {
    /**
     * JUnit builds a new instance of this class for each test method, so every test gets a fresh
     * activity, view, ad info and event list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final RewardVideoView view = new RewardVideoView(activity);
    private final BaseAdInfo ad = new BaseAdInfo();
    private final List<String> events = new ArrayList<>();
    private ViewGroup mainPage;
    private ViewGroup endPage;
    private RewardTemplatePSkipCountDownView skipView;

    private void show() {
        ad.appName = "消消乐";
        view.setRewardVideoAdViewListener(this);
        // The pages are read only after setAdInfo, which is expected to have built them as the two
        // children of the view's first child.
        view.setAdInfo(ad, "slot-1");
        ViewGroup root = (ViewGroup) view.getChildAt(0);
        mainPage = (ViewGroup) root.getChildAt(0);
        endPage = (ViewGroup) root.getChildAt(1);
        skipView = find(mainPage, RewardTemplatePSkipCountDownView.class);
    }

    private void showVideo(int skipMode) {
        ad.videoUrl = "https://cdn/ad.mp4";
        ad.skipMode = skipMode;
        show();
        view.onVideoStart();
        // Clearing here drops callbacks from setup and onVideoStart, so the assertions see only
        // what the test itself triggers.
        events.clear();
    }

    /**
     * Searches direct children only and returns the first instance of the type, or null if none
     * matches.
     */
    private static <T> T find(ViewGroup group, Class<T> type) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (type.isInstance(child)) {
                return type.cast(child);
            }
        }
        return null;
    }

    /**
     * In these tests child 0 shows the countdown, child 1 takes its place once the reward is
     * earned, and child 2 is the skip control.
     */
    private TextView skipPart(int index) {
        return (TextView) skipView.getChildAt(index);
    }

    private void assertEndPageShown() {
        assertEquals(View.GONE, mainPage.getVisibility());
        assertEquals(View.VISIBLE, endPage.getVisibility());
    }

    @Test
    public void videoAdBuildsItsPagesAndRewardsAtTheEndOfAShortVideo() {
        showVideo(1);
        assertEquals(View.VISIBLE, mainPage.getVisibility());
        assertEquals(View.GONE, endPage.getVisibility());
        // The end page is expected to hold one child, and the app name sits in the first child of
        // the main page's third child.
        assertEquals(1, endPage.getChildCount());
        assertEquals("消消乐", ((TextView) ((ViewGroup) mainPage.getChildAt(2)).getChildAt(0)).getText().toString());
        assertEquals(View.GONE, skipView.getVisibility());

        // At 20 s of a 25 s video the countdown reads 5, the remaining seconds, the skip view and
        // control become visible, and no callback fires yet.
        view.onVideoProgressUpdate(20000, 25000);
        assertEquals("5", skipPart(0).getText().toString());
        assertEquals(View.VISIBLE, skipView.getVisibility());
        assertEquals(View.VISIBLE, skipPart(2).getVisibility());
        assertTrue(events.isEmpty());

        // For a video that ends before any reward point, completion is reported first and the
        // reward right after it.
        view.onVideoEnd();
        assertEquals(Arrays.asList("onVideoComplete", "onReward"), events);
        assertEndPageShown();
    }

    @Test
    public void longVideoRewardsOnceAtThirtySeconds() {
        showVideo(1);
        // showSkipAfterMs is changed after the video has started, and the very next progress
        // update is expected to use it.
        ad.showSkipAfterMs = 15000;
        // At 10 s of a 60 s video the countdown shows 20, which is 30 minus 10, so the reward
        // point is 30 s. The skip control stays hidden before 15 s and is visible by 29 s.
        view.onVideoProgressUpdate(10000, 60000);
        assertEquals("20", skipPart(0).getText().toString());
        assertEquals(View.GONE, skipPart(2).getVisibility());

        view.onVideoProgressUpdate(29000, 60000);
        assertEquals(View.VISIBLE, skipPart(2).getVisibility());
        assertTrue(events.isEmpty());

        // Updates at 30 s and 31 s followed by the end must yield onReward only once and before
        // onVideoComplete, the reverse of the short-video order.
        view.onVideoProgressUpdate(30000, 60000);
        view.onVideoProgressUpdate(31000, 60000);
        view.onVideoEnd();
        assertEquals(Arrays.asList("onReward", "onVideoComplete"), events);
        // After the reward the countdown hides and child 1 shows in its place.
        assertEquals(View.GONE, skipPart(0).getVisibility());
        assertEquals(View.VISIBLE, skipPart(1).getVisibility());
    }

    @Test
    public void backIsRefusedWhileTheMainPageShows() {
        showVideo(1);
        // While the main page shows, back returns false and the activity stays. Once the end page
        // shows, back returns true, reports dismissal and finishes the activity.
        assertFalse(view.onBackPressed());
        assertFalse(activity.isFinishing());

        view.onVideoEnd();
        assertTrue(view.onBackPressed());
        assertTrue(events.contains("onAdDismissed"));
        assertTrue(activity.isFinishing());
    }

    /** 播放中的视频在第 5 秒点“跳过” */
    private TemplateVideoView skipAtFiveSeconds(int skipMode) {
        showVideo(skipMode);
        TemplateVideoView player = find(mainPage, TemplateVideoView.class);
        // resume starts the player before the skip at 5 s, and the idle runs any work the click
        // posted, so callers can check the result directly.
        view.resume();
        view.onVideoProgressUpdate(5000, 60000);
        skipPart(2).performClick();
        shadowOf(getMainLooper()).idle();
        return player;
    }

    @Test
    public void skipModeZeroClosesWithoutReward() {
        skipAtFiveSeconds(0);
        // Mode 0 reports only dismissal, with no reward or skip, and finishes the activity.
        assertEquals(Collections.singletonList("onAdDismissed"), events);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void skipModeOneSkipsToTheEndPage() {
        TemplateVideoView player = skipAtFiveSeconds(1);
        // Mode 1 reports only onVideoSkip, stops the player and keeps the activity open on the end
        // page.
        assertEquals(Collections.singletonList("onVideoSkip"), events);
        assertEndPageShown();
        assertFalse(player.isPlaying());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void skipModeTwoAsksToStayOrLeave() {
        TemplateVideoView player = skipAtFiveSeconds(2);
        // Mode 2 pauses the player and shows a dialog whose first child carries the app name.
        // Child 3 closes it and resumes play, and child 2 dismisses the ad and finishes the
        // activity.
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertFalse(player.isPlaying());
        assertEquals("消消乐", ((TextView) exitPopup().getChildAt(0)).getText().toString());

        exitPopup().getChildAt(3).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(popup.isShowing());
        assertTrue(player.isPlaying());

        // Skipping again opens a new dialog, which exitPopup reads as the latest one.
        skipPart(2).performClick();
        exitPopup().getChildAt(2).performClick();
        assertEquals(Collections.singletonList("onAdDismissed"), events);
        assertTrue(activity.isFinishing());
    }

    private ExitPopupView exitPopup() {
        // The exit view is expected as the first child of the latest dialog's content frame, so it
        // must be the view set as that dialog's content.
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        return (ExitPopupView) content.getChildAt(0);
    }

    @Test
    public void pictureAdRunsThroughItsLooperAndPausesWithTheView() {
        // A vertical ad with a local image and no video URL takes the picture path. It reports
        // onAdPresent at once and counts the 3000 ms duration down from 3.
        ad.verticalAd = true;
        ad.imgLocalPath = "/sdcard/mimo/ad.jpg";
        ad.adPictureLooperDuration = 3000;
        show();
        assertEquals(Collections.singletonList("onAdPresent"), events);
        shadowOf(getMainLooper()).idle();
        assertEquals("3", skipPart(0).getText().toString());

        // While paused, ten seconds of looper time leave the count at 3. After resume a single
        // idle shows 2.
        view.pause();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("3", skipPart(0).getText().toString());

        view.resume();
        shadowOf(getMainLooper()).idle();
        assertEquals("2", skipPart(0).getText().toString());
        // Three more seconds end the picture ad with onVideoComplete then onReward, the same order
        // as the short video, and show the end page.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(Arrays.asList("onAdPresent", "onVideoComplete", "onReward"), events);
        assertEndPageShown();
    }

    @Test
    public void pauseResumeAndDestroyReachThePlayer() {
        showVideo(1);
        TemplateVideoView player = find(mainPage, TemplateVideoView.class);
        view.resume();
        assertTrue(player.isPlaying());
        view.pause();
        assertFalse(player.isPlaying());
        view.resume();
        // After destroy the player stays stopped even when resume is called again.
        view.destroy();
        assertFalse(player.isPlaying());
        view.resume();
        assertFalse(player.isPlaying());
    }

    @Override public void onAdPresent() { events.add("onAdPresent"); }
    @Override public void onAdClick() { events.add("onAdClick"); }
    @Override public void onAdDismissed() { events.add("onAdDismissed"); }
    @Override public void onVideoStart() { events.add("onVideoStart"); }
    @Override public void onVideoPause() { events.add("onVideoPause"); }
    @Override public void onVideoComplete() { events.add("onVideoComplete"); }
    @Override public void onVideoSkip() { events.add("onVideoSkip"); }
    @Override public void onPicAdEnd() { events.add("onPicAdEnd"); }
    @Override public void onReward() { events.add("onReward"); }
}
