// 替身：Cocos 引擎的 JS 桥（引擎不在此仓库中）。没有 JS 引擎，只把要执行的脚本打到日志里，
// 运行时可看到游戏会收到什么。
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String value) {
        // Unlike Cocos, which runs the script in its JS engine, nothing here is evaluated.
        Log.i("Cocos2dxJsBridge", value);
    }
}
