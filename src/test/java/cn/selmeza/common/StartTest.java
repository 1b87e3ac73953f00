/*
 * Checks the start-up path of the game application and its main activity. It covers launch
 * counting in HFLocalStorage and UMConfigure pre-init versus full init depending on stored
 * consent. It also covers the early return outside the main process and the managers and SDK login
 * created with the main activity. The remaining tests cover cold and hot start with ad-click
 * tracking around leaving the app, and exit through MiCommplatform. Restarts are simulated by
 * calling onTerminate then onCreate on the same application object, and results are read from
 * static flags on UMConfigure and MiCommplatform. For that reason, the one flag a test changes,
 * sExitCode, is put back after each test.
 */
package cn.selmeza.common;

import android.app.ActivityManager;
import android.content.Context;

import androidx.startup.InitializationProvider;

import com.umeng.commonsdk.UMConfigure;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends GameTestBase {

    @After
    public void resetSdk() {
        // 10001 is the code under which exitGame finishes the main activity, and 10002 is the
        // cancel case. Restoring 10001 keeps a cancelled exit from carrying into the next test.
        MiCommplatform.sExitCode = 10001;
    }

    @Test
    public void appStartCountsLaunchesAndInitsUmengOnceConsentWasGiven() {
        // The application has already been created once when the test body runs, so the count is 1
        // and pre-init has happened even though no consent is stored yet.
        assertEquals(1, app().getLaunchTimeCnt());
        assertTrue(UMConfigure.sPreInited);

        // Clearing sInited by hand means the false result below comes from this restart without
        // consent, not from a value left by an earlier start.
        UMConfigure.sInited = false;
        app().onTerminate();
        app().onCreate(); // 第二次启动，尚未同意隐私
        assertEquals(2, app().getLaunchTimeCnt());
        // The count is persisted as a string, and each restart continues from it: 1, then "2"
        // here, then 3 after the next restart.
        assertEquals("2", HFLocalStorage.getItem(Constants.LAUNCH_TIMES_CNT));
        assertFalse(UMConfigure.sInited);

        HFLocalStorage.setItem(Constants.HAS_AGREE_PRIVACY_KEY, "1");
        app().onTerminate();
        app().onCreate(); // 之前已同意隐私：启动时直接正式初始化友盟
        assertEquals(3, app().getLaunchTimeCnt());
        assertTrue(UMConfigure.sInited);
    }

    @Test
    public void appStartOutsideTheMainProcessStopsEarly() {
        // The only process listed for this pid has a ":remote" suffix, so onCreate treats this as
        // a secondary process, returns before counting, and the count stays at 1.
        ActivityManager am = (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo other = new ActivityManager.RunningAppProcessInfo();
        other.pid = android.os.Process.myPid();
        other.processName = app().getPackageName() + ":remote";
        shadowOf(am).setProcesses(Collections.singletonList(other));

        app().onCreate();
        assertEquals(1, app().getLaunchTimeCnt());
    }

    @Test
    public void mainActivityCreatedMakesTheManagersAndTellsTheSdkTheUserAgreed() {
        // Clearing sInited first means the later assertion passes only if creating the main
        // activity itself triggered full init.
        UMConfigure.sInited = false;
        startGame();
        assertTrue(app().isMainActivityCreated());
        assertNotNull(app().getAds());
        assertNotNull(app().getBilling());
        assertNotNull(app().getAnalytics());
        assertTrue(UMConfigure.sInited); // 本次运行才同意的隐私

        // The code starts at 1, so the assertion tells a callback that ran with 0 apart from one
        // that never ran.
        final int[] code = {1};
        MiCommplatform.getInstance().miLogin(activity, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int c, MiAccountInfo info) {
                code[0] = c;
            }
        });
        assertEquals(0, code[0]);
    }

    @Test
    public void enterMainGameAsksNoPermissionInsideTheColdTime() {
        // Right after startGame the app is still inside its cold time, so entering the main game
        // logs the permission check but must not request any permission.
        startGame();
        GameJni.onEnterMainGame();
        assertTrue(logged("权限检测"));
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void leavingEndsTheColdStartAndComingBackIsAHotStart() {
        // InitializationProvider is created under this authority before the game starts, so its
        // startup initializers are in place when the activity is later stopped.
        Robolectric.setupContentProvider(InitializationProvider.class, "cn.selmeza.flavors.androidx-startup");
        startGame();
        // Recording an ad click just before leaving makes the return count as back from an ad
        // click. idle(1000) lets delayed work posted on stop run before the leave time and
        // cold-start flag are checked.
        app().getAds().updateAdClickTime();
        controller.pause().stop();
        idle(1000);
        assertTrue(app().getLeaveAppTime() > 0);
        assertFalse(app().isColdStart);
        assertTrue(app().isBackFromAdClick());
        // The hot-start log must not appear on leaving, only after start and resume bring the
        // activity back.
        assertFalse(logged("主Activity热启动"));

        controller.start().resume();
        assertTrue(logged("主Activity热启动"));
    }

    @Test
    public void leavingLongAfterTheLastAdClickIsNotBackFromAd() {
        startGame();
        // onStop is called directly on the application with no recent updateAdClickTime, so
        // leaving is not treated as coming back from an ad.
        app().onStop(activity);
        assertFalse(app().isBackFromAdClick());
    }

    @Test
    public void exitGameGoesThroughTheSdkExitAndEndsTheMainActivity() {
        startGame();
        // With the cancel code exitGame leaves the activity running; with 10001 the same call
        // finishes it.
        MiCommplatform.sExitCode = 10002; // 用户取消退出
        GameJni.exitGame();
        assertFalse(activity.isFinishing());

        MiCommplatform.sExitCode = 10001;
        GameJni.exitGame();
        assertTrue(activity.isFinishing());
    }
}
