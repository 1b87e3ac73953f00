// 替身：友盟统计 SDK 的 UMConfigure（真实 SDK 不在此仓库中），只含 UmengHelper 调用到的成员，
// 只记录是否已预初始化、已正式初始化。
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static boolean sPreInited = false;
    public static boolean sInited = false;

    public static void preInit(Context context, String appkey, String channel) {
        sPreInited = true;
        Log.i("UMConfigure", "友盟预初始化 channel=" + channel);
    }

    /**
     * The real init starts the analytics SDK; this stub only sets sInited and logs the channel,
     * ignoring appkey, deviceType and pushSecret.
     */
    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        sInited = true;
        Log.i("UMConfigure", "友盟初始化 channel=" + channel);
    }
}
