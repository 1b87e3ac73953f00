/*
 * Application subclass that hooks a game-center login, ad SDK initialization, analytics setup and
 * SDK exit confirmation into the shared app lifecycle. onCreate pre-inits analytics in the main
 * process, and onMainActivityCreated reports privacy consent to the game-center SDK. login starts
 * the game-center login; a success code starts adsSdkInit, which reports its result to mAds on the
 * UI thread, while most failure codes show a retry-or-quit dialog. The dialog, the login and the
 * exit flow all pass mMainActivity to their SDK calls.
 */
package cn.selmeza.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import cn.selmeza.common.CommonApp;
import cn.selmeza.common.CommonExitInterface;
import cn.selmeza.common.CommonJniAdapter;
import cn.selmeza.flavors.R;
import cn.selmeza.umeng.UmengHelper;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public class XmApp extends CommonApp {


    /**
     * Keeps at most one login-failure dialog on screen; it is cleared by either dialog button.
     */
    private boolean mAlreadyShowLoginDialog = false;

    private void showLoginDialog() {
        // Further login failures while the dialog is already up are ignored, so no dialogs stack.
        if (mAlreadyShowLoginDialog) {
            return;
        }
        mAlreadyShowLoginDialog = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(mMainActivity);
        // The dialog cannot be cancelled, so the player must choose to retry or quit.
        AlertDialog dlg = builder.setTitle("登录失败")
                .setMessage("请检查网络，根据国家防沉迷政策要求，需要您的小米账号授权登录后才能继续游戏！")
                .setPositiveButton("重新登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Retrying restarts the whole login and clears the flag so that a new
                        // failure can show the dialog again.
                        login();
                        mAlreadyShowLoginDialog = false;
                    }
                })
                .setNegativeButton("退出应用", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mAlreadyShowLoginDialog = false;
                        // Ends the process at once without the SDK exit flow used by
                        // onBackPressed.
                        System.exit(0);
                    }
                })
                .setCancelable(false)
                .setInverseBackgroundForced(true)
                .show();

        // The dialog window is only available after show(), so sizing happens after the dialog is
        // displayed.
        Window window = dlg.getWindow();
        window.setGravity(Gravity.CENTER);

        // 对话框宽度铺满屏幕
        Display display = window.getWindowManager().getDefaultDisplay();

        WindowManager.LayoutParams params = window.getAttributes();
        Point size = new Point();
        display.getSize(size);
        // Sets the dialog width to the full display width; for example, a 1080 px wide display
        // gives a width of 1080.
        params.width = size.x;

        window.setAttributes(params);
    }

    /**
     * 广告 SDK 初始化
     */
    public void adsSdkInit() {
        Log.i("hf2017", "开始米盟Sdk初始化...");
        String appId = mMainActivity.getString(R.string.app_id);
        String appName = mMainActivity.getString(com.umeng.umzid.R.string.app_name);
        // Removes every "mi_" substring from the app id; for example, "mi_123" becomes "123".
        String sdkAppId = appId.replace("mi_", "");

        MiMoNewSdk.init(getApplicationContext(),
                sdkAppId,
                appName,
                new MIMOAdSdkConfig.Builder().build(),
                new IMediationConfigInitListener() {

                    @Override
                    public void onSuccess() {
                        Log.d("hf2017", "广告初始化成功!");
                        // Passes the result onto the UI thread before notifying mAds, which
                        // receives true here and false in onFailed.
                        getJniAdapter().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mAds.onAdsSdkInitFinished(true);
                            }
                        });
                    }

                    @Override
                    public void onFailed(int errCode) {
                        Log.d("hf2017", String.format("广告初始化失败！错误码： %d", errCode));
                        getJniAdapter().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mAds.onAdsSdkInitFinished(false);
                            }
                        });
                    }
                });
    }

    /**
     * Only logs; no SDK is set up here.
     */
    public void initSdk() {
        Log.i("hf2017", "初始化联运sdk...");
    }


    @Override
    public void login() {
        super.login();
        Log.d("hf2017", "小米登录中");
        MiCommplatform.getInstance().miLogin(mMainActivity, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, MiAccountInfo info) {
                Log.d("hf2017", "小米登录返回码 ------------ " + code);
                // Only code 0 leads to ad SDK initialization; the uid and session id are read but
                // not kept.
                switch (code) {
                    case 0:
                        info.getUid();
                        info.getSessionId();
                        adsSdkInit();
                        break;
                    // Code -18006 neither starts the ads nor shows the retry dialog.
                    case -18006:
                        break;
                    // Any other code shows the retry-or-quit dialog.
                    default:
                        showLoginDialog();
                }
            }
        });
    }

    @Override
    public void onMainActivityCreated(Activity mainActivity, CommonJniAdapter adapter) {
        super.onMainActivityCreated(mainActivity, adapter);
        // Analytics init runs here only when consent was not already given before onCreate;
        // otherwise onCreate ran it, so only one of the two paths calls init.
        if (!privacyAgreedBeforeAppOnCreate) {
            UmengHelper.init(getApplicationContext());
        }
        // 通知SDK用户已同意隐私政策
        MiCommplatform.getInstance().onUserAgreed(mMainActivity);
    }

    @Override
    public void onEnterMainGame() {
        super.onEnterMainGame();
        checkAndRequestPermissions(mMainActivity, null);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Processes other than the main one skip all SDK and analytics setup.
        if (!isMainProcess()) {
            Log.d("hf2017", "XmApp 当前非主进程，直接返回！");
            return;
        }

        UmengHelper.preInit(getApplicationContext());

        initSdk();
        Log.i("hf2017", "小米 Application onCreate.");
        if (privacyAgreedBeforeAppOnCreate) {
            UmengHelper.init(getApplicationContext());
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * 返回键时调用SDK的退出流程，确认退出后通知调用方。
     *
     * @param exitInterface 确认退出时的回调
     */
    @Override
    public void onBackPressed(final CommonExitInterface exitInterface) {
        MiCommplatform.getInstance().miAppExit(mMainActivity, new OnExitListner() {
            @Override
            public void onExit(int code) {
                // Only code 10001 confirms the exit; with any other code the callback does nothing
                // and the game keeps running.
                if (code == 10001) {
                    exitInterface.onExitConfirm();
                }

            }
        });
    }


}
