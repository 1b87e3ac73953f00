/*
 * Declares the app's billing manager, which only passes its activity up to CommonBillingInterface.
 */
package cn.selmeza.billing;

import android.app.Activity;

import cn.selmeza.common.CommonBillingInterface;

/***
 * 支付模块的应用实现层
 */

public class BillingMgr extends CommonBillingInterface {
    public BillingMgr(Activity activity){
        super(activity);
    }
}
