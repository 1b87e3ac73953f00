/*
 * Declares the app's analytics manager, which only passes its activity up to CommonAnalytics.
 */
package cn.selmeza.analytics;

import android.app.Activity;

import cn.selmeza.common.CommonAnalytics;

/***
 * 统计模块的应用实现层
 */
public class AnalyticsMgr extends CommonAnalytics {

    public AnalyticsMgr(Activity activity){
        super(activity);
    }
}
