/*
 * Starts Umeng analytics in two steps under the fixed channel XiaoMi. preInit passes only the
 * context and channel. init adds the phone device type and passes null for the other two
 * arguments.
 */
package cn.selmeza.umeng;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

/***
 * 友盟统计：同意隐私前预初始化，同意后正式初始化
 */
public class UmengHelper {
    private static final String TAG = "hf2017-umeng";
    private static final String CHANNEL = "XiaoMi";

    public static void preInit(Context context) {
        Log.d(TAG, "友盟预初始化");
        UMConfigure.preInit(context, null, CHANNEL);
    }

    public static void init(Context context) {
        Log.d(TAG, "友盟正式初始化");
        UMConfigure.init(context, null, CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, null);
    }
}
