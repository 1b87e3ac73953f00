/*
 * Provides the base analytics layer. Event reports, crash reports and crash keys are only written
 * to the debug log here. The activity kept in mActivity is for subclasses that override these
 * methods to send the data somewhere.
 */
package cn.selmeza.common;

import android.app.Activity;
import android.util.Log;

/***
 *  统计模块的最低层
 *  其余的统计模块需要继承该类
 */
public class CommonAnalytics {
    protected static final String TAG = "hf2017-analytics";

    protected Activity mActivity;

    protected CommonAnalytics(Activity activity){
        this.mActivity = activity;
    }

    /**
     * 打点统计用
     * @param event 统计事件
     */
    public void reportAnalytics(String event){
        Log.d(TAG,"CommonAnalytics reportAnalytics -- "  + event);
    }

    /***
     * 上报异常
     * @param exception 异常信息
     */
    public void reportCrash(String exception){
        Log.d(TAG,"CommonAnalytics reportCrash -- "  + exception);
    }

    /***
     * 设置异常上报时的自定义key
     * @param customKey 自定义key
     */
    public void setCrashKey(String customKey){
        Log.d(TAG,"CommonAnalytics setCustomKey -- "  + customKey);
    }
}
