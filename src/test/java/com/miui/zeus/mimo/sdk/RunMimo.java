/*
 * Runs as a JUnit test but asserts nothing: every result is printed for reading by eye. step()
 * prints the heading, runs the call and then prints which page is visible. Each callback line
 * therefore lands between the heading of the call that caused it and that page line. The ad steps
 * follow the short-video path that RewardVideoViewTest checks, and the download part samples icon
 * scale and text size every 50 ms over 500 ms with the same frame stepping as
 * DownloadBtnLayoutTest.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import cn.selmeza.flavors.R;

/***
 * MiMo 部件的运行示例（README 的命令）：在一个普通 Activity 里放激励视频页并播完视频，
 * 再放下载按钮，打印回调、显示的页面和按钮的跳动
 */
@RunWith(RobolectricTestRunner.class)
public class RunMimo implements RewardVideoAdViewListener {
    /**
     * Assigned in run() before the first step, because step() reads its first child after every
     * call.
     */
    private RewardVideoView mView;

    private void step(String name, Runnable call) {
        System.out.println("== " + name);
        call.run();
        ViewGroup root = (ViewGroup) mView.getChildAt(0);
        // Both flags are printed together, so a line naming both pages or neither shows a moment
        // when two or zero pages are visible.
        boolean main = root.getChildAt(0).getVisibility() == View.VISIBLE;
        boolean end = root.getChildAt(1).getVisibility() == View.VISIBLE;
        System.out.println("   显示：" + (main ? "主页面" : "") + (end ? "结束页" : ""));
    }

    @Test
    public void run() {
        // Pausing the Choreographer makes frames advance only through runFrames, so the printed
        // pulse follows looper time as in DownloadBtnLayoutTest.
        ShadowChoreographer.setPaused(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseAdInfo ad = new BaseAdInfo();
        ad.appName = "消消乐";
        ad.videoUrl = "https://cdn.example.com/ad.mp4";
        mView = new RewardVideoView(activity);
        mView.setRewardVideoAdViewListener(this);
        // Here the view is attached to the activity before setAdInfo, whereas RewardVideoViewTest
        // never adds its view to a window.
        activity.setContentView(mView);
        step("setAdInfo(" + ad.appName + ", " + ad.videoUrl + ")", () -> mView.setAdInfo(ad, "slot-1"));
        step("onVideoStart()", () -> mView.onVideoStart());
        // At 20 s of a 25 s video, the case RewardVideoViewTest expects to show a countdown of 5
        // with no callback yet.
        step("onVideoProgressUpdate(20000, 25000)", () -> mView.onVideoProgressUpdate(20000, 25000));
        step("onVideoEnd()", () -> mView.onVideoEnd());

        DownloadBtnLayout layout = (DownloadBtnLayout) LayoutInflater.from(activity).inflate(R.layout.mimo_download_btn_layout, null);
        layout.setText("立即下载");
        TextView button = layout.findViewById(R.id.mimo_download_btn);
        ImageView icon = layout.findViewById(R.id.mimo_download_icon);
        System.out.println("== 下载按钮：" + button.getText());
        // Each pass advances 50 ms, five 10 ms frames, and labels the sample with the running
        // total: 50, 100 and so on up to 500.
        for (int ms = 50; ms <= 500; ms += 50) {
            DownloadBtnLayoutTest.runFrames(50);
            System.out.println("   " + ms + " 毫秒：图标缩放 " + icon.getScaleX() + "，按钮字号 " + button.getTextSize());
        }
    }

    @Override public void onAdPresent() { System.out.println("   onAdPresent"); }
    @Override public void onAdClick() { System.out.println("   onAdClick"); }
    @Override public void onAdDismissed() { System.out.println("   onAdDismissed"); }
    @Override public void onVideoStart() { System.out.println("   onVideoStart"); }
    @Override public void onVideoPause() { System.out.println("   onVideoPause"); }
    @Override public void onVideoComplete() { System.out.println("   onVideoComplete"); }
    @Override public void onVideoSkip() { System.out.println("   onVideoSkip"); }
    @Override public void onPicAdEnd() { System.out.println("   onPicAdEnd"); }
    @Override public void onReward() { System.out.println("   onReward"); }
}
