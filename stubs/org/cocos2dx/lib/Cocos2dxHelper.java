// 替身：Cocos 引擎的 Cocos2dxHelper（引擎不在此仓库中）。这里没有 GL 线程，任务在调用线程上直接执行。
package org.cocos2dx.lib;

public class Cocos2dxHelper {
    public static void runOnGLThread(Runnable runnable) {
        // Unlike Cocos, which queues this for the GL thread, the task finishes before this call
        // returns.
        runnable.run();
    }
}
