// 替身：小米 MiMo 广告 SDK 的循环定时器（真实 SDK 不在此仓库中），只含本项目调用到的成员：在主线程上按周期重复执行任务。
package com.miui.zeus.mimo.sdk;

public class LoopTimer {
    private Runnable task;

    public void schedule(long delayMs, final long periodMs, final Runnable runnable) {
        cancel();
        task = new Runnable() {
            @Override
            public void run() {
                runnable.run();
                HandlerUtil.getMainHandler().postDelayed(this, periodMs);
            }
        };
        HandlerUtil.getMainHandler().postDelayed(task, delayMs);
    }

    public void cancel() {
        HandlerUtil.getMainHandler().removeCallbacks(task);
    }
}
