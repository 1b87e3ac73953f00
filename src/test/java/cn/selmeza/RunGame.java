/*
 * Scripted walk-through run as a Robolectric test. It starts the privacy activity, clicks agree,
 * and builds the game activity from the intent that the click started. It then calls GameJni as
 * the game would: entering the game, setting up ads, showing a banner and a reward video, sharing
 * a link and exiting. After each step, print writes the step name and the new log entries from the
 * app's tags, the JS bridge and Umeng. It asserts nothing; the printed output is the result.
 */
package cn.selmeza;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import cn.selmeza.common.GameJni;
import cn.selmeza.common.GameTestBase;
import cn.selmeza.common.PrivacyActivityCN;
import cn.selmeza.flavors.R;

import static org.robolectric.Shadows.shadowOf;

/***
 * 运行示例（README 的启动命令）：新安装启动、同意隐私、进入游戏，再像游戏那样调用 GameJni，
 * 打印应用的日志、游戏收到的事件和界面上显示的内容
 */
public class RunGame extends GameTestBase {
    /**
     * Ids for the banner, interstitial, reward video and self-drawn native banner, the ads that
     * the later steps show.
     */
    private static final String ADS_CFG = "{\"bannerId\":\"banner_001\",\"interstitialId\":\"full_001\","
            + "\"rewardId\":\"reward_001\",\"nativeSelfDrawIdBanner\":\"native_banner_001\"}";

    /**
     * Index of the first log entry not yet printed, so each print shows only what was logged since
     * the previous one.
     */
    private int mPrinted = 0;

    private void print(String step) {
        System.out.println("== " + step);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        // mPrinted moves past every entry, whether printed or filtered out; with 7 logs and
        // mPrinted at 3, entries 3 to 6 are scanned and mPrinted ends at 7.
        for (; mPrinted < logs.size(); mPrinted++) {
            ShadowLog.LogItem item = logs.get(mPrinted);
            if (item.tag.startsWith("hf2017") || item.tag.equals("Cocos2dxJsBridge") || item.tag.equals("UMConfigure")) {
                System.out.println("   " + item.tag + ": " + item.msg);
            }
        }
    }

    @Test
    public void run() {
        print("应用启动");
        PrivacyActivityCN privacy = Robolectric.buildActivity(PrivacyActivityCN.class).setup().get();
        // Advances the main looper 500 ms so work posted during start-up has run before the
        // popup's visibility is read.
        idle(500);
        boolean popup = privacy.findViewById(R.id.privacy_popup_content).getVisibility() == View.VISIBLE;
        print("隐私协议弹窗" + (popup ? "已显示" : "未显示") + "，点击“同意”");
        privacy.findViewById(R.id.privacy_btn_agree).performClick();
        // The intent the agree click started; building AppActivity from it runs the game as that
        // click would launch it.
        Intent next = shadowOf(privacy).getNextStartedActivity();
        AppActivity game = Robolectric.buildActivity(AppActivity.class, next).setup().get();
        print("打开 " + next.getComponent().getClassName());

        GameJni.onEnterMainGame();
        print("GameJni.onEnterMainGame()");
        GameJni.initAds(ADS_CFG);
        // Lets the ads SDK callbacks posted to the main looper run before the logs are printed.
        idle(100);
        print("GameJni.initAds(" + ADS_CFG + ")");
        GameJni.showBanner();
        idle(100);
        TextView title = game.findViewById(R.id.native_banner_title);
        TextView desc = game.findViewById(R.id.native_banner_desc);
        print("GameJni.showBanner() -> 横幅：" + title.getText() + " / " + desc.getText());
        GameJni.showRewardVideo();
        idle(100);
        print("GameJni.showRewardVideo()");
        GameJni.shareLink("{\"text\":\"一起来玩 https://example.com/game\",\"title\":\"分享到\"}");
        // shareLink starts a chooser; the plain send intent whose text is printed sits in its
        // EXTRA_INTENT.
        Intent chooser = shadowOf(game).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        print("GameJni.shareLink(...) -> " + chooser.getStringExtra(Intent.EXTRA_TITLE) + "：" + send.getStringExtra(Intent.EXTRA_TEXT));
        GameJni.exitGame();
        // isFinishing reports whether exitGame led the activity to finish.
        print("GameJni.exitGame() -> 游戏入口" + (game.isFinishing() ? "已结束" : "仍在运行"));
    }
}
