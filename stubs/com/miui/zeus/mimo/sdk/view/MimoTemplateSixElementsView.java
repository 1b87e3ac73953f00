// 替身：小米 MiMo 广告 SDK 的应用“六要素”视图（真实 SDK 不在此仓库中），只含本项目调用到的成员。
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class MimoTemplateSixElementsView extends TextView {
    public interface OnItemClickListener {
        void onPrivacyClick(View parent, String url);

        void onIntroductionClick(View parent, String url);

        void onPermissionClick(View parent, String url);
    }

    public MimoTemplateSixElementsView(Context context) {
        super(context);
    }

    public void setData(String appName, String developer, String version, String privacyUrl, String permissionUrl,
                        String introductionUrl, boolean darkMode) {
        setText(appName + " " + developer + " " + version);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
    }
}
