/*
 * Provides the base billing layer: initBilling, purchase and isPurchased are hooks for subclasses.
 * sendBillingResult and sendIsPurchased format small JSON strings and hand them to the CommonApp's
 * JNI adapter as billingResult and isPurchased events. mIsPurchaseRestoreListenerReady starts
 * false and becomes true once onPurchaseRestoreListenerReady runs.
 */
package cn.selmeza.common;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.IntDef;

import java.util.Locale;

/***
 * 支付模块的最底层接口
 * 其余的支付模块需要继承该类
 */
public class CommonBillingInterface {
    protected static final String TAG = "hf2017-billing";

    protected Activity mActivity;
    protected boolean mIsPurchaseRestoreListenerReady = false; // 支付监听是否ready

    protected CommonBillingInterface(Activity activity){
        Log.d(TAG,"XiaoMi -- BillingMgr 构造");
        this.mActivity = activity;
    }

    /**
     *  初始化支付
     */
    public void initBilling(String  config){
        Log.d(TAG,"XiaoMi -- BillingMgr 初始化" + config);
    }

    /**
     * 购买
     * @param skuKey sku 标识
     */
    public void purchase(String skuKey){
    }

    /**
     * 是否已经购买过
     * @param skuKey sku 标识
     */
    public void isPurchased(String skuKey){

    }

    /**
     * 支付结果
     */
    @IntDef(value = {BillingResultCode.SUCCESS, BillingResultCode.FAIL})
    public @interface BillingResultCode{
        // Fields declared in an annotation type are implicitly final, so these are constants that
        // @IntDef can list.
        public static int SUCCESS = 0;
        public static int FAIL = -1;
    }

    /**
     * 支付结果上报
     * @param skuKey sku 标识
     * @param resultCode 支付结果： 0=》 成功  -1 =》失败
     */
    public void sendBillingResult(String skuKey, @BillingResultCode int resultCode){
        CommonApp app = (CommonApp) mActivity.getApplication();
        // {"skuKey":"adfree","resultCode":0}
        String billingResult = String.format(Locale.US,
                "{\"skuKey\":\"%s\", \"resultCode\":%d}",
                skuKey,resultCode);
        app.getJniAdapter().sendEventToJs(CommonJniAdapter.EVENT_BILLING_RESULT,billingResult);
    }

    /**
     * 是否已购买结果上报
     * @param skuKey sku 标识
     * @param result 是否已经购买过 true=》 已购买   false =》 未购买
     */
    public void sendIsPurchased(String skuKey,boolean result){
        CommonApp app = (CommonApp) mActivity.getApplication();
        // {"skuKey":"adfree","result":true}
        String isPurchased  = String.format(Locale.US,
                "{\"skuKey\":\"%s\", \"result\":%b}",
                skuKey,result);
        app.getJniAdapter().sendEventToJs(CommonJniAdapter.EVENT_IS_PURCHASED,isPurchased);
    }

    /**
     *  支付相关的事件监听初始化后的处理
     */
    public void onPurchaseRestoreListenerReady(){
        Log.d(TAG,"XiaoMi -- BillingMgr 支付监听Ready!");
        mIsPurchaseRestoreListenerReady = true;
    }
}
