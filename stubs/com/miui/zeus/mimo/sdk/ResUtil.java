// 替身：小米 MiMo 广告 SDK 的资源查找工具（真实 SDK 不在此仓库中），只含本项目调用到的成员。
// 按名字在应用的 R 类里找资源 id；找不到（包括空名字）时像 Resources.getIdentifier 一样答 0。
package com.miui.zeus.mimo.sdk;

import cn.selmeza.flavors.R;

public class ResUtil {
    public static int getId(String name) {
        return find("id", name);
    }

    public static int getLayoutId(String name) {
        return find("layout", name);
    }

    public static int getDrawableId(String name) {
        return find("drawable", name);
    }

    private static int find(String type, String name) {
        try {
            return Class.forName(R.class.getName() + "$" + type).getField(name).getInt(null);
        } catch (Exception e) {
            return 0;
        }
    }
}
