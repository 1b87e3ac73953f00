// 替身：小米 MiMo 广告 SDK 的资源表（真实 SDK 不在此仓库中），只含本项目用到的资源；资源本身在 res/values/mimo_res.xml。
package com.miui.zeus.mimo.sdk;

import cn.selmeza.flavors.R;

public class Res {
    public static final int mimo_reward_video_press_back_msg = R.string.mimo_reward_video_press_back_msg;
    public static final int MimoDialogStyle = R.style.MimoDialogStyle;
}
