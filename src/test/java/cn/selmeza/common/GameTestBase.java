/*
 * Base class for the Robolectric tests. startGame builds and sets up AppActivity, with the
 * application from the manifest running first, and keeps the controller and activity for
 * subclasses. Helpers return the scripts logged under the Cocos2dxJsBridge tag, search every log
 * message for a text, and advance the main looper by a given time. After each test the app is
 * removed as a process lifecycle observer.
 */
package cn.selmeza.common;

import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwner;

import org.cocos2dx.javascript.AppActivity;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/***
 * 测试基类：应用由清单启动，游戏入口Activity建好后，读出发给游戏（JS）的脚本
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    protected ActivityController<AppActivity> controller;
    protected AppActivity activity;

    /** 每个测试是一次新进程：本次的应用不再接收进程前后台事件 */
    @After
    public void endProcess() {
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(app());
    }

    protected CommonApp app() {
        return CommonApp.getApp();
    }

    protected AppActivity startGame() {
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
        return activity;
    }

    /** 游戏收到的脚本，按顺序 */
    protected List<String> events() {
        List<String> scripts = new ArrayList<>();
        // Relies on the JS bridge logging every script it evaluates under this tag, in the order
        // evaluated.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxJsBridge")) {
            scripts.add(item.msg);
        }
        return scripts;
    }

    protected boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg != null && item.msg.contains(text)) return true;
        }
        return false;
    }

    protected void idle(long ms) {
        // idleFor advances the looper clock by ms and runs every task due within that time;
        // idle(0) runs only the tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
