// 替身：小米游戏中心（联运）SDK 的 MiCommplatform（真实 SDK 不在此仓库中），只含本项目调用到的成员。
// 用户同意隐私后登录成功并给出账号，否则登录失败；退出流程直接确认退出。测试可改写返回码。
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.util.UUID;

public class MiCommplatform {
    /** 测试用：不为 null 时 miLogin 直接以此返回码作答 */
    public static Integer sLoginCode = null;
    /** 测试用：miAppExit 的返回码 */
    public static int sExitCode = 10001;

    private static final MiCommplatform sInstance = new MiCommplatform();
    private boolean mUserAgreed = false;

    public static MiCommplatform getInstance() {
        return sInstance;
    }

    public void onUserAgreed(Activity activity) {
        mUserAgreed = true;
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        int code = sLoginCode != null ? sLoginCode : (mUserAgreed ? 0 : -102);
        MiAccountInfo info = code == 0
                ? new MiAccountInfo(String.valueOf(activity.getPackageName().hashCode() & 0x7fffffff), UUID.randomUUID().toString())
                : null;
        listener.finishLoginProcess(code, info);
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        listener.onExit(sExitCode);
    }
}
