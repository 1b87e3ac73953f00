// 替身：小米 MiMo 广告 SDK 的图片广告计时器（真实 SDK 不在此仓库中），只含本项目调用到的成员。
// 在主线程上每隔 interval 报一次剩余毫秒数，剩余为 0 时报结束；暂停后从剩余处继续。
package com.miui.zeus.mimo.sdk;

public class PictureLooper {
    public interface PictureLooperListener {
        void onFinish();

        void onTick(long remainingMs);
    }

    private final long interval;
    private final PictureLooperListener listener;
    private long remaining;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (remaining <= 0) {
                listener.onFinish();
                return;
            }
            listener.onTick(remaining);
            remaining -= interval;
            HandlerUtil.getMainHandler().postDelayed(this, interval);
        }
    };

    public PictureLooper(long duration, long interval, PictureLooperListener listener) {
        this.remaining = duration;
        this.interval = interval;
        this.listener = listener;
    }

    public void start() {
        pause();
        HandlerUtil.getMainHandler().post(tick);
    }

    public void resume() {
        start();
    }

    public void pause() {
        HandlerUtil.getMainHandler().removeCallbacks(tick);
    }

    public void cancel() {
        pause();
    }
}
