package cn.selmeza.common;

public interface CommonJniAdapter {

    /**
     * Passed verbatim as the event argument of sendEventToJs, so the receiver sees exactly these
     * strings.
     */
    String EVENT_PAUSE_GAME = "pauseGame";
    String EVENT_RESUME_GAME = "resumeGame";
    String EVENT_REWARD_RESULT = "isReward";
    String EVENT_LOAD_RESULT = "isLoaded";
    String EVENT_IS_PURCHASED = "isPurchased";
    String EVENT_BILLING_RESULT = "billingResult";


    /**
     * 发送事件给js
     * @param event 事件名
     * @param data 事件数据
     */
    void sendEventToJs(final String event, final String data);

    /**
     * 发送事件给js
     * @param event 事件名
     */
    void sendEventToJs(final String event);

    /**
     * runnable 由子线程派到ui线程执行
     * @param runnable 要执行的任务
     */
    void runOnUiThread(Runnable runnable);

    /**
     * 子线程中执行用于操作GL的runnable
     * @param runnable 要执行的任务
     */
    void runOnGLThread(Runnable runnable);

}
